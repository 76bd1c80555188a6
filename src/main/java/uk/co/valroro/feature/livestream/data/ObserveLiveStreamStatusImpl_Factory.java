/*
 * Builds ObserveLiveStreamStatusImpl for Dagger from three dependencies: a PubNubClient, the
 * GetConfiguration use case and a LiveStreamMessageParser. The factory keeps one provider for
 * each; get resolves all three on every call, and newInstance forwards them to the constructor in
 * the same order.
 */
package uk.co.valroro.feature.livestream.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.lib.pubnub.PubNubClient;

@DaggerGenerated
public final class ObserveLiveStreamStatusImpl_Factory implements Factory<ObserveLiveStreamStatusImpl> {
  private final Provider<PubNubClient> pubNubClientProvider;

  private final Provider<GetConfiguration> configurationProvider;

  private final Provider<LiveStreamMessageParser> parserProvider;

  private ObserveLiveStreamStatusImpl_Factory(Provider<PubNubClient> pubNubClientProvider,
      Provider<GetConfiguration> configurationProvider,
      Provider<LiveStreamMessageParser> parserProvider) {
    this.pubNubClientProvider = pubNubClientProvider;
    this.configurationProvider = configurationProvider;
    this.parserProvider = parserProvider;
  }

  @Override
  public ObserveLiveStreamStatusImpl get() {
    // All three providers are queried here, so the created object receives resolved instances and
    // holds no provider to look them up later.
    return newInstance(pubNubClientProvider.get(), configurationProvider.get(), parserProvider.get());
  }

  public static ObserveLiveStreamStatusImpl_Factory create(
      Provider<PubNubClient> pubNubClientProvider, Provider<GetConfiguration> configurationProvider,
      Provider<LiveStreamMessageParser> parserProvider) {
    return new ObserveLiveStreamStatusImpl_Factory(pubNubClientProvider, configurationProvider, parserProvider);
  }

  public static ObserveLiveStreamStatusImpl newInstance(PubNubClient pubNubClient,
      GetConfiguration configuration, LiveStreamMessageParser parser) {
    // Argument order is client, configuration, parser, matching both create and the constructor.
    return new ObserveLiveStreamStatusImpl(pubNubClient, configuration, parser);
  }
}
