/*
 * Dagger factory for RtcEngineSession, combining an AudioMode.Provider with the GetConfiguration
 * use case. get() resolves both Providers on each call and passes them to newInstance, which
 * constructs the session. The AudioMode.Provider it receives is the type that
 * AudioMode_Provider_Factory builds from the Application.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.livestream.ui.streamer.AudioMode;

@DaggerGenerated
public final class RtcEngineSession_Factory implements Factory<RtcEngineSession> {
  private final Provider<AudioMode.Provider> audioModeProvider;

  private final Provider<GetConfiguration> configurationProvider;

  private RtcEngineSession_Factory(Provider<AudioMode.Provider> audioModeProvider,
      Provider<GetConfiguration> configurationProvider) {
    this.audioModeProvider = audioModeProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public RtcEngineSession get() {
    // The audio mode is resolved before the configuration, matching the constructor's parameter
    // order. A new session is built on every call.
    return newInstance(audioModeProvider.get(), configurationProvider.get());
  }

  public static RtcEngineSession_Factory create(Provider<AudioMode.Provider> audioModeProvider,
      Provider<GetConfiguration> configurationProvider) {
    return new RtcEngineSession_Factory(audioModeProvider, configurationProvider);
  }

  public static RtcEngineSession newInstance(AudioMode.Provider audioMode,
      GetConfiguration configuration) {
    return new RtcEngineSession(audioMode, configuration);
  }
}
