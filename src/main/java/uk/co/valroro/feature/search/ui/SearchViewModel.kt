/*
 * Turns a search query into a sectioned result list and publishes each stage through a LiveData of
 * Result<SearchState>. Queries come in through setQuery into a relay that is debounced and
 * de-duplicated, then merged with the query restored from SavedStateHandle. Each query is then
 * saved and dispatched: a blank query loads trending suggestions, and any other query runs the
 * network searches and zips them into page elements. Each new request first clears the shared
 * CompositeDisposable, so only the latest one can publish. The companion's static helpers take the
 * view model as an argument and write its LiveData, and all analytics events share one session id
 * per instance.
 */
package uk.co.valroro.feature.search.ui

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.jakewharton.rxrelay2.PublishRelay
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.configuration.domain.preloadInMemory
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.folder.domain.Asset
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.ObserveGroups
import uk.co.valroro.feature.hashtag.domain.HashtagFilter
import uk.co.valroro.feature.hashtag.domain.HashtagItem
import uk.co.valroro.feature.hashtag.domain.SearchHashtags
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.search.analytics.SearchArticleClick
import uk.co.valroro.feature.search.analytics.SearchArticleViewAll
import uk.co.valroro.feature.search.analytics.SearchFoldersViewAll
import uk.co.valroro.feature.search.analytics.SearchHashtagClick
import uk.co.valroro.feature.search.analytics.SearchMemberClick
import uk.co.valroro.feature.search.analytics.SearchMemberViewAll
import uk.co.valroro.feature.search.analytics.SearchOpen
import uk.co.valroro.feature.search.data.GroupFilter
import uk.co.valroro.feature.search.data.NetworkSearchArticles
import uk.co.valroro.feature.search.data.NetworkSearchEvents
import uk.co.valroro.feature.search.data.NetworkSearchFolders
import uk.co.valroro.feature.search.data.NetworkSearchGroups
import uk.co.valroro.feature.search.data.NetworkSearchMembers
import uk.co.valroro.feature.search.data.NetworkSearchPosts
import uk.co.valroro.feature.search.ui.component.ArticlePageElementFactory
import uk.co.valroro.feature.search.ui.component.EventPageElementFactory
import uk.co.valroro.feature.search.ui.component.FolderPageElementFactory
import uk.co.valroro.feature.search.ui.component.GroupPageElementFactory
import uk.co.valroro.feature.search.ui.component.HashtagPageElementFactory
import uk.co.valroro.feature.search.ui.component.MemberPageElementFactory
import uk.co.valroro.feature.search.ui.component.PostPageElementFactory
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.androidx.lifecycle.SingleLiveData
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.pageelement.PageElement
import uk.co.valroro.lib.pagination.domain.Page
import uk.co.valroro.lib.resources.R
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Hilt supplies the SavedStateHandle of the owning screen, so the query written through it can be
 * restored when the view model is recreated.
 */
