/*
 * Dagger factory that yields an ObserveAccount by taking a NetworkObserveAccount from its provider
 * on each get() and passing it to the module's getAccount$account_shared method. The constructor
 * is private, so instances come only from create(). The static provideAccount can also be called
 * directly with a module and an account that are already built.
 */
package uk.co.valroro.feature.account;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.data.NetworkObserveAccount;
import uk.co.valroro.feature.account.domain.ObserveAccount;

@DaggerGenerated
public final class ObserveAccountModule_GetAccount$account_sharedFactory implements Factory<ObserveAccount> {
  private final ObserveAccountModule module;

  private final Provider<NetworkObserveAccount> accountProvider;

  private ObserveAccountModule_GetAccount$account_sharedFactory(ObserveAccountModule module,
      Provider<NetworkObserveAccount> accountProvider) {
    this.module = module;
    this.accountProvider = accountProvider;
  }

  @Override
  public ObserveAccount get() {
    // The provider is asked again on every call, so whether callers share one
    // NetworkObserveAccount depends on how that provider is scoped.
    return provideAccount(module, accountProvider.get());
  }

  public static ObserveAccountModule_GetAccount$account_sharedFactory create(
      ObserveAccountModule module, Provider<NetworkObserveAccount> accountProvider) {
    return new ObserveAccountModule_GetAccount$account_sharedFactory(module, accountProvider);
  }

  public static ObserveAccount provideAccount(ObserveAccountModule instance,
      NetworkObserveAccount account) {
    ObserveAccount observeAccount = instance.getAccount$account_shared(account);
    // Throws NullPointerException when the module method returns null, so get() never hands back
    // null.
    Preconditions.checkNotNullFromProvides(observeAccount);
    return observeAccount;
  }
}
