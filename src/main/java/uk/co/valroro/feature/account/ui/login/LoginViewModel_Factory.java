/*
 * Builds LoginViewModel instances for Dagger. The create method stores seven providers through the
 * private constructor. Each get call then asks every provider for a value and passes the values to
 * newInstance, which calls the LoginViewModel constructor with the same seven arguments. No
 * provider is consulted until get runs.
 */
package uk.co.valroro.feature.account.ui.login;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.account.domain.onboarding.RefreshUserSession;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.configuration.domain.IsCompanionApp;
import uk.co.valroro.lib.appevents.AppEvents;
import uk.co.valroro.lib.appevents.FacebookTracking;
import uk.co.valroro.lib.error.ErrorMapper;

@DaggerGenerated
public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<AccountRepository> repositoryProvider;

  private final Provider<GetConfiguration> configurationProvider;

  private final Provider<AppEvents> eventsProvider;

  private final Provider<ErrorMapper> mapperProvider;

  private final Provider<RefreshUserSession> sessionProvider;

  private final Provider<IsCompanionApp> companionAppProvider;

  private final Provider<FacebookTracking> trackingProvider;

  /**
   * Private, so instances come only from create.
   */
  private LoginViewModel_Factory(Provider<AccountRepository> repositoryProvider,
      Provider<GetConfiguration> configurationProvider, Provider<AppEvents> eventsProvider,
      Provider<ErrorMapper> mapperProvider, Provider<RefreshUserSession> sessionProvider,
      Provider<IsCompanionApp> companionAppProvider, Provider<FacebookTracking> trackingProvider) {
    this.repositoryProvider = repositoryProvider;
    this.configurationProvider = configurationProvider;
    this.eventsProvider = eventsProvider;
    this.mapperProvider = mapperProvider;
    this.sessionProvider = sessionProvider;
    this.companionAppProvider = companionAppProvider;
    this.trackingProvider = trackingProvider;
  }

  @Override
  public LoginViewModel get() {
    // Argument order must follow newInstance: repository, configuration, events, mapper, session,
    // companion-app check, then tracking. That is the same order as the LoginViewModel
    // constructor.
    return newInstance(repositoryProvider.get(), configurationProvider.get(), eventsProvider.get(), mapperProvider.get(), sessionProvider.get(), companionAppProvider.get(), trackingProvider.get());
  }

  /**
   * Static entry point that only stores the providers and calls none of them.
   */
  public static LoginViewModel_Factory create(Provider<AccountRepository> repositoryProvider,
      Provider<GetConfiguration> configurationProvider, Provider<AppEvents> eventsProvider,
      Provider<ErrorMapper> mapperProvider, Provider<RefreshUserSession> sessionProvider,
      Provider<IsCompanionApp> companionAppProvider, Provider<FacebookTracking> trackingProvider) {
    return new LoginViewModel_Factory(repositoryProvider, configurationProvider, eventsProvider, mapperProvider, sessionProvider, companionAppProvider, trackingProvider);
  }

  /**
   * Can also be called directly with dependencies already built, bypassing the providers. It
   * passes its arguments straight to the constructor.
   */
  public static LoginViewModel newInstance(AccountRepository repository,
      GetConfiguration configuration, AppEvents events, ErrorMapper mapper,
      RefreshUserSession session, IsCompanionApp companionApp, FacebookTracking facebookTracking) {
    return new LoginViewModel(repository, configuration, events, mapper, session, companionApp, facebookTracking);
  }
}
