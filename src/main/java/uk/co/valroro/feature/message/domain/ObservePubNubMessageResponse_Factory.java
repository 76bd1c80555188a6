/*
 * Dagger Factory for ObservePubNubMessageResponse, the type that both the ObserveMessageEdits and
 * ObserveNewMessages factories ask their providers for. It holds providers for an
 * ObserveUpdatesChannel, a ConversationsConverter and a Gson. Each get() reads all three in that
 * order and builds a new response observer through newInstance.
 */
package uk.co.valroro.feature.message.domain;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

import uk.co.valroro.feature.message.data.ConversationsConverter;

@DaggerGenerated
public final class ObservePubNubMessageResponse_Factory
    implements Factory<ObservePubNubMessageResponse> {
  private final Provider<ObserveUpdatesChannel> channelProvider;

  private final Provider<ConversationsConverter> converterProvider;

  private final Provider<Gson> gsonProvider;

  private ObservePubNubMessageResponse_Factory(
      Provider<ObserveUpdatesChannel> channelProvider,
      Provider<ConversationsConverter> converterProvider, Provider<Gson> gsonProvider) {
    this.channelProvider = channelProvider;
    this.converterProvider = converterProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ObservePubNubMessageResponse get() {
    // The argument order here must match the constructor, because newInstance passes them on by
    // position.
    return newInstance(channelProvider.get(), converterProvider.get(), gsonProvider.get());
  }

  public static ObservePubNubMessageResponse_Factory create(
      Provider<ObserveUpdatesChannel> channelProvider,
      Provider<ConversationsConverter> converterProvider, Provider<Gson> gsonProvider) {
    return new ObservePubNubMessageResponse_Factory(channelProvider, converterProvider, gsonProvider);
  }

  public static ObservePubNubMessageResponse newInstance(ObserveUpdatesChannel channel,
      ConversationsConverter converter, Gson gson) {
    return new ObservePubNubMessageResponse(channel, converter, gson);
  }
}
