/*
 * Supplies LiveStreamApi to Dagger by passing a Retrofit instance from the provider to the
 * liveStreamApi method on the Module singleton.
 */
package uk.co.valroro.feature.livestream.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class LiveStreamApi_Module_LiveStreamApiFactory implements Factory<LiveStreamApi> {
  private final Provider<Retrofit> retrofitProvider;

  private LiveStreamApi_Module_LiveStreamApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LiveStreamApi get() {
    return provideLiveStreamApi(retrofitProvider.get());
  }

  public static LiveStreamApi_Module_LiveStreamApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new LiveStreamApi_Module_LiveStreamApiFactory(retrofitProvider);
  }

  public static LiveStreamApi provideLiveStreamApi(Retrofit retrofit) {
    LiveStreamApi api = LiveStreamApi.Module.INSTANCE.liveStreamApi(retrofit);
    // Throws when the module returns null, so get never hands out a null LiveStreamApi.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
