package uk.co.valroro.feature.post.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import dagger.hilt.android.lifecycle.HiltViewModel

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject
import javax.inject.Provider

import kotlinx.coroutines.flow.Flow

import timber.log.Timber

import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus
import uk.co.valroro.disciple.core.kernel.eventbus.InAppEvent
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.folder.domain.GetHomeScreenFolder
import uk.co.valroro.feature.group.domain.GetGroup
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.post.ui.home.HomeViewModel.Navigation
import uk.co.valroro.feature.post.ui.home.HomeViewModel.Navigation.Item
import uk.co.valroro.feature.post.ui.home.adapter.HomePost
import uk.co.valroro.feature.post.ui.home.source.AccountGroupsPagingSource
import uk.co.valroro.feature.post.ui.home.source.RecentPostsPagingSource
import uk.co.valroro.feature.post.ui.home.source.UpcomingEventsPagingSource
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.androidx.lifecycle.postSingleEvent

@HiltViewModel
internal class HomeViewModelImpl @Inject constructor(
    private val getConfiguration: GetConfiguration,
    private val eventsProvider: Provider<UpcomingEventsPagingSource>,
    private val postsProvider: Provider<RecentPostsPagingSource>,
    private val groupsProvider: Provider<AccountGroupsPagingSource>,
    private val getGroup: GetGroup,
    private val getHomeScreenFolder: GetHomeScreenFolder,
    private val discipleEventBus: DiscipleEventBus
) : ViewModel(), HomeViewModel {

    /**
     * Page size 5 and prefetch distance 62. The initial load defaults to three pages, so 15 items.
     */
    private val pagingConfig = PagingConfig(5, 62)

    private val disposables = CompositeDisposable()

    private var navigationDisposable: Disposable? = null

    private var inAppEventsDisposable: Disposable? = null

    // Navigation is observed once the LiveData gets an active observer.
    private val navigationData: MutableLiveData<Result<Navigation>> = object : MutableLiveData<Result<Navigation>>() {
        // This runs each time the LiveData goes from no active observers to one. Each call adds a
        // subscription that lasts until the LiveData goes inactive.
        override fun onActive() = observeNavigation()

        override fun onInactive() {
            navigationDisposable?.let { disposables.remove(it) }
            navigationDisposable = null
        }
    }

    override val inAppEvents: MutableLiveData<SingleUseEvent<InAppEvent>> =
        object : MutableLiveData<SingleUseEvent<InAppEvent>>() {
            // Subscribes on the first activation only. The subscription lasts until onCleared, so
            // events sent while home is away are still delivered on its return.
            override fun onActive() {
                if (inAppEventsDisposable == null) observeInAppEvents()
            }
        }

    /**
     * Pager needs a fresh PagingSource after every invalidation, so the factory gets a new
     * instance from the Provider each time.
     */
    override val events: Flow<PagingData<Event>> = Pager(pagingConfig) { upcomingEventsSource(this) }
        .flow
        .cachedIn(viewModelScope)

    override val posts: Flow<PagingData<HomePost>> = Pager(pagingConfig) { recentPostsSource(this) }
        .flow
        .cachedIn(viewModelScope)

    override val groups: Flow<PagingData<Group>> = Pager(pagingConfig) { accountGroupsSource(this) }
        .flow
        .cachedIn(viewModelScope)

    override val navigation: LiveData<Result<Navigation>> = navigationData

    private fun observeInAppEvents() {
        inAppEventsDisposable = discipleEventBus.subject
            .doOnNext { Timber.d("received in app event: $it") }
            .subscribeBy(
                onError = { Timber.e(it, "Error while observing in-app events") },
                onNext = { inAppEvents.postSingleEvent(it) }
            )
            .addTo(disposables)
    }

    private fun observeNavigation() {
        // Every configuration emission is turned into a new Navigation. An error ends the stream
        // after one failure is posted.
        navigationDisposable = getConfiguration()
            .flatMapSingle { prepareNavigation(it) }
            .subscribeBy(
                onError = { handleError(this, it) },
                onNext = { postNavigation(this, it) }
            )
            .addTo(disposables)
    }

    private fun prepareNavigation(cfg: Configuration): Single<Navigation> {
        val screen = cfg.homeScreen
        val nav = screen.navigation
        // Any type other than WALL or ARCHIVE shows the feed.
        val item: Single<Item> = when (nav.type) {
            Configuration.Navigation.Type.WALL -> {
                val wallId = nav.wallId
                // Without a wall id the home screen falls back to the feed.
                if (wallId != null && !wallId.isBlank()) {
                    getGroup(wallId).toSingle().map { Item.Group(it) }
                } else {
                    Single.just(Item.OneFeed)
                }
            }
            Configuration.Navigation.Type.ARCHIVE -> getHomeScreenFolder(cfg).map { Item.Folder(it) }
            else -> Single.just(Item.OneFeed)
        }
        return item.map {
            Navigation(screen, it)
        }
    }

    override fun onCleared() {
        // The paging flows stop with viewModelScope, so only the Rx subscriptions need disposing
        // here.
        disposables.clear()
    }

    companion object {
        @JvmStatic
        fun upcomingEventsSource(viewModel: HomeViewModelImpl): UpcomingEventsPagingSource = viewModel.eventsProvider.get()

        @JvmStatic
        fun recentPostsSource(viewModel: HomeViewModelImpl): RecentPostsPagingSource = viewModel.postsProvider.get()

        @JvmStatic
        fun accountGroupsSource(viewModel: HomeViewModelImpl): AccountGroupsPagingSource = viewModel.groupsProvider.get()

        @JvmStatic
        fun postNavigation(viewModel: HomeViewModelImpl, navigation: Navigation) {
            // Each activation rereads the configuration. The navigation already shown isn't posted
            // again, so home keeps its adapters: rebuilt, they would take a groups refresh asked for
            // on return before their first layout, and answer it while the list lays out.
            val result = Result.success(navigation)
            if (viewModel.navigationData.value != result) viewModel.navigationData.postValue(result)
        }

        @JvmStatic
        fun handleError(viewModel: HomeViewModelImpl, error: Throwable) {
            viewModel.navigationData.postValue(Result.failure(error))
        }

        /** Rx mapping step (HomeFunctionMapper type 0): the wrapped function turns the item into a Navigation. */
        @JvmStatic
        fun invokeToNavigation(item: Any?, function: Function1<Any?, Any?>): Navigation = function(item) as Navigation

        /** Rx mapping step (HomeFunctionMapper, other types): the wrapped function's own result. */
        @JvmStatic
        fun invokeFunction(item: Any?, function: Function1<Any?, Any?>): Any? = function(item)
    }
}
