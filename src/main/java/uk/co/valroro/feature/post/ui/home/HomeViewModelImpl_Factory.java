/*
 * Supplies HomeViewModelImpl instances to Dagger from seven providers. On each call, get resolves
 * the configuration, group, home folder and event bus providers to values. It passes the three
 * paging source providers themselves, so the view model receives providers it can call later
 * rather than fixed instances. newInstance is the single place the constructor is called, and it
 * fixes the argument order.
 */
package uk.co.valroro.feature.post.ui.home;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.folder.domain.GetHomeScreenFolder;
import uk.co.valroro.feature.group.domain.GetGroup;
import uk.co.valroro.feature.post.ui.home.source.AccountGroupsPagingSource;
import uk.co.valroro.feature.post.ui.home.source.RecentPostsPagingSource;
import uk.co.valroro.feature.post.ui.home.source.UpcomingEventsPagingSource;

@DaggerGenerated
public final class HomeViewModelImpl_Factory implements Factory<HomeViewModelImpl> {
    private final Provider<DiscipleEventBus> eventBusProvider;
    private final Provider<GetConfiguration> configurationProvider;
    private final Provider<GetGroup> groupProvider;
    private final Provider<GetHomeScreenFolder> homeFolderProvider;
    private final Provider<AccountGroupsPagingSource> accountGroupsSourceProvider;
    private final Provider<UpcomingEventsPagingSource> upcomingEventsSourceProvider;
    private final Provider<RecentPostsPagingSource> recentPostsSourceProvider;

    /**
     * The constructor and create take providers in the view model's constructor order:
     * configuration, upcoming events, recent posts, account groups, group, home folder, event bus.
     * This differs from the field declaration order.
     */
    private HomeViewModelImpl_Factory(Provider<GetConfiguration> provider, Provider<UpcomingEventsPagingSource> provider2, Provider<RecentPostsPagingSource> provider3, Provider<AccountGroupsPagingSource> provider4, Provider<GetGroup> provider5, Provider<GetHomeScreenFolder> provider6, Provider<DiscipleEventBus> provider7) {
        this.configurationProvider = provider;
        this.upcomingEventsSourceProvider = provider2;
        this.recentPostsSourceProvider = provider3;
        this.accountGroupsSourceProvider = provider4;
        this.groupProvider = provider5;
        this.homeFolderProvider = provider6;
        this.eventBusProvider = provider7;
    }

    public static HomeViewModelImpl_Factory create(Provider<GetConfiguration> provider, Provider<UpcomingEventsPagingSource> provider2, Provider<RecentPostsPagingSource> provider3, Provider<AccountGroupsPagingSource> provider4, Provider<GetGroup> provider5, Provider<GetHomeScreenFolder> provider6, Provider<DiscipleEventBus> provider7) {
        return new HomeViewModelImpl_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    /**
     * The paging source parameters are typed javax.inject.Provider while the fields are
     * dagger.internal.Provider. get can pass the fields directly only because the latter type is
     * assignable to the former.
     */
    public static HomeViewModelImpl newInstance(GetConfiguration getConfiguration, javax.inject.Provider<UpcomingEventsPagingSource> provider, javax.inject.Provider<RecentPostsPagingSource> provider2, javax.inject.Provider<AccountGroupsPagingSource> provider3, GetGroup getGroup, GetHomeScreenFolder getHomeScreenFolder, DiscipleEventBus discipleEventBus) {
        return new HomeViewModelImpl(getConfiguration, provider, provider2, provider3, getGroup, getHomeScreenFolder, discipleEventBus);
    }

    @Override
    public HomeViewModelImpl get() {
        // Calling get on a paging source provider here would fix one source for the view model's
        // life. Passing the provider lets the view model call get whenever it needs a source.
        return newInstance(this.configurationProvider.get(), this.upcomingEventsSourceProvider, this.recentPostsSourceProvider, this.accountGroupsSourceProvider, this.groupProvider.get(), this.homeFolderProvider.get(), this.eventBusProvider.get());
    }
}
