/*
 * Dagger factory that creates a SharedPrefLoginDataVault from the EncryptedSharedPrefFactory
 * supplied by its provider; create() wraps the provider, and get() resolves it and calls
 * newInstance on every request.
 */
package uk.co.valroro.lib.auth;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
public final class SharedPrefLoginDataVault_Factory implements Factory<SharedPrefLoginDataVault> {
  private final Provider<EncryptedSharedPrefFactory> factoryProvider;

  private SharedPrefLoginDataVault_Factory(Provider<EncryptedSharedPrefFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public SharedPrefLoginDataVault get() {
    // The provider is resolved inside get(), not in create(), so the dependency is only obtained
    // when a vault is actually requested, and each request yields a new vault.
    return newInstance(factoryProvider.get());
  }

  public static SharedPrefLoginDataVault_Factory create(
      Provider<EncryptedSharedPrefFactory> factoryProvider) {
    return new SharedPrefLoginDataVault_Factory(factoryProvider);
  }

  public static SharedPrefLoginDataVault newInstance(EncryptedSharedPrefFactory factory) {
    return new SharedPrefLoginDataVault(factory);
  }
}
