/*
 * Dagger factory for RegisterViewModel with nine providers: the Application, account repository,
 * app events, session refresh, error mapper, legal-document reporting, Facebook tracking,
 * configuration and onboarding snippets. create wraps the providers. get resolves all nine in one
 * fixed order and passes the values to newInstance, which calls the constructor.
 */
package uk.co.valroro.feature.account.ui.register;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.account.domain.ReportLegalDocuments;
import uk.co.valroro.feature.account.domain.onboarding.GetOnboardingSnippets;
import uk.co.valroro.feature.account.domain.onboarding.RefreshUserSession;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.lib.appevents.AppEvents;
import uk.co.valroro.lib.appevents.FacebookTracking;
import uk.co.valroro.lib.error.ErrorMapper;

@DaggerGenerated
public final class RegisterViewModel_Factory implements Factory<RegisterViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AccountRepository> repositoryProvider;

  private final Provider<AppEvents> eventsProvider;

  private final Provider<RefreshUserSession> sessionProvider;

  private final Provider<ErrorMapper> mapperProvider;

  private final Provider<ReportLegalDocuments> documentsProvider;

  private final Provider<FacebookTracking> trackingProvider;

  private final Provider<GetConfiguration> configurationProvider;

  private final Provider<GetOnboardingSnippets> snippetsProvider;

  /**
   * Private constructor, so create is the only way in from outside. Providers are only stored
   * here, so nothing is resolved until get runs.
   */
  private RegisterViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AccountRepository> repositoryProvider, Provider<AppEvents> eventsProvider,
      Provider<RefreshUserSession> sessionProvider, Provider<ErrorMapper> mapperProvider,
      Provider<ReportLegalDocuments> documentsProvider,
      Provider<FacebookTracking> trackingProvider, Provider<GetConfiguration> configurationProvider,
      Provider<GetOnboardingSnippets> snippetsProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.eventsProvider = eventsProvider;
    this.sessionProvider = sessionProvider;
    this.mapperProvider = mapperProvider;
    this.documentsProvider = documentsProvider;
    this.trackingProvider = trackingProvider;
    this.configurationProvider = configurationProvider;
    this.snippetsProvider = snippetsProvider;
  }

  @Override
  public RegisterViewModel get() {
    // Providers are called left to right in constructor order on every get, so each call yields a
    // new RegisterViewModel. If a provider throws, no view model is built and the exception
    // reaches the caller of get.
    return newInstance(applicationProvider.get(), repositoryProvider.get(), eventsProvider.get(), sessionProvider.get(), mapperProvider.get(), documentsProvider.get(), trackingProvider.get(), configurationProvider.get(), snippetsProvider.get());
  }

  /**
   * Takes the same nine providers as the constructor, in the same order. Provider types are
   * generic and all nine type arguments differ, so passing one in another's place fails to
   * compile.
   */
  public static RegisterViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<AccountRepository> repositoryProvider, Provider<AppEvents> eventsProvider,
      Provider<RefreshUserSession> sessionProvider, Provider<ErrorMapper> mapperProvider,
      Provider<ReportLegalDocuments> documentsProvider,
      Provider<FacebookTracking> trackingProvider, Provider<GetConfiguration> configurationProvider,
      Provider<GetOnboardingSnippets> snippetsProvider) {
    return new RegisterViewModel_Factory(applicationProvider, repositoryProvider, eventsProvider, sessionProvider, mapperProvider, documentsProvider, trackingProvider, configurationProvider, snippetsProvider);
  }

  /**
   * Static entry for callers that already hold the nine values. It makes no checks of its own and
   * passes them straight to the RegisterViewModel constructor in the same order.
   */
  public static RegisterViewModel newInstance(Application application,
      AccountRepository repository, AppEvents events, RefreshUserSession session,
      ErrorMapper mapper, ReportLegalDocuments documents, FacebookTracking tracking,
      GetConfiguration configuration, GetOnboardingSnippets snippets) {
    return new RegisterViewModel(application, repository, events, session, mapper, documents, tracking, configuration, snippets);
  }
}
