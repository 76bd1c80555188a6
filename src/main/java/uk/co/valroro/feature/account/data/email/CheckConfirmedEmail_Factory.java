/*
 * Supplies CheckConfirmedEmail instances built around an AccountRepository. get() resolves the
 * repository from its provider on each call and hands construction to newInstance.
 */
package uk.co.valroro.feature.account.data.email;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.domain.AccountRepository;

@DaggerGenerated
public final class CheckConfirmedEmail_Factory implements Factory<CheckConfirmedEmail> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private CheckConfirmedEmail_Factory(Provider<AccountRepository> accountRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public CheckConfirmedEmail get() {
    // The repository is resolved before construction, so an exception from its provider surfaces
    // from get() itself.
    return newInstance(accountRepositoryProvider.get());
  }

  public static CheckConfirmedEmail_Factory create(
      Provider<AccountRepository> accountRepositoryProvider) {
    return new CheckConfirmedEmail_Factory(accountRepositoryProvider);
  }

  public static CheckConfirmedEmail newInstance(AccountRepository accountRepository) {
    return new CheckConfirmedEmail(accountRepository);
  }
}
