/*
 * Dagger factory for DeleteAccountViewModel that combines a page factory, a paywall use case and
 * an account deletion use case from three providers.
 */
package uk.co.valroro.feature.account.ui.deleteaccount;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.domain.deleteaccount.DeleteAccount;
import uk.co.valroro.feature.paywall.domain.GetPaywall;

@DaggerGenerated
public final class DeleteAccountViewModel_Factory implements Factory<DeleteAccountViewModel> {
  /**
   * Providers are held rather than values, so nothing is built until get() runs.
   */
  private final Provider<DeleteAccountPageFactory> pageFactoryProvider;

  private final Provider<GetPaywall> paywallProvider;

  private final Provider<DeleteAccount> accountProvider;

  private DeleteAccountViewModel_Factory(
      Provider<DeleteAccountPageFactory> pageFactoryProvider, Provider<GetPaywall> paywallProvider,
      Provider<DeleteAccount> accountProvider) {
    this.pageFactoryProvider = pageFactoryProvider;
    this.paywallProvider = paywallProvider;
    this.accountProvider = accountProvider;
  }

  @Override
  public DeleteAccountViewModel get() {
    // Resolves all three providers on each get() in constructor order and returns a new view model
    // every time, so any reuse has to come from the caller or from the providers' bindings.
    return newInstance(pageFactoryProvider.get(), paywallProvider.get(), accountProvider.get());
  }

  public static DeleteAccountViewModel_Factory create(
      Provider<DeleteAccountPageFactory> pageFactoryProvider, Provider<GetPaywall> paywallProvider,
      Provider<DeleteAccount> accountProvider) {
    return new DeleteAccountViewModel_Factory(pageFactoryProvider, paywallProvider, accountProvider);
  }

  /**
   * The parameter order must match the DeleteAccountViewModel constructor: page factory, then
   * paywall, then account.
   */
  public static DeleteAccountViewModel newInstance(DeleteAccountPageFactory pageFactory,
      GetPaywall paywall, DeleteAccount account) {
    return new DeleteAccountViewModel(pageFactory, paywall, account);
  }
}
