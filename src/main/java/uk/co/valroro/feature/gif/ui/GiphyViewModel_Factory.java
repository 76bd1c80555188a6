/*
 * Produces a GiphyViewModel from the GiphyRepository the stored provider returns; get asks the
 * provider again on each call and builds a new view model, while newInstance performs the same
 * construction without a provider.
 */
package uk.co.valroro.feature.gif.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

import uk.co.valroro.feature.gif.data.GiphyRepository;

@DaggerGenerated
public final class GiphyViewModel_Factory implements Factory<GiphyViewModel> {
    private final Provider<GiphyRepository> repositoryProvider;

    private GiphyViewModel_Factory(Provider<GiphyRepository> provider) {
        this.repositoryProvider = provider;
    }

    @Override
    public GiphyViewModel get() {
        return newInstance(this.repositoryProvider.get());
    }

    public static GiphyViewModel_Factory create(Provider<GiphyRepository> provider) {
        return new GiphyViewModel_Factory(provider);
    }

    public static GiphyViewModel newInstance(GiphyRepository giphyRepository) {
        return new GiphyViewModel(giphyRepository);
    }
}
