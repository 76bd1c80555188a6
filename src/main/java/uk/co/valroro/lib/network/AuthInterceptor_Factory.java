/*
 * Builds AuthInterceptor objects for Dagger from three providers: Application, LoginDataVault and
 * RefreshToken. create stores the providers, and get resolves each one and passes the results to
 * newInstance, which calls the AuthInterceptor constructor. The static newInstance can also be
 * called directly when the three dependencies are already at hand.
 */
package uk.co.valroro.lib.network;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.lib.auth.LoginDataVault;

@DaggerGenerated
public final class AuthInterceptor_Factory implements Factory<AuthInterceptor> {
  private final Provider<Application> applicationProvider;

  private final Provider<LoginDataVault> loginDataVaultProvider;

  private final Provider<RefreshToken> refreshTokenProvider;

  private AuthInterceptor_Factory(Provider<Application> applicationProvider,
      Provider<LoginDataVault> loginDataVaultProvider,
      Provider<RefreshToken> refreshTokenProvider) {
    this.applicationProvider = applicationProvider;
    this.loginDataVaultProvider = loginDataVaultProvider;
    this.refreshTokenProvider = refreshTokenProvider;
  }

  @Override
  public AuthInterceptor get() {
    // Java evaluates arguments left to right, so the Application is fetched first; if any provider
    // throws, the later ones are not called and no AuthInterceptor is built. The RefreshToken is
    // fully resolved here, and every call creates a new interceptor.
    return newInstance(applicationProvider.get(), loginDataVaultProvider.get(), refreshTokenProvider.get());
  }

  public static AuthInterceptor_Factory create(Provider<Application> applicationProvider,
      Provider<LoginDataVault> loginDataVaultProvider,
      Provider<RefreshToken> refreshTokenProvider) {
    return new AuthInterceptor_Factory(applicationProvider, loginDataVaultProvider, refreshTokenProvider);
  }

  public static AuthInterceptor newInstance(Application application,
      LoginDataVault loginDataVault, RefreshToken refreshToken) {
    return new AuthInterceptor(application, loginDataVault, refreshToken);
  }
}
