/*
 * Dagger Factory for ObserveMessageTypingEvent, which needs a PubNubClient, a Gson and a
 * TypingEventDto.Mapper. The private constructor leaves create as the only way to build the
 * factory, and it stores the three providers unchanged. Each get() pulls one value from every
 * provider and passes them to newInstance, which calls the constructor.
 */
package uk.co.valroro.feature.message.domain;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

import uk.co.valroro.feature.message.data.TypingEventDto;
import uk.co.valroro.lib.pubnub.PubNubClient;

@DaggerGenerated
public final class ObserveMessageTypingEvent_Factory
    implements Factory<ObserveMessageTypingEvent> {
  private final Provider<PubNubClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<TypingEventDto.Mapper> mapperProvider;

  private ObserveMessageTypingEvent_Factory(Provider<PubNubClient> clientProvider,
      Provider<Gson> gsonProvider, Provider<TypingEventDto.Mapper> mapperProvider) {
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public ObserveMessageTypingEvent get() {
    // The providers are read in constructor-parameter order (client, gson, mapper), and a new
    // ObserveMessageTypingEvent is built on every call.
    return newInstance(clientProvider.get(), gsonProvider.get(), mapperProvider.get());
  }

  public static ObserveMessageTypingEvent_Factory create(
      Provider<PubNubClient> clientProvider,
      Provider<Gson> gsonProvider,
      Provider<TypingEventDto.Mapper> mapperProvider) {
    return new ObserveMessageTypingEvent_Factory(clientProvider, gsonProvider, mapperProvider);
  }

  /**
   * Static so an instance can be built from already obtained dependencies without going through
   * the providers.
   */
  public static ObserveMessageTypingEvent newInstance(PubNubClient client, Gson gson,
      TypingEventDto.Mapper mapper) {
    return new ObserveMessageTypingEvent(client, gson, mapper);
  }
}
