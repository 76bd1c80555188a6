/*
 * Dagger factory that builds a FiltersDataSource from a MembersRepository and a
 * FilterSource.Mapper. create stores the two providers. Each get resolves both and passes them to
 * newInstance, which calls the constructor, so every get returns a new FiltersDataSource.
 */
package uk.co.valroro.feature.member.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

import uk.co.valroro.feature.account.domain.FilterSource;
import uk.co.valroro.feature.group.domain.MembersRepository;

@DaggerGenerated
public final class FiltersDataSource_Factory implements Factory<FiltersDataSource> {
    private final Provider<FilterSource.Mapper> mapperProvider;
    private final Provider<MembersRepository> repositoryProvider;

    /**
     * Takes the repository provider first and the mapper provider second. Their generic types
     * differ, so swapping them at a call site fails to compile.
     */
    private FiltersDataSource_Factory(Provider<MembersRepository> provider, Provider<FilterSource.Mapper> provider2) {
        this.repositoryProvider = provider;
        this.mapperProvider = provider2;
    }

    public static FiltersDataSource_Factory create(Provider<MembersRepository> provider, Provider<FilterSource.Mapper> provider2) {
        return new FiltersDataSource_Factory(provider, provider2);
    }

    /**
     * Lets a caller that already holds both dependencies build an instance without going through
     * providers.
     */
    public static FiltersDataSource newInstance(MembersRepository membersRepository, FilterSource.Mapper mapper) {
        return new FiltersDataSource(membersRepository, mapper);
    }

    @Override // javax.inject.Provider
    public FiltersDataSource get() {
        return newInstance(this.repositoryProvider.get(), this.mapperProvider.get());
    }
}
