/*
 * Backs a two-tab course list, enrolled and completed, with one paged stream per tab. Each tab's
 * pager loads its first page by type and later pages by the next-page URL of the page before, and
 * every loaded page also pushes its pagination meta into that tab's relay. In init the two relays
 * are combined to post a header text per tab that carries its total count. The selected tab lives
 * in SavedStateHandle, and refresh() sends a one-shot event to both tabs, which the list holders
 * observe to reload.
 */
package uk.co.valroro.feature.lms.ui.courses

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingState
import androidx.paging.cachedIn
import androidx.paging.liveData
import androidx.paging.rxjava2.RxPagingSource
import com.jakewharton.rxrelay2.BehaviorRelay
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.EmptyDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.lms.data.GetCourses
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.lms.domain.CourseType
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.androidx.lifecycle.emitSingleUseEvent
import uk.co.valroro.lib.pagination.domain.PaginationMeta
import uk.co.valroro.lib.resources.R

@HiltViewModel
class CourseListViewModel @Inject constructor(
    private val application: Application,
    private val savedStateHandle: SavedStateHandle,
    private val getCourses: GetCourses
) : ViewModel(), CourseTypeDataHolder {

    /**
     * Key under which the selected CourseType is stored in SavedStateHandle; getCourseType fails
     * if nothing is stored under it.
     */
    companion object {
        const val courseTypeKey = "courses_type"
    }

    private var courseType = CourseType.ENROLLED

    /**
     * Tab title per course type with its total count, posted from the relay subscription in init;
     * it holds no value until both tabs have loaded at least one page.
     */
    private val headerTexts = MutableLiveData<Map<CourseType, CharSequence>>()
    private val enrolledRefresh = MutableLiveData<SingleUseEvent<Unit>>()
    /**
     * cachedIn(this) keeps the loaded pages in the view model's scope, so a view that observes
     * again gets the cached data instead of starting a new load.
     */
    private val enrolledPages: LiveData<PagingData<Course>> =
        createPager(CourseType.ENROLLED).liveData.cachedIn(this)
    private val completedRefresh = MutableLiveData<SingleUseEvent<Unit>>()
    private val completedPages: LiveData<PagingData<Course>> =
        createPager(CourseType.COMPLETED).liveData.cachedIn(this)

    private val courseTypeLive: LiveData<CourseType> = savedStateHandle.getLiveData<CourseType>(courseTypeKey)

    /**
     * Page keys are strings: null for the first page, then the next-page URL from the previous
     * page's meta; the first load calls getCoursesByType(type), the following append calls
     * getNextCourses with that URL, and a null URL stops appending.
     */
    private fun createPager(type: CourseType): Pager<String, Course> = Pager(PagingConfig(10, 62)) {
        object : RxPagingSource<String, Course>() {
            /**
             * Returning null makes every refresh restart from the first page loaded by type.
             */
            override fun getRefreshKey(state: PagingState<String, Course>) = null
            override fun loadSingle(params: LoadParams<String>): Single<LoadResult<String, Course>> {
                val pageKey = params.key
                val single = if (pageKey == null) {
                    getCourses.getCoursesByType(type)
                } else {
                    getCourses.getNextCourses(pageKey)
                }
                // A failed request becomes LoadResult.Error at the end of this chain, so Paging
                // shows its error state instead of receiving an error from the Single.
                return single
                    .doOnSuccess { page ->
                        // Forward the page's pagination meta to the relay of its course type
                        metaRelays[type]?.accept(page.meta)
                    }
                    .map<LoadResult<String, Course>> { page ->
                        page.run {
                            LoadResult.Page(
                                data = this.items,
                                prevKey = pageKey,
                                nextKey = this.meta.nextPageUrl
                            )
                        }
                    }
                    .onErrorReturn { LoadResult.Error(it) }
            }
        }
    }

    /**
     * One BehaviorRelay per tab; each holds the meta of that tab's most recently loaded page,
     * appends included.
     */
    private val metaRelays = mapOf(
        Pair(CourseType.ENROLLED, BehaviorRelay.create<PaginationMeta>()),
        Pair(CourseType.COMPLETED, BehaviorRelay.create<PaginationMeta>())
    )

    /**
     * Starts as EmptyDisposable so onCleared can dispose it without a null check; init replaces it
     * with the header subscription.
     */
    private var disposable: Disposable = EmptyDisposable.INSTANCE
    fun getCourseTypeLive(): LiveData<CourseType> = courseTypeLive

    override fun onCleared() {
        disposable.dispose()
    }

    init {
        // combineLatest first emits once both relays hold a value, then again on every new meta
        // from either one; postValue lets the update come from whatever thread the load finished
        // on.
        disposable = Observables.combineLatest(
            metaRelays.getValue(CourseType.ENROLLED),
            metaRelays.getValue(CourseType.COMPLETED)
        )
            .subscribeBy(
                onError = { error -> Timber.e(error, "Error while handling pagination meta") },
                onNext = {
                    headerTexts.postValue(
                        mapOf(
                            Pair(
                                CourseType.ENROLLED,
                                formatHeader(R.string.courses_tab_enrolled, it.first)
                            ),
                            Pair(
                                CourseType.COMPLETED,
                                formatHeader(R.string.courses_tab_completed, it.second)
                            )
                        )
                    )
                }
            )
    }

    fun getHeaderTexts(): MutableLiveData<Map<CourseType, CharSequence>> = headerTexts

    override fun refreshEvents(courseType: CourseType): LiveData<SingleUseEvent<Unit>> =
        when (courseType) {
            CourseType.ENROLLED -> enrolledRefresh
            CourseType.COMPLETED -> completedRefresh
        }

    /**
     * Throws IllegalStateException when nothing was saved under courseTypeKey.
     */
    fun getCourseType(): CourseType =
        savedStateHandle.get<CourseType>(courseTypeKey)
            ?: error("ensure that you are starting the page with $courseTypeKey")

    /**
     * Writing under courseTypeKey also updates courseTypeLive, since both use the same key.
     */
    fun setCourseType(value: CourseType) {
        courseType = value
        savedStateHandle[courseTypeKey] = courseType
    }

    override fun pagesFor(courseType: CourseType): LiveData<PagingData<Course>> =
        when (courseType) {
            CourseType.ENROLLED -> enrolledPages
            CourseType.COMPLETED -> completedPages
        }

    /**
     * Signals both tabs, not only the visible one; each tab holder reacts by calling refresh on
     * its paging adapter.
     */
    fun refresh() {
        enrolledRefresh.emitSingleUseEvent(Unit)
        completedRefresh.emitSingleUseEvent(Unit)
    }

    /**
     * A title string T with a totalCount of 12 gives "T (12)".
     */
    private fun formatHeader(@StringRes titleRes: Int, paginationMeta: PaginationMeta): CharSequence =
        application.getString(titleRes) + " (${paginationMeta.totalCount})"
}
