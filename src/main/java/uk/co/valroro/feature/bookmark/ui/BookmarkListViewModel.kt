/*
 * Turns the checked filter view ids reported by the screen into first-page bookmark query params.
 * It keeps the selection across process death through SavedStateHandle. setCheckedIds stores the
 * ids and pushes their types into a relay. The chain built in init debounces those types and
 * merges in the restored selection, and each result is posted to params. The subscription lives
 * until onCleared.
 */
package uk.co.valroro.feature.bookmark.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.jakewharton.rxrelay2.PublishRelay
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import java.util.EnumSet
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import uk.co.valroro.feature.bookmark.R
import uk.co.valroro.feature.bookmark.domain.BookmarkGetParams
import uk.co.valroro.feature.bookmark.domain.BookmarkType

@HiltViewModel
internal class BookmarkListViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val typesRelay = PublishRelay.create<EnumSet<BookmarkType>>()

    private val disposables = CompositeDisposable()

    /**
     * Backed by the same key that setCheckedIds writes, so observers get restored ids and every
     * later change.
     */
    val checkedIds = savedStateHandle.getLiveData<IntArray?>(FILTERS_KEY)

    val params = MutableLiveData<BookmarkGetParams.Indexed>()

    init {
        val types = savedStateHandle.get<IntArray>(FILTERS_KEY)?.toTypes() ?: EnumSet.noneOf(BookmarkType::class.java)

        // Restored filters are emitted at once, later changes are debounced.
        disposables += typesRelay
            .debounce(DEBOUNCE_MILLIS, TimeUnit.MILLISECONDS)
            .mergeWith(Observable.just(types))
            .subscribeBy(onNext = ::onDebouncedTypes)
    }

    fun setCheckedIds(checkedIds: IntArray) {
        savedStateHandle[FILTERS_KEY] = checkedIds
        typesRelay.accept(checkedIds.toTypes())
    }

    /**
     * Example: [R.id.posts_filter] gives {POST}, and an array with neither id gives an empty set.
     * The empty case is branched because EnumSet.copyOf throws on an empty plain list.
     */
    private fun IntArray.toTypes(): EnumSet<BookmarkType> = buildList<BookmarkType> {
        if (this@toTypes.contains(R.id.folders_filter)) add(BookmarkType.FOLDER)
        if (this@toTypes.contains(R.id.posts_filter)) add(BookmarkType.POST)
    }.let { if (it.isEmpty()) EnumSet.noneOf(BookmarkType::class.java) else EnumSet.copyOf(it) }

    private fun onDebouncedTypes(types: EnumSet<BookmarkType>) {
        // postValue is needed because debounce emits on a computation thread. If several values
        // are posted before the main thread runs, observers see only the last.
        params.postValue(BookmarkGetParams.Indexed(page = 1, types = types))
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    private companion object {

        const val FILTERS_KEY = "filters"
        const val DEBOUNCE_MILLIS = 400L
    }
}
