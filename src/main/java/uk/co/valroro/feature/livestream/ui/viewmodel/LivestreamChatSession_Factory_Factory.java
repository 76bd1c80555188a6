/*
 * Dagger factory that produces LivestreamChatSession.Factory objects from a chat API, an
 * ErrorMapper and the Application. get() resolves the three Providers on each call and passes them
 * in that order to newInstance, which calls the nested Factory's constructor. No chat session
 * itself is built here.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.livestream.data.LiveStreamChatApi;
import uk.co.valroro.lib.error.ErrorMapper;

@DaggerGenerated
public final class LivestreamChatSession_Factory_Factory implements Factory<LivestreamChatSession.Factory> {
  private final Provider<LiveStreamChatApi> apiProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<Application> applicationProvider;

  private LivestreamChatSession_Factory_Factory(Provider<LiveStreamChatApi> apiProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<Application> applicationProvider) {
    this.apiProvider = apiProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LivestreamChatSession.Factory get() {
    // Each get() yields a new LivestreamChatSession.Factory. Its three dependencies are read from
    // the Providers at this moment, not when create() ran.
    return newInstance(apiProvider.get(), errorMapperProvider.get(), applicationProvider.get());
  }

  public static LivestreamChatSession_Factory_Factory create(Provider<LiveStreamChatApi> apiProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<Application> applicationProvider) {
    return new LivestreamChatSession_Factory_Factory(apiProvider, errorMapperProvider, applicationProvider);
  }

  public static LivestreamChatSession.Factory newInstance(LiveStreamChatApi api,
      ErrorMapper errorMapper, Application application) {
    return new LivestreamChatSession.Factory(api, errorMapper, application);
  }
}
