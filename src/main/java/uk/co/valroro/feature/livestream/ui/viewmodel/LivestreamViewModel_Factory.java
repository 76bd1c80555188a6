/*
 * Dagger factory for LivestreamViewModel, which has fifteen dependencies: the Application, a
 * SavedStateHandle, configuration and app-limit lookups, account and group observers, an event
 * lookup, the audience and host stream objects, audience updates, a chat-session factory, an
 * ErrorMapper, live status observation, the participant API and an RTC engine session. create()
 * only stores the Providers. Every get() resolves all fifteen in constructor order and builds a
 * new view model through newInstance. AudienceStream, HostStream, LivestreamChatSession.Factory
 * and RtcEngineSession are types that other factories in this package build.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.domain.ObserveAccount;
import uk.co.valroro.feature.configuration.domain.GetAppLimits;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.event.domain.GetEvent;
import uk.co.valroro.feature.group.domain.ObserveAccountGroups;
import uk.co.valroro.feature.livestream.data.ObserveAudienceUpdate;
import uk.co.valroro.feature.livestream.data.ParticipantApi;
import uk.co.valroro.feature.livestream.domain.ObserveLiveStreamStatus;
import uk.co.valroro.lib.error.ErrorMapper;

@DaggerGenerated
public final class LivestreamViewModel_Factory implements Factory<LivestreamViewModel> {
  private final Provider<Application> applicationProvider;

  /**
   * A SavedStateHandle belongs to a single view-model instance, so this Provider must yield the
   * handle for the view model being created. Handing the same handle to two view models would make
   * them share saved state.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetConfiguration> configurationProvider;

  private final Provider<ObserveAccount> accountProvider;

  private final Provider<ObserveAccountGroups> accountGroupsProvider;

  private final Provider<GetEvent> eventProvider;

  /**
   * Each get() resolves one AudienceStream and one HostStream, so every view model holds both.
   */
  private final Provider<AudienceStream> audienceStreamProvider;

  private final Provider<HostStream> hostStreamProvider;

  private final Provider<ObserveAudienceUpdate> audienceUpdateProvider;

  private final Provider<GetAppLimits> appLimitsProvider;

  private final Provider<LivestreamChatSession.Factory> chatSessionFactoryProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  /**
   * ObserveLiveStreamStatus is injected here and also into AudienceStream through its own factory.
   * The view model and the audience stream therefore each hold a reference obtained from a
   * separate Provider call.
   */
  private final Provider<ObserveLiveStreamStatus> statusProvider;

  private final Provider<ParticipantApi> participantApiProvider;

  /**
   * RtcEngineSession's constructor also takes a GetConfiguration, as RtcEngineSession_Factory
   * shows, so configuration reaches the view model both directly and through the engine session.
   */
  private final Provider<RtcEngineSession> rtcEngineSessionProvider;

  /**
   * Private, so create() is the only way to get an instance. create() takes the Providers in the
   * same fifteen-slot order.
   */
  private LivestreamViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetConfiguration> configurationProvider, Provider<ObserveAccount> accountProvider,
      Provider<ObserveAccountGroups> accountGroupsProvider, Provider<GetEvent> eventProvider,
      Provider<AudienceStream> audienceStreamProvider, Provider<HostStream> hostStreamProvider,
      Provider<ObserveAudienceUpdate> audienceUpdateProvider,
      Provider<GetAppLimits> appLimitsProvider,
      Provider<LivestreamChatSession.Factory> chatSessionFactoryProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<ObserveLiveStreamStatus> statusProvider,
      Provider<ParticipantApi> participantApiProvider,
      Provider<RtcEngineSession> rtcEngineSessionProvider) {
    this.applicationProvider = applicationProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.configurationProvider = configurationProvider;
    this.accountProvider = accountProvider;
    this.accountGroupsProvider = accountGroupsProvider;
    this.eventProvider = eventProvider;
    this.audienceStreamProvider = audienceStreamProvider;
    this.hostStreamProvider = hostStreamProvider;
    this.audienceUpdateProvider = audienceUpdateProvider;
    this.appLimitsProvider = appLimitsProvider;
    this.chatSessionFactoryProvider = chatSessionFactoryProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.statusProvider = statusProvider;
    this.participantApiProvider = participantApiProvider;
    this.rtcEngineSessionProvider = rtcEngineSessionProvider;
  }

  @Override
  public LivestreamViewModel get() {
    // Each Provider is called once per get(), in constructor order. If a Provider throws,
    // construction stops and no view model is returned.
    return newInstance(applicationProvider.get(), savedStateHandleProvider.get(), configurationProvider.get(), accountProvider.get(), accountGroupsProvider.get(), eventProvider.get(), audienceStreamProvider.get(), hostStreamProvider.get(), audienceUpdateProvider.get(), appLimitsProvider.get(), chatSessionFactoryProvider.get(), errorMapperProvider.get(), statusProvider.get(), participantApiProvider.get(), rtcEngineSessionProvider.get());
  }

  public static LivestreamViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetConfiguration> configurationProvider, Provider<ObserveAccount> accountProvider,
      Provider<ObserveAccountGroups> accountGroupsProvider, Provider<GetEvent> eventProvider,
      Provider<AudienceStream> audienceStreamProvider, Provider<HostStream> hostStreamProvider,
      Provider<ObserveAudienceUpdate> audienceUpdateProvider,
      Provider<GetAppLimits> appLimitsProvider,
      Provider<LivestreamChatSession.Factory> chatSessionFactoryProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<ObserveLiveStreamStatus> statusProvider,
      Provider<ParticipantApi> participantApiProvider,
      Provider<RtcEngineSession> rtcEngineSessionProvider) {
    return new LivestreamViewModel_Factory(applicationProvider, savedStateHandleProvider, configurationProvider, accountProvider, accountGroupsProvider, eventProvider, audienceStreamProvider, hostStreamProvider, audienceUpdateProvider, appLimitsProvider, chatSessionFactoryProvider, errorMapperProvider, statusProvider, participantApiProvider, rtcEngineSessionProvider);
  }

  /**
   * The argument order mirrors the LivestreamViewModel constructor, and all fifteen parameter
   * types are distinct.
   */
  public static LivestreamViewModel newInstance(Application application,
      SavedStateHandle savedStateHandle, GetConfiguration configuration, ObserveAccount account,
      ObserveAccountGroups accountGroups, GetEvent event, AudienceStream audienceStream,
      HostStream hostStream, ObserveAudienceUpdate audienceUpdate, GetAppLimits appLimits,
      LivestreamChatSession.Factory chatSessionFactory, ErrorMapper errorMapper,
      ObserveLiveStreamStatus status, ParticipantApi participantApi,
      RtcEngineSession rtcEngineSession) {
    return new LivestreamViewModel(application, savedStateHandle, configuration, account, accountGroups, event, audienceStream, hostStream, audienceUpdate, appLimits, chatSessionFactory, errorMapper, status, participantApi, rtcEngineSession);
  }
}
