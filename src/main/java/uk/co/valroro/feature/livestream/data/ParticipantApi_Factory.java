/*
 * Dagger factory for ParticipantApi. The PubNubClient and Gson are resolved when get runs, but the
 * LiveStreamApi provider is forwarded as it is, so ParticipantApi can obtain the API later or more
 * than once.
 */
package uk.co.valroro.feature.livestream.data;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.lib.pubnub.PubNubClient;

@DaggerGenerated
public final class ParticipantApi_Factory implements Factory<ParticipantApi> {
  /**
   * Stored and passed on without calling get, so building this factory or a ParticipantApi never
   * resolves LiveStreamApi.
   */
  private final Provider<LiveStreamApi> liveStreamApiProvider;

  private final Provider<PubNubClient> pubNubClientProvider;

  private final Provider<Gson> gsonProvider;

  private ParticipantApi_Factory(Provider<LiveStreamApi> liveStreamApiProvider,
      Provider<PubNubClient> pubNubClientProvider, Provider<Gson> gsonProvider) {
    this.liveStreamApiProvider = liveStreamApiProvider;
    this.pubNubClientProvider = pubNubClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ParticipantApi get() {
    return newInstance(liveStreamApiProvider, pubNubClientProvider.get(), gsonProvider.get());
  }

  public static ParticipantApi_Factory create(
      Provider<LiveStreamApi> liveStreamApiProvider, Provider<PubNubClient> pubNubClientProvider,
      Provider<Gson> gsonProvider) {
    return new ParticipantApi_Factory(liveStreamApiProvider, pubNubClientProvider, gsonProvider);
  }

  /**
   * The parameter type is javax.inject.Provider, which accepts the dagger Provider field passed
   * from get.
   */
  public static ParticipantApi newInstance(javax.inject.Provider<LiveStreamApi> liveStreamApiProvider,
      PubNubClient pubNubClient, Gson gson) {
    return new ParticipantApi(liveStreamApiProvider, pubNubClient, gson);
  }
}
