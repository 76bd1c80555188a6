/*
 * Supplies RedirectHeadRequest to Dagger. Its only dependency is a LoginDataVault, which get
 * resolves from the stored provider and passes to newInstance to construct a new object.
 */
package uk.co.valroro.lib.network;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.lib.auth.LoginDataVault;

@DaggerGenerated
public final class RedirectHeadRequest_Factory implements Factory<RedirectHeadRequest> {
  private final Provider<LoginDataVault> loginDataVaultProvider;

  private RedirectHeadRequest_Factory(Provider<LoginDataVault> loginDataVaultProvider) {
    this.loginDataVaultProvider = loginDataVaultProvider;
  }

  @Override
  public RedirectHeadRequest get() {
    // AuthInterceptor and RefreshToken receive the same LoginDataVault type; whether all three get
    // one shared vault depends on how that provider is scoped.
    return newInstance(loginDataVaultProvider.get());
  }

  public static RedirectHeadRequest_Factory create(
      Provider<LoginDataVault> loginDataVaultProvider) {
    return new RedirectHeadRequest_Factory(loginDataVaultProvider);
  }

  public static RedirectHeadRequest newInstance(LoginDataVault loginDataVault) {
    return new RedirectHeadRequest(loginDataVault);
  }
}
