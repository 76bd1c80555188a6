/*
 * Builds RefreshToken objects for Dagger from a SessionsApi, a LoginDataVault and a
 * SessionObserver. Unlike the other two, the SessionsApi is not resolved in get. The provider
 * itself is passed through newInstance into the RefreshToken constructor, so the API is created
 * only when RefreshToken calls get on that provider, not when the RefreshToken is built.
 */
package uk.co.valroro.lib.network;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.lib.auth.LoginDataVault;
import uk.co.valroro.lib.auth.SessionObserver;

@DaggerGenerated
public final class RefreshToken_Factory implements Factory<RefreshToken> {
  private final Provider<SessionsApi> sessionsApiProvider;

  private final Provider<LoginDataVault> loginDataVaultProvider;

  private final Provider<SessionObserver> sessionObserverProvider;

  private RefreshToken_Factory(Provider<SessionsApi> sessionsApiProvider,
      Provider<LoginDataVault> loginDataVaultProvider,
      Provider<SessionObserver> sessionObserverProvider) {
    this.sessionsApiProvider = sessionsApiProvider;
    this.loginDataVaultProvider = loginDataVaultProvider;
    this.sessionObserverProvider = sessionObserverProvider;
  }

  @Override
  public RefreshToken get() {
    // sessionsApiProvider is passed without calling get, so building a RefreshToken never builds a
    // SessionsApi. The vault and then the observer are resolved immediately.
    return newInstance(sessionsApiProvider, loginDataVaultProvider.get(), sessionObserverProvider.get());
  }

  public static RefreshToken_Factory create(Provider<SessionsApi> sessionsApiProvider,
      Provider<LoginDataVault> loginDataVaultProvider,
      Provider<SessionObserver> sessionObserverProvider) {
    return new RefreshToken_Factory(sessionsApiProvider, loginDataVaultProvider, sessionObserverProvider);
  }

  /**
   * The parameter is typed as javax.inject.Provider while the stored field is a
   * dagger.internal.Provider; the field is accepted here, so the stored provider passes straight
   * through.
   */
  public static RefreshToken newInstance(javax.inject.Provider<SessionsApi> sessionsApiProvider,
      LoginDataVault loginDataVault, SessionObserver sessionObserver) {
    return new RefreshToken(sessionsApiProvider, loginDataVault, sessionObserver);
  }
}
