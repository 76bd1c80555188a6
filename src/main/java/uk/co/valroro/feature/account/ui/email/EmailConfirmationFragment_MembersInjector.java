/*
 * Dagger member injector that writes an AccountRepository and a CheckConfirmedEmail into the
 * repository and confirm fields of an EmailConfirmationFragment. create captures the providers
 * once, and every injectMembers call resolves them again.
 */
package uk.co.valroro.feature.account.ui.email;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.feature.account.data.email.CheckConfirmedEmail;
import uk.co.valroro.feature.account.domain.AccountRepository;

@DaggerGenerated
public final class EmailConfirmationFragment_MembersInjector implements MembersInjector<EmailConfirmationFragment> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<CheckConfirmedEmail> confirmProvider;

  private EmailConfirmationFragment_MembersInjector(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<CheckConfirmedEmail> confirmProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.confirmProvider = confirmProvider;
  }

  public static MembersInjector<EmailConfirmationFragment> create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<CheckConfirmedEmail> confirmProvider) {
    return new EmailConfirmationFragment_MembersInjector(accountRepositoryProvider, confirmProvider);
  }

  @Override
  public void injectMembers(EmailConfirmationFragment instance) {
    // The repository is set before confirm. Both values come from fresh get() calls, so whether
    // fragments share them depends on the provider bindings.
    injectRepository(instance, accountRepositoryProvider.get());
    injectConfirm(instance, confirmProvider.get());
  }

  /**
   * These static setters write the field directly, so the fields must not be private. They can
   * also be used to inject values by hand.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.account.ui.email.EmailConfirmationFragment.confirm")
  public static void injectConfirm(EmailConfirmationFragment instance, CheckConfirmedEmail confirm) {
    instance.confirm = confirm;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.account.ui.email.EmailConfirmationFragment.repository")
  public static void injectRepository(EmailConfirmationFragment instance,
      AccountRepository repository) {
    instance.repository = repository;
  }
}
