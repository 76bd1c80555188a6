/*
 * Drives a paginated member directory: refresh and search load the first page, loadNextPage
 * follows the stored next-page URL, and each response becomes list items posted to
 * membersItemsLiveData. Page loads run on the IO scheduler, and each new load disposes the
 * previous one. Conversation creation reports the new id or the failure as single-use events.
 * saveFilters, restoreFilters and clearFilters stash and reapply the FiltersDataSource filters.
 */
package uk.co.valroro.feature.member.ui.directory

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import uk.co.valroro.feature.account.domain.FilterSource
import uk.co.valroro.feature.group.data.MembersSearchResponse
import uk.co.valroro.feature.group.domain.MembersRepository
import uk.co.valroro.feature.member.data.FiltersDataSource
import uk.co.valroro.feature.member.domain.CreateConversation
import uk.co.valroro.feature.member.ui.filter.MembersSearchParamFactory
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject

@HiltViewModel
class MembersDirectoryVM @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val membersRepository: MembersRepository,
    private val filtersDataSource: FiltersDataSource,
    private val createConversation: CreateConversation,
    private val memberDirectoryListItemFactory: MemberDirectoryListItem.Factory,
    private val membersSearchParamFactory: MembersSearchParamFactory,
) : ViewModel() {

    /**
     * Written on the IO thread when a page arrives and read by loadNextPage on the caller's
     * thread. Null means no next page is known, either before the first load or after the last
     * page.
     */
    private val nextUrl: AtomicReference<String?> = AtomicReference(null)
    private val disposables = CompositeDisposable()
    /**
     * Starts disposed so the first loadPage can dispose it harmlessly. It is kept apart from
     * disposables so a new load cancels only the previous load.
     */
    private var loadDisposable: Disposable = Disposables.disposed()
    private var filters: List<FilterSource>? = null

    private val conversationIdEvent: MutableLiveData<SingleUseEvent<Long>> = MutableLiveData()
    private val errorMessageEvent: MutableLiveData<SingleUseEvent<String>> = MutableLiveData()
    private val membersItems: MutableLiveData<List<MemberDirectoryListItem>> = MutableLiveData()


    val conversationIdEvents: LiveData<SingleUseEvent<Long>> = conversationIdEvent
    val errorMessageEvents: LiveData<SingleUseEvent<String>> = errorMessageEvent

    val membersItemsLiveData: LiveData<List<MemberDirectoryListItem>> = membersItems

    /**
     * Backed by saved state under the same key that search writes, defaulting to an empty string.
     */
    val queryText: MutableLiveData<String> = savedStateHandle.getLiveData(QUERY_KEY, "")
    val error = MutableLiveData<Throwable>()

    @VisibleForTesting
    public override fun onCleared() {
        loadDisposable.dispose()
        disposables.clear()

        // Filter state held in FiltersDataSource is reset when the view model goes away.
        filtersDataSource.clearFilterState()
    }

    fun createConversation(userId: String) {
        // A non-numeric userId makes toLong throw, and onErrorComplete turns that into an empty
        // Maybe, so nothing is created or posted. A use-case failure posts the userId as an error
        // message event and also reaches error.
        disposables += Maybe.fromCallable { parseUserIds(userId) }
            .onErrorComplete()
            .flatMapCompletable { people -> createConversationSingle(this, userId, people) }
            .subscribeBy(onError = error::postValue)
    }

    private fun parseUserIds(userId: String) = listOf(userId.toLong())

    private fun createConversation(userId: String, people: List<Long>) = createConversation.createConversation(people)
        .doOnSuccess { id -> postConversationId(this, id) }
        .doOnError { e -> postErrorAction(this, userId, e) }
        .ignoreElement()

    fun loadNextPage() {
        nextUrl.get()?.let { nextUrl ->
            Timber.d("Loading next url=$nextUrl")
            loadPage(nextUrl)
        } ?: run {
            Timber.d("End reached cachedMembersItems=${currentMembers().size}")
            // With no next URL known, the call only logs.
            return
        }
    }

    fun refresh() {
        Timber.d("Loading first page")
        loadPage(null)
    }

    private fun currentMembers() = membersItems.value ?: emptyList<MemberDirectoryListItem>()

    private fun loadPage(initialPage: String?) {
        val isFirstPage = initialPage == null

        // Cancels any load still running, so an older page arriving late cannot overwrite a newer
        // result.
        loadDisposable.dispose()
        // A loadNextPage called during a refresh then finds no URL until the first page stores
        // one.
        if (isFirstPage) nextUrl.set(null)
        // defer reads the filters at subscription on the IO thread, not when loadPage is called.
        // The next URL is stored before mapping, and postValue is used because results arrive off
        // the main thread.
        loadDisposable = Single.defer { searchMembers(initialPage) }
            .subscribeOn(Schedulers.io())
            .doOnSuccess { response -> storeNextUrlAction(this, response) }
            .map { response -> mapResponse(isFirstPage, response) }
            .subscribeBy(
                onError = error::postValue,
                onSuccess = membersItems::postValue
            )
    }

    /**
     * A first page replaces the list with a header plus results, and a later page is merged with
     * the items already shown.
     */
    private fun mapResponse(isFirstPage: Boolean, response: MembersSearchResponse): List<MemberDirectoryListItem> =
        if (isFirstPage) memberDirectoryListItemFactory.createWithHeader(response)
        else memberDirectoryListItemFactory.combineWithCached(response, currentMembers())

    private fun searchMembers(initialPage: String?): Single<MembersSearchResponse> {
        val searchParams = membersSearchParamFactory.createSearchParam(filtersDataSource.getFilters())
        return membersRepository.searchMembers(searchParams, initialPage)
    }

    fun search(query: String?) {
        // The query is stored before refresh so the reload uses the new search text.
        savedStateHandle[QUERY_KEY] = query
        filtersDataSource.setSearchText(query)
        refresh()
    }

    fun clearFilters() {
        filters = null
    }

    fun restoreFilters() {
        filters?.also { filtersDataSource.setFilters(it) }
    }

    fun saveFilters() {
        // Copies the current filters so the stash keeps them, then clears the active ones until
        // restoreFilters reapplies the copy.
        filters = ArrayList(filtersDataSource.getFilters())
        filtersDataSource.setFilters(emptyList())
    }


    companion object {
        @Deprecated("Use FilterSource.SearchText")
        private const val QUERY_KEY = "query"

        // The lambda bodies of createConversation and loadPage, named for MembersDirectoryVMCallback
        // and MembersDirectoryVMResultHandler.
        @JvmStatic
        fun createConversationSingle(viewModel: MembersDirectoryVM, userId: String, people: List<Long>) =
            viewModel.createConversation(userId, people)

        @JvmStatic
        fun postConversationId(viewModel: MembersDirectoryVM, id: Long) {
            viewModel.conversationIdEvent.postValue(SingleUseEvent(id))
        }

        @JvmStatic
        fun postErrorAction(viewModel: MembersDirectoryVM, userId: String, e: Throwable) {
            // Only the userId is posted, not the error text.
            viewModel.errorMessageEvent.postValue(SingleUseEvent(userId))
        }

        @JvmStatic
        fun storeNextUrlAction(viewModel: MembersDirectoryVM, response: MembersSearchResponse) {
            viewModel.nextUrl.set(response.pagination.nextPageUrl)
        }
    }
}
