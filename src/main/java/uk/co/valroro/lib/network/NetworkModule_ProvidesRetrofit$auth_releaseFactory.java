/*
 * Wraps NetworkModule.provideRetrofit as a Dagger Factory of Retrofit. get resolves the base URL,
 * the OkHttpClient and the Gson, in that order. The proxy then passes them to the module's static
 * INSTANCE and rejects a null result.
 */
package uk.co.valroro.lib.network;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@DaggerGenerated
public final class NetworkModule_ProvidesRetrofit$auth_releaseFactory implements Factory<Retrofit> {
  private final Provider<String> baseUrlProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  private NetworkModule_ProvidesRetrofit$auth_releaseFactory(Provider<String> baseUrlProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    this.baseUrlProvider = baseUrlProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // The OkHttpClient provider is asked again on every get, so whether separate Retrofit
    // instances share one client depends on how that provider is scoped.
    return proxyProvidesRetrofit(baseUrlProvider.get(), okHttpClientProvider.get(), gsonProvider.get());
  }

  public static NetworkModule_ProvidesRetrofit$auth_releaseFactory create(
      Provider<String> baseUrlProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvidesRetrofit$auth_releaseFactory(baseUrlProvider, okHttpClientProvider, gsonProvider);
  }

  /**
   * Public and static, so a Retrofit can be built from values already at hand without a factory
   * instance; the null check still applies on this path.
   */
  public static Retrofit proxyProvidesRetrofit(String baseUrl,
      OkHttpClient okHttpClient, Gson gson) {
    Retrofit retrofit = NetworkModule.INSTANCE.provideRetrofit(baseUrl, okHttpClient, gson);
    // Throws NullPointerException if provideRetrofit returned null.
    Preconditions.checkNotNullFromProvides(retrofit);
    return retrofit;
  }
}
