/*
 * Dagger members injector that fills four fields of MembersDirectoryFragment from providers
 * captured at construction. injectMembers pulls one value from each provider and writes it through
 * the static inject methods. The fields are set by direct assignment, so they need to be visible
 * within this package.
 */
package uk.co.valroro.feature.member.ui.directory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.deeplink.INavigationHandler;
import uk.co.valroro.feature.member.data.FiltersDataSource;
import uk.co.valroro.lib.error.ErrorMapper;

@DaggerGenerated
public final class MembersDirectoryFragment_MembersInjector implements MembersInjector<MembersDirectoryFragment> {
    private final Provider<AccountRepository> accountRepositoryProvider;
    private final Provider<ErrorMapper> errorMapperProvider;
    private final Provider<FiltersDataSource> filtersDataSourceProvider;
    private final Provider<INavigationHandler> navigationHandlerProvider;

    /**
     * Parameters arrive as error mapper, account repository, filters data source and navigation
     * handler; create passes them in that same order, so reordering one side alone mismatches the
     * providers.
     */
    private MembersDirectoryFragment_MembersInjector(Provider<ErrorMapper> provider, Provider<AccountRepository> provider2, Provider<FiltersDataSource> provider3, Provider<INavigationHandler> provider4) {
        this.errorMapperProvider = provider;
        this.accountRepositoryProvider = provider2;
        this.filtersDataSourceProvider = provider3;
        this.navigationHandlerProvider = provider4;
    }

    /**
     * Returns the injector as MembersInjector, so callers only reach injectMembers and the static
     * helpers.
     */
    public static MembersInjector<MembersDirectoryFragment> create(Provider<ErrorMapper> provider, Provider<AccountRepository> provider2, Provider<FiltersDataSource> provider3, Provider<INavigationHandler> provider4) {
        return new MembersDirectoryFragment_MembersInjector(provider, provider2, provider3, provider4);
    }

    /**
     * The annotation records the exact field name this method writes, which ties it to
     * MembersDirectoryFragment.accountRepository.
     */
    @InjectedFieldSignature("uk.co.valroro.feature.member.ui.directory.MembersDirectoryFragment.accountRepository")
    public static void injectAccountRepository(MembersDirectoryFragment membersDirectoryFragment, AccountRepository accountRepository) {
        membersDirectoryFragment.accountRepository = accountRepository;
    }

    @InjectedFieldSignature("uk.co.valroro.feature.member.ui.directory.MembersDirectoryFragment.errorMapper")
    public static void injectErrorMapper(MembersDirectoryFragment membersDirectoryFragment, ErrorMapper errorMapper) {
        membersDirectoryFragment.errorMapper = errorMapper;
    }

    @InjectedFieldSignature("uk.co.valroro.feature.member.ui.directory.MembersDirectoryFragment.filtersDataSource")
    public static void injectFiltersDataSource(MembersDirectoryFragment membersDirectoryFragment, FiltersDataSource filtersDataSource) {
        membersDirectoryFragment.filtersDataSource = filtersDataSource;
    }

    @InjectedFieldSignature("uk.co.valroro.feature.member.ui.directory.MembersDirectoryFragment.navigationHandler")
    public static void injectNavigationHandler(MembersDirectoryFragment membersDirectoryFragment, INavigationHandler iNavigationHandler) {
        membersDirectoryFragment.navigationHandler = iNavigationHandler;
    }

    /**
     * Each call invokes get on all four providers once, so whether the fragment shares instances
     * depends on each provider's own scoping.
     */
    public void injectMembers(MembersDirectoryFragment membersDirectoryFragment) {
        injectErrorMapper(membersDirectoryFragment, this.errorMapperProvider.get());
        injectAccountRepository(membersDirectoryFragment, this.accountRepositoryProvider.get());
        injectFiltersDataSource(membersDirectoryFragment, this.filtersDataSourceProvider.get());
        injectNavigationHandler(membersDirectoryFragment, this.navigationHandlerProvider.get());
    }
}
