/*
 * Supplies GiphyRepository objects to Dagger: each get call asks three providers for a Retrofit, a
 * GiphyKey.Provider and a GiphyConverter and passes them straight to the repository constructor.
 */
package uk.co.valroro.feature.gif.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.feature.gif.domain.GiphyKey;

@DaggerGenerated
public final class GiphyRepository_Factory implements Factory<GiphyRepository> {
    private final Provider<GiphyConverter> converterProvider;
    private final Provider<GiphyKey.Provider> keyProviderProvider;
    private final Provider<Retrofit> retrofitProvider;

    /**
     * Create, this constructor and newInstance all take Retrofit, key provider and converter in
     * that order, matching the GiphyRepository constructor; because the three types differ,
     * swapping two arguments fails to compile rather than miswiring.
     */
    private GiphyRepository_Factory(Provider<Retrofit> provider, Provider<GiphyKey.Provider> provider2, Provider<GiphyConverter> provider3) {
        this.retrofitProvider = provider;
        this.keyProviderProvider = provider2;
        this.converterProvider = provider3;
    }

    @Override
    public GiphyRepository get() {
        return newInstance(this.retrofitProvider.get(), this.keyProviderProvider.get(), this.converterProvider.get());
    }

    public static GiphyRepository_Factory create(Provider<Retrofit> provider, Provider<GiphyKey.Provider> provider2, Provider<GiphyConverter> provider3) {
        return new GiphyRepository_Factory(provider, provider2, provider3);
    }

    public static GiphyRepository newInstance(Retrofit retrofit, GiphyKey.Provider provider, GiphyConverter giphyConverter) {
        return new GiphyRepository(retrofit, provider, giphyConverter);
    }
}
