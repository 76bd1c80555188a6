/*
 * Dagger factory for MusicRepository. create() stores four providers, and each get() passes them
 * to newInstance(), which calls the MusicRepository constructor. The Gson builder, converters and
 * paywall lookup are resolved at get() time, while the Retrofit provider itself is handed over
 * unresolved.
 */
package uk.co.valroro.feature.music.data;

import com.google.gson.GsonBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.feature.paywall.domain.GetPaywall;

@DaggerGenerated
public final class MusicRepository_Factory implements Factory<MusicRepository> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<GsonBuilder> gsonBuilderProvider;

  private final Provider<MusicConverters> convertersProvider;

  private final Provider<GetPaywall> getPaywallProvider;

  private MusicRepository_Factory(Provider<Retrofit> retrofitProvider,
      Provider<GsonBuilder> gsonBuilderProvider, Provider<MusicConverters> convertersProvider,
      Provider<GetPaywall> getPaywallProvider) {
    this.retrofitProvider = retrofitProvider;
    this.gsonBuilderProvider = gsonBuilderProvider;
    this.convertersProvider = convertersProvider;
    this.getPaywallProvider = getPaywallProvider;
  }

  @Override
  public MusicRepository get() {
    // retrofitProvider is passed without get(), so no Retrofit is obtained here; MusicRepository
    // receives the provider and decides when to resolve it. The other three are resolved once per
    // get() call, and each call builds a new repository.
    return newInstance(retrofitProvider, gsonBuilderProvider.get(), convertersProvider.get(), getPaywallProvider.get());
  }

  public static MusicRepository_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<GsonBuilder> gsonBuilderProvider, Provider<MusicConverters> convertersProvider,
      Provider<GetPaywall> getPaywallProvider) {
    return new MusicRepository_Factory(retrofitProvider, gsonBuilderProvider, convertersProvider, getPaywallProvider);
  }

  public static MusicRepository newInstance(javax.inject.Provider<Retrofit> retrofitProvider,
      GsonBuilder gsonBuilder, MusicConverters converters, GetPaywall getPaywall) {
    return new MusicRepository(retrofitProvider, gsonBuilder, converters, getPaywall);
  }
}