@HiltViewModel
class SearchViewModel @Inject constructor(
    application: Application,
    private val savedStateHandle: SavedStateHandle,
    private val searchHashtags: SearchHashtags,
    private val analyticsClient: AnalyticsClient,
    observeGroups: ObserveGroups,
    private val networkSearchGroups: NetworkSearchGroups,
    private val getConfiguration: GetConfiguration,
    private val searchArticles: NetworkSearchArticles,
    private val searchFolders: NetworkSearchFolders,
    private val searchPosts: NetworkSearchPosts,
    private val networkSearchMembers: NetworkSearchMembers,
    private val networkSearchEvents: NetworkSearchEvents,
    postPageElementFactoryFactory: PostPageElementFactory.Factory,
    memberPageElementFactoryFactory: MemberPageElementFactory.Factory,
    hashtagPageElementFactoryFactory: HashtagPageElementFactory.Factory,
    articlePageElementFactoryFactory: ArticlePageElementFactory.Factory,
    folderPageElementFactoryFactory: FolderPageElementFactory.Factory,
    groupPageElementFactoryFactory: GroupPageElementFactory.Factory,
    eventPageElementFactoryFactory: EventPageElementFactory.Factory,
) : ViewModel() {

    /**
     * Resolved once from the Application and passed to every element factory below, so all
     * sections share one palette.
     */
    private val postColors: ColorFamily.Post = ColorFamily.Post.getInstance(application)
    private val postElements: PostPageElementFactory =
        postPageElementFactoryFactory.create(postColors)
    private val memberElements: MemberPageElementFactory =
        memberPageElementFactoryFactory.create(postColors)
    private val hashtagElements: HashtagPageElementFactory =
        hashtagPageElementFactoryFactory.create(postColors)
    private val articleElements: ArticlePageElementFactory =
        articlePageElementFactoryFactory.create(postColors)
    private val folderElements: FolderPageElementFactory =
        folderPageElementFactoryFactory.create(postColors)
    private val groupElements: GroupPageElementFactory =
        groupPageElementFactoryFactory.create(postColors)
    private val eventElements: EventPageElementFactory =
        eventPageElementFactoryFactory.create(postColors)

    private val errorEvents = SingleLiveData<SingleUseEvent<Throwable>>()

    /**
     * Backed by SavedStateHandle under ARG_QUERY_KEY and starting as an empty string. A recreated
     * view model resumes with the last saved query, and every state built later reads its query
     * from here.
     */
    private val queryLiveData: MutableLiveData<String> =
        savedStateHandle.getLiveData(ARG_QUERY_KEY, "")

    /**
     * Holds either a SearchState or the Throwable of the last failed request; all writes go
     * through the companion helpers.
     */
    private val stateLiveData: MutableLiveData<Result<SearchState>> = MutableLiveData()

    /**
     * Random for each view model instance, so all analytics events from one visit share it and a
     * new instance starts a new session.
     */
    private val sessionId: String = UUID.randomUUID().toString()

    /**
     * Holds only the current search or suggestions request; it is cleared before each new one
     * starts.
     */
    private val disposables = CompositeDisposable()
    /**
     * Starts as an already disposed placeholder, so onCleared can dispose it before any
     * subscription is assigned.
     */
    private var queryDisposable: Disposable = Disposables.disposed()
    private var stateDisposable: Disposable = queryDisposable

    /**
     * Receives raw query text from setQuery; a relay cannot carry an error or completion, so
     * callers can never end the stream through it.
     */
    private val queryRelay: PublishRelay<String> = PublishRelay.create()

    /**
     * Success payload of stateLiveData; query is the saved query at the moment the state was
     * built, so the UI can tell which text a result belongs to.
     */
    sealed interface SearchState {
        val query: String?

        data class Ready(val items: List<PageElement>, override val query: String?) : SearchState
        // Produced by toSearchState when a real query yields no page elements; its list is always
        // empty there.
        data class NoResults(val items: List<PageElement>, override val query: String?) : SearchState
        data class Loading(override val query: String?) : SearchState
    }

    /**
     * The open event is sent before the query stream subscribes, and subscribing immediately
     * searches the restored query.
     */
    init {
        preloadInMemory(observeGroups)
        trackOpen()
        observeQueryChanges()
    }

    fun getQueryLiveData(): MutableLiveData<String> = queryLiveData
    fun getSessionId(): String = sessionId
    fun getErrorEvents(): SingleLiveData<SingleUseEvent<Throwable>> = errorEvents
    fun getStateLiveData(): MutableLiveData<Result<SearchState>> = stateLiveData

    /**
     * A null query is sent as an empty string, which later loads suggestions instead of running a
     * search.
     */
    fun setQuery(query: String?) {
        queryRelay.accept(query.orEmpty())
    }

    /**
     * Reruns the saved query directly, skipping the debounce and the distinct check, so the same
     * request repeats; a blank saved query reloads the suggestions.
     */
    fun refresh() {
        val currentQuery = queryLiveData.value.orEmpty()
        searchWithQuery(currentQuery)
    }

    /**
     * Each tracking call tags its event with the session id and the currently saved query as text.
     */
    fun trackMemberClick(id: String) {
        analyticsClient.send(SearchMemberClick(sessionId, queryLiveData.value.toString(), id))
    }

    fun trackMemberViewAll() {
        analyticsClient.send(SearchMemberViewAll(sessionId, queryLiveData.value.toString()))
    }

    fun trackArticleClick(articleId: String) {
        analyticsClient.send(SearchArticleClick(sessionId, queryLiveData.value.toString(), articleId))
    }

    fun trackArticleViewAll() {
        analyticsClient.send(SearchArticleViewAll(sessionId, queryLiveData.value.toString()))
    }

    fun trackFoldersViewAll() {
        analyticsClient.send(SearchFoldersViewAll(sessionId, queryLiveData.value.toString()))
    }

    fun trackHashtagClick(tag: String) {
        analyticsClient.send(SearchHashtagClick(sessionId, queryLiveData.value.toString(), tag))
    }

    /**
     * Sent once per instance, from init.
     */
    private fun trackOpen() {
        analyticsClient.send(SearchOpen(sessionId))
    }

    private fun saveQuery(query: String) {
        // SavedStateHandle also updates queryLiveData, because that LiveData was obtained from the
        // same key.
        savedStateHandle[ARG_QUERY_KEY] = query
    }

    /**
     * Suggestions always end as Ready, even when every section is empty; NoResults is produced
     * only for real queries.
     */
    private fun loadDefaultSuggestions() {
        // Clearing disposes any in-flight search, so its late result cannot replace these
        // suggestions.
        disposables.clear()
        disposables += suggestionsSingle()
            .doOnSubscribe { showLoadingForQuery(this, it) }
            .subscribeBy(
                onError = { t -> handleSearchError(this, t) },
                onSuccess = { items -> emitReady(this, items) }
            )
    }

    private fun observeQueryChanges() {
        // Relay text waits until 500 ms pass with no new input, and repeats of the previous relay
        // value are dropped. The restored value is merged in unfiltered, so the first search runs
        // at once. Example: with "cats" restored, typing "cats" again still searches, because it
        // is the first relay value. The Loading set in doOnNext reads queryLiveData before
        // handleQueryChange saves the new text, so it carries the previous query; the search's own
        // Loading then carries the new one. An error ends this subscription.
        queryDisposable = queryRelay
            .debounce(500, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
            .mergeWith(Observable.just(queryLiveData.value))
            // Debounced queries arrive on the computation scheduler; LiveData is set on the main
            // thread only, so the hop comes before the loading state is published.
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { showLoadingForQuery(this, it) }
            .subscribeBy(
                onError = { t -> mapError(t) },
                onNext = { query -> handleQueryChange(query) }
            )
    }

    private fun handleQueryChange(query: String) {
        // Saving first matters, because the Loading and final states built during the search read
        // the query from queryLiveData, not from this parameter.
        saveQuery(query)
        searchWithQuery(query)
    }

    private fun searchWithQuery(query: String) {
        // isBlank treats whitespace-only text like an empty query, so "  " shows the suggestions.
        if (query.isBlank()) {
            loadDefaultSuggestions()
        } else {
            runSearchWithLoading(query)
        }
    }

    private fun runSearchWithLoading(query: String) {
        // Clearing first cancels the previous request, so responses for an older query cannot
        // overwrite the state for this one.
        disposables.clear()
        disposables += searchAll(query)
            .doOnSubscribe { showLoadingForQuery(this, it) }
            .subscribeBy(
                onError = { t -> handleSearchError(this, t) },
                onSuccess = { state -> emitState(this, state) }
            )
    }

    /**
     * Only the first emitted configuration is used. If getConfiguration completes without one,
     * firstOrError fails with NoSuchElementException, which reaches handleSearchError.
     */
    private fun searchAll(query: String): Single<SearchState> =
        getConfiguration()
            .take(1)
            .firstOrError()
            .flatMap { config -> searchWithConfiguration(this, query, config) }

    /**
     * Sections that page request page 1. All seven requests run under one zip, which waits for
     * every one of them. Apart from posts, each section falls back to an empty list on error and
     * so drops out of the results.
     */
    private fun buildSearchSingle(query: String, config: Configuration): Single<SearchState> {
        // Only the friends of the first page are kept; the rest of the page is dropped.
        val membersSingle =
            networkSearchMembers.searchMembersByName(query, 1)
                .map { applyToList(it) }
                .onErrorReturn { onFetchSearchError(it) }
        // Trending hashtags filtered by the query, kept in response order, unlike the sorted
        // suggestions.
        val hashtagsSingle =
            searchHashtags.trending(HashtagFilter.TRENDING, query)
                .onErrorReturn { onHashtagsContentError(it) }
        val articlesSingle =
            searchArticles.searchArticles(query, 1)
                .map { mapPage(it) }
                .onErrorReturn { onFetchSearchResultsError(it) }

        // The flag decides both whether posts are fetched and whether their section is shown.
        val isPostSearchEnabled = config.isPostSearchEnabled

        val groupsSingle =
            networkSearchGroups.searchGroups(query, GroupFilter.ALL)
                .onErrorReturn { onGroupsContentError(it) }

        // Posts have no empty-list fallback, so when post search is enabled a posts failure fails
        // the whole zip and the state becomes a failure. When it is disabled, an empty list fills
        // the zip slot.
        val postsSingle = if (isPostSearchEnabled)
            searchPosts.searchPosts(query, 1).map { mapPageItems(it) }
        else Single.just(emptyList<Post>())

        // With the folder flag off, an empty list fills the slot and buildPageElements leaves the
        // folder section out.
        val foldersSingle = if (config.isFolderSearchEnabled) {
            searchFolders.searchFolders(query, 1)
                .map { mapPageResults(it) }
                .onErrorReturn { onContentError(it) }
        } else Single.just(emptyList<Folder>())

        val eventsSingle = networkSearchEvents
            .searchEvents(query)
            .onErrorReturn { onEventsContentError(it) }

        // The order of this list fixes the indices read below, so adding or moving a source means
        // changing both. The generic casts are unchecked, so a mismatch surfaces only later, when
        // elements are used.
        return Single.zip(
            listOf<Single<out Any>>(
                postsSingle,
                groupsSingle,
                membersSingle,
                hashtagsSingle,
                articlesSingle,
                foldersSingle,
                eventsSingle,
            ),
        ) { results ->
            val posts = results[0] as List<Post>
            val groups = results[1] as List<Group>
            val friends = results[2] as List<Friend>
            val hashtags = results[3] as List<HashtagItem>
            val articles = results[4] as List<Asset.Article>
            val folders = results[5] as List<Folder>
            val events = results[6] as List<Event>
            // showHeader gates only the posts section; the other sections appear whenever they
            // have items. The mapped result becomes NoResults when empty, otherwise Ready.
            buildPageElements(
                showHeader = isPostSearchEnabled,
                posts = posts,
                folders = folders,
                groups = groups,
                friends = friends,
                articles = articles,
                hashtags = hashtags,
                events = events,
            )
        }.map { result -> toSearchState(this, result) }
    }

    /**
     * Every source is queried with an empty string. None has an error fallback, so one failing
     * request fails all the suggestions. Sections appear in the order groups, events, hashtags,
     * and each is skipped when empty.
     */
    private fun suggestionsSingle(): Single<List<PageElement>> {
        // Sorted by count before the first three are taken, so the preview shows the most used
        // tags.
        val hashtagsSingle =
            searchHashtags.trending(HashtagFilter.TRENDING, "")
                .map { tags -> sortMostUsedFirst(tags) }
        val eventsSingle =
            networkSearchEvents.searchEvents("")
        val groupsSingle =
            networkSearchGroups.searchGroups("", GroupFilter.ALL)
        return Single.zip(
            listOf<Single<out Any>>(hashtagsSingle, eventsSingle, groupsSingle),
        ) { results ->
            val hashtags = results[0] as List<HashtagItem>
            val events = results[1] as List<Event>
            val groups = results[2] as List<Group>
            val list = mutableListOf<PageElement>()
            if (groups.isNotEmpty()) {
                // Example: 5 groups give a header whose lambda reports more results, then 3 group
                // rows.
                list.add(
                    groupElements.createHeader(R.string.search_section_groups) { hasMoreResults(groups) },
                )
                groups.take(PREVIEW_LIMIT).forEach { group ->
                    list.add(groupElements.createGroupRow(group))
                }
            }
            if (events.isNotEmpty()) {
                addEventElements(list, events)
            }
            if (hashtags.isNotEmpty()) {
                list.add(
                    hashtagElements.createHeader(R.string.search_section_hashtags) { hasMoreResults(hashtags) },
                )
                hashtags.take(PREVIEW_LIMIT).forEach { item ->
                    list.add(hashtagElements.createHashtagRow(item, showTrending = true))
                }
            }
            list
        }
    }

    /**
     * Used by both suggestions and search results, so events are laid out the same way in each: a
     * header, then at most PREVIEW_LIMIT rows. Callers check for an empty list first.
     */
    private fun addEventElements(list: MutableList<PageElement>, events: List<Event>) {
        list.add(eventElements.createHeader { hasMoreResults(events) })
        events.take(PREVIEW_LIMIT).forEach { event ->
            list.add(eventElements.listItem(event))
        }
    }

    // Each section shows at most PREVIEW_LIMIT rows; the header lambda tells whether there are more.
    private fun buildPageElements(
        showHeader: Boolean,
        posts: List<Post>,
        folders: List<Folder>,
        groups: List<Group>,
        friends: List<Friend>,
        articles: List<Asset.Article>,
        hashtags: List<HashtagItem>,
        events: List<Event>,
    ): List<PageElement> {
        // Sections are appended in a fixed order: posts, folders, groups, members, articles,
        // hashtags, events. Example: 4 posts, 0 folders and 2 groups give a posts header reporting
        // more, 3 post rows, then a groups header reporting no more and 2 group rows.
        val list = mutableListOf<PageElement>()
        if (showHeader && posts.isNotEmpty()) {
            list += postElements.createHeader { hasMoreResults(posts) }
            posts.take(PREVIEW_LIMIT).forEach { post ->
                list += postElements.createPostRow(post)
            }
        }
        if (folders.isNotEmpty()) {
            list += folderElements.createHeader { hasMoreResults(folders) }
            folders.take(PREVIEW_LIMIT).forEach { folder ->
                list += folderElements.createFolderRow(folder)
            }
        }
        if (groups.isNotEmpty()) {
            list += groupElements.createHeader { hasMoreResults(groups) }
            groups.take(PREVIEW_LIMIT).forEach { group ->
                list += groupElements.createGroupRow(group)
            }
        }
        if (friends.isNotEmpty()) {
            list += memberElements.createHeader { hasMoreResults(friends) }
            friends.take(PREVIEW_LIMIT).forEach { friend ->
                list += memberElements.createMemberRow(friend)
            }
        }
        if (articles.isNotEmpty()) {
            list += articleElements.createHeader { hasMoreResults(articles) }
            articles.take(PREVIEW_LIMIT).forEach { article ->
                list += articleElements.listItem(article)
            }
        }
        if (hashtags.isNotEmpty()) {
            list += hashtagElements.createHeader { hasMoreResults(hashtags) }
            hashtags.take(PREVIEW_LIMIT).forEach { item ->
                list += hashtagElements.createHashtagRow(item, showTrending = true)
            }
        }
        if (events.isNotEmpty()) {
            addEventElements(list, events)
        }
        return list
    }

    /**
     * Disposes the current request and the query stream; after this, relay values are no longer
     * observed.
     */
    override fun onCleared() {
        disposables.clear()
        stateDisposable.dispose()
        queryDisposable.dispose()
    }

    companion object {
        /**
         * SavedStateHandle key for the query, read when queryLiveData is created and written by
         * saveQuery.
         */
        const val ARG_QUERY_KEY = "ARG_QUERY"
        /**
         * Rows shown per section. hasMoreResults compares sizes against it, so exactly 3 items
         * report no more, while 4 do.
         */
        private const val PREVIEW_LIMIT = 3

        /** Whether a section has more rows than it shows (its header's "view all"). */
        @JvmStatic
        fun hasMoreResults(list: List<*>): Boolean = list.size > PREVIEW_LIMIT

        /**
         * Loading carries the saved query; the trigger (a query or a subscription) is not read.
         */
        @JvmStatic
        fun showLoadingForQuery(viewModel: SearchViewModel, trigger: Any?) {
            // Uses setValue, so it must be called on the main thread.
            viewModel.stateLiveData.value = Result.success(SearchState.Loading(viewModel.queryLiveData.value))
        }

        @JvmStatic
        fun handleSearchError(viewModel: SearchViewModel, t: Throwable) {
            Timber.e(t)
            // The failure replaces whatever state was shown, so the UI receives the Throwable
            // instead of the previous results.
            viewModel.stateLiveData.value = Result.failure(t)
        }

        @JvmStatic
        fun emitReady(viewModel: SearchViewModel, items: List<PageElement>) {
            // Ready even for an empty list; toSearchState is the only place NoResults is chosen.
            viewModel.stateLiveData.value = Result.success(SearchState.Ready(items, viewModel.queryLiveData.value))
        }

        @JvmStatic
        fun emitState(viewModel: SearchViewModel, state: SearchState) {
            // Publishes the state exactly as built, without reading the query again.
            viewModel.stateLiveData.value = Result.success(state)
        }

        // A section whose search fails is left out: its fallback is an empty list.
        @JvmStatic fun onFetchSearchError(t: Throwable): List<Friend> = emptyList()
        @JvmStatic fun onHashtagsContentError(t: Throwable): List<HashtagItem> = emptyList()
        @JvmStatic fun onFetchSearchResultsError(t: Throwable): List<Asset.Article> = emptyList()
        @JvmStatic fun onEventsContentError(t: Throwable): List<Event> = emptyList()
        @JvmStatic fun onContentError(t: Throwable): List<Folder> = emptyList()
        @JvmStatic fun onGroupsContentError(t: Throwable): List<Group> = emptyList()

        // The Rx steps' mapping functions run through these (SearchFunctionAdapter, SearchStateConsumer).
        @JvmStatic fun applyResultMapper(mapper: (Any?) -> Any?, value: Any?): Any? = mapper(value)
        @JvmStatic fun applyConfigurationMapper(mapper: (Any?) -> Any?, value: Any?): Any? = mapper(value)
        @JvmStatic fun applyPageMapper(mapper: (Any?) -> Any?, value: Any?): Any? = mapper(value)
        @JvmStatic fun applyStateMapper(mapper: (Any?) -> Any?, value: Any?): Any? = mapper(value)
        @JvmStatic fun applyListMapper(mapper: (Any?) -> Any?, value: Any?): Any? = mapper(value)
        @JvmStatic fun applyItemsMapper(mapper: (Any?) -> Any?, value: Any?): Any? = mapper(value)
        @JvmStatic fun applyContentMapper(mapper: (Any?) -> Any?, value: Any?): Any? = mapper(value)
        @JvmStatic fun invokeSearchCallback(callback: (Any?) -> Any?, value: Any?) { callback(value) }
        @JvmStatic fun invokeDisposable(callback: (Any?) -> Any?, value: Any?) { callback(value) }
        @JvmStatic fun invokeSubscriber(callback: (Any?) -> Any?, value: Any?) { callback(value) }

        /**
         * Static bridge into the instance method, called from the flatMap in searchAll.
         */
        @JvmStatic
        fun searchWithConfiguration(viewModel: SearchViewModel, query: String, config: Configuration): Single<SearchState> =
            viewModel.buildSearchSingle(query, config)

        /** Suggested hashtags, most used first. */
        @JvmStatic fun sortMostUsedFirst(tags: List<HashtagItem>): List<HashtagItem> = tags.sortedByDescending { it.count }
        @JvmStatic fun applyToList(page: Friend.Page): List<Friend> = page.friends
        /**
         * These page mappers keep only the page's data list and drop the rest of the Page.
         */
        @JvmStatic fun mapPage(page: Page<Asset.Article>): List<Asset.Article> = page.data
        @JvmStatic fun mapPageItems(page: Page<Post>): List<Post> = page.data
        @JvmStatic fun mapPageResults(page: Page<Folder>): List<Folder> = page.data
        /**
         * Logs the failure; Timber.e returns Unit, which is returned here as Any.
         */
        @JvmStatic fun mapError(t: Throwable): Any = Timber.e(t, "Error processing query change")

        @JvmStatic
        fun toSearchState(viewModel: SearchViewModel, result: List<PageElement>): SearchState {
            // An empty element list, which happens when every section is empty or disabled,
            // becomes NoResults; otherwise the same list is wrapped in Ready.
            return if (result.isEmpty()) {
                SearchState.NoResults(emptyList(), viewModel.queryLiveData.value)
            } else {
                SearchState.Ready(result, viewModel.queryLiveData.value)
            }
        }
    }
}
