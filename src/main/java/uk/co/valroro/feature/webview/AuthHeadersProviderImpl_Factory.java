/*
 * Builds AuthHeadersProviderImpl for Dagger from a LoginDataVault provider. create() only stores
 * the provider. Each get() resolves the vault and wraps it in a new AuthHeadersProviderImpl, so
 * the vault is looked up once per instance, not per header request.
 */
package uk.co.valroro.feature.webview;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.lib.auth.LoginDataVault;

@DaggerGenerated
public final class AuthHeadersProviderImpl_Factory implements Factory<AuthHeadersProviderImpl> {
  private final Provider<LoginDataVault> loginDataVaultProvider;

  private AuthHeadersProviderImpl_Factory(Provider<LoginDataVault> loginDataVaultProvider) {
    this.loginDataVaultProvider = loginDataVaultProvider;
  }

  @Override
  public AuthHeadersProviderImpl get() {
    // Any failure while resolving the vault surfaces here, before the constructor runs.
    return newInstance(loginDataVaultProvider.get());
  }

  public static AuthHeadersProviderImpl_Factory create(
      Provider<LoginDataVault> loginDataVaultProvider) {
    return new AuthHeadersProviderImpl_Factory(loginDataVaultProvider);
  }

  public static AuthHeadersProviderImpl newInstance(LoginDataVault loginDataVault) {
    return new AuthHeadersProviderImpl(loginDataVault);
  }
}
