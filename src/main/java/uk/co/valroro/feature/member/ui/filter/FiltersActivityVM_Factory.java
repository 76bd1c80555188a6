/*
 * Dagger factory that builds FiltersActivityVM from a single FiltersDataSource provider. Each get
 * builds a new view model.
 */
package uk.co.valroro.feature.member.ui.filter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

import uk.co.valroro.feature.member.data.FiltersDataSource;

@DaggerGenerated
public final class FiltersActivityVM_Factory implements Factory<FiltersActivityVM> {
    private final Provider<FiltersDataSource> filtersDataSourceProvider;

    private FiltersActivityVM_Factory(Provider<FiltersDataSource> filtersDataSource) {
        this.filtersDataSourceProvider = filtersDataSource;
    }

    public static FiltersActivityVM_Factory create(Provider<FiltersDataSource> filtersDataSource) {
        return new FiltersActivityVM_Factory(filtersDataSource);
    }

    public static FiltersActivityVM newInstance(FiltersDataSource filtersDataSource) {
        return new FiltersActivityVM(filtersDataSource);
    }

    /**
     * Calls the provider once per view model created.
     */
    @Override
    public FiltersActivityVM get() {
        return newInstance(this.filtersDataSourceProvider.get());
    }
}
