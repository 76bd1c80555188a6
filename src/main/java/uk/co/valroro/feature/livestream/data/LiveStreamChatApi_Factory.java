/*
 * Dagger factory for LiveStreamChatApi, combining Retrofit, a ChatMessageConverter, Gson and a
 * PubNubClient. Unlike the other three, Retrofit is not resolved in get: the provider itself is
 * passed on, so LiveStreamChatApi decides when, and how often, to obtain a Retrofit instance.
 */
package uk.co.valroro.feature.livestream.data;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

import uk.co.valroro.lib.pubnub.PubNubClient;

@DaggerGenerated
public final class LiveStreamChatApi_Factory implements Factory<LiveStreamChatApi> {
  /**
   * Kept as a provider and forwarded unresolved, so building this factory or a LiveStreamChatApi
   * never touches Retrofit.
   */
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ChatMessageConverter> chatMessageConverterProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<PubNubClient> pubNubClientProvider;

  private LiveStreamChatApi_Factory(Provider<Retrofit> retrofitProvider,
      Provider<ChatMessageConverter> chatMessageConverterProvider, Provider<Gson> gsonProvider,
      Provider<PubNubClient> pubNubClientProvider) {
    this.retrofitProvider = retrofitProvider;
    this.chatMessageConverterProvider = chatMessageConverterProvider;
    this.gsonProvider = gsonProvider;
    this.pubNubClientProvider = pubNubClientProvider;
  }

  @Override
  public LiveStreamChatApi get() {
    return newInstance(retrofitProvider, chatMessageConverterProvider.get(), gsonProvider.get(), pubNubClientProvider.get());
  }

  public static LiveStreamChatApi_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<ChatMessageConverter> chatMessageConverterProvider, Provider<Gson> gsonProvider,
      Provider<PubNubClient> pubNubClientProvider) {
    return new LiveStreamChatApi_Factory(retrofitProvider, chatMessageConverterProvider, gsonProvider, pubNubClientProvider);
  }

  /**
   * The parameter is javax.inject.Provider while the field is dagger.internal.Provider; the call
   * in get shows the dagger type is assignable to it.
   */
  public static LiveStreamChatApi newInstance(javax.inject.Provider<Retrofit> retrofitProvider,
      ChatMessageConverter chatMessageConverter, Gson gson, PubNubClient pubNubClient) {
    return new LiveStreamChatApi(retrofitProvider, chatMessageConverter, gson, pubNubClient);
  }
}
