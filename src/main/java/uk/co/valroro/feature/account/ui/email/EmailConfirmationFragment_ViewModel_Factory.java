/*
 * Dagger factory for EmailConfirmationFragment.ViewModel, built from an AccountRepository and a
 * SendEmailConfirmation use case.
 */
package uk.co.valroro.feature.account.ui.email;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.data.email.SendEmailConfirmation;
import uk.co.valroro.feature.account.domain.AccountRepository;

@DaggerGenerated
public final class EmailConfirmationFragment_ViewModel_Factory implements Factory<EmailConfirmationFragment.ViewModel> {
  private final Provider<AccountRepository> repositoryProvider;

  private final Provider<SendEmailConfirmation> confirmationProvider;

  private EmailConfirmationFragment_ViewModel_Factory(
      Provider<AccountRepository> repositoryProvider,
      Provider<SendEmailConfirmation> confirmationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.confirmationProvider = confirmationProvider;
  }

  @Override
  public EmailConfirmationFragment.ViewModel get() {
    // Resolves both providers on each call and returns a new ViewModel every time, with the
    // repository first to match the constructor.
    return newInstance(repositoryProvider.get(), confirmationProvider.get());
  }

  /**
   * create only stores the providers, and nothing is resolved until get() runs.
   */
  public static EmailConfirmationFragment_ViewModel_Factory create(
      Provider<AccountRepository> repositoryProvider,
      Provider<SendEmailConfirmation> confirmationProvider) {
    return new EmailConfirmationFragment_ViewModel_Factory(repositoryProvider, confirmationProvider);
  }

  /**
   * Builds the ViewModel directly from values already resolved, without going through the
   * providers.
   */
  public static EmailConfirmationFragment.ViewModel newInstance(AccountRepository repository,
      SendEmailConfirmation confirmation) {
    return new EmailConfirmationFragment.ViewModel(repository, confirmation);
  }
}
