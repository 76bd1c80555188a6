/*
 * Dagger members injector that sets FiltersActivity's filtersDataSource from a provider captured
 * at construction; injectMembers fetches one value per call and assigns it.
 */
package uk.co.valroro.feature.member.ui.filter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

import uk.co.valroro.feature.member.data.FiltersDataSource;

@DaggerGenerated
public final class FiltersActivity_MembersInjector implements MembersInjector<FiltersActivity> {
    /**
     * Queried again on every injectMembers call instead of caching a value.
     */
    private final Provider<FiltersDataSource> sourceProvider;

    private FiltersActivity_MembersInjector(Provider<FiltersDataSource> provider) {
        this.sourceProvider = provider;
    }

    public static MembersInjector<FiltersActivity> create(Provider<FiltersDataSource> provider) {
        return new FiltersActivity_MembersInjector(provider);
    }

    @InjectedFieldSignature("uk.co.valroro.feature.member.ui.filter.FiltersActivity.filtersDataSource")
    public static void injectFiltersDataSource(FiltersActivity filtersActivity, FiltersDataSource filtersDataSource) {
        // Assigns the field directly, so FiltersActivity.filtersDataSource must stay visible within this
        // package.
        filtersActivity.filtersDataSource = filtersDataSource;
    }

    /**
     * Called through the activity entry point on the activity's first inject.
     */
    public void injectMembers(FiltersActivity filtersActivity) {
        injectFiltersDataSource(filtersActivity, this.sourceProvider.get());
    }
}
