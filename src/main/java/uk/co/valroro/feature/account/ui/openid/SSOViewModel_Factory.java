/*
 * Supplies SSOViewModel objects wired with eight dependencies: the Application, configuration
 * lookup, OpenID connect client, request factory, login data store, authorization service factory,
 * error mapper and session refresh. create captures a provider for each one, get resolves them all
 * in constructor order on every call, and newInstance builds the view model from values that are
 * already resolved. newInstance always calls the constructor, so each get returns a new view
 * model.
 */
package uk.co.valroro.feature.account.ui.openid;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.domain.onboarding.RefreshUserSession;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.lib.auth.LoginDataVault;
import uk.co.valroro.lib.error.ErrorMapper;

@DaggerGenerated
public final class SSOViewModel_Factory implements Factory<SSOViewModel> {
  /**
   * Each field holds a provider rather than a value, so dependencies are fetched when get runs,
   * not when the factory is created.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<GetConfiguration> configurationProvider;

  private final Provider<OpenidConnect> openidConnectProvider;

  private final Provider<OpenidRequestFactory> openidRequestFactoryProvider;

  private final Provider<LoginDataVault> loginDataVaultProvider;

  private final Provider<AuthorizationServiceFactory> authorizationServiceFactoryProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<RefreshUserSession> refreshUserSessionProvider;

  private SSOViewModel_Factory(Provider<Application> applicationProvider,
      Provider<GetConfiguration> configurationProvider,
      Provider<OpenidConnect> openidConnectProvider,
      Provider<OpenidRequestFactory> openidRequestFactoryProvider,
      Provider<LoginDataVault> loginDataVaultProvider,
      Provider<AuthorizationServiceFactory> authorizationServiceFactoryProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<RefreshUserSession> refreshUserSessionProvider) {
    this.applicationProvider = applicationProvider;
    this.configurationProvider = configurationProvider;
    this.openidConnectProvider = openidConnectProvider;
    this.openidRequestFactoryProvider = openidRequestFactoryProvider;
    this.loginDataVaultProvider = loginDataVaultProvider;
    this.authorizationServiceFactoryProvider = authorizationServiceFactoryProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.refreshUserSessionProvider = refreshUserSessionProvider;
  }

  @Override
  public SSOViewModel get() {
    // Resolves the eight providers left to right, matching the parameters of newInstance. If any
    // provider throws, construction stops before the view model exists, so no partly built
    // instance is returned.
    return newInstance(applicationProvider.get(), configurationProvider.get(), openidConnectProvider.get(), openidRequestFactoryProvider.get(), loginDataVaultProvider.get(), authorizationServiceFactoryProvider.get(), errorMapperProvider.get(), refreshUserSessionProvider.get());
  }

  /**
   * The only way to obtain this factory, since the constructor is private; the caller owns the
   * providers and decides how they are scoped.
   */
  public static SSOViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<GetConfiguration> configurationProvider,
      Provider<OpenidConnect> openidConnectProvider,
      Provider<OpenidRequestFactory> openidRequestFactoryProvider,
      Provider<LoginDataVault> loginDataVaultProvider,
      Provider<AuthorizationServiceFactory> authorizationServiceFactoryProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<RefreshUserSession> refreshUserSessionProvider) {
    return new SSOViewModel_Factory(applicationProvider, configurationProvider, openidConnectProvider, openidRequestFactoryProvider, loginDataVaultProvider, authorizationServiceFactoryProvider, errorMapperProvider, refreshUserSessionProvider);
  }

  /**
   * Takes dependencies that are already resolved and calls the constructor directly, so the view
   * model can be built without any providers.
   */
  public static SSOViewModel newInstance(Application application, GetConfiguration configuration,
      OpenidConnect openidConnect, OpenidRequestFactory openidRequestFactory,
      LoginDataVault loginDataVault, AuthorizationServiceFactory authorizationServiceFactory,
      ErrorMapper errorMapper, RefreshUserSession refreshUserSession) {
    return new SSOViewModel(application, configuration, openidConnect, openidRequestFactory, loginDataVault, authorizationServiceFactory, errorMapper, refreshUserSession);
  }
}
