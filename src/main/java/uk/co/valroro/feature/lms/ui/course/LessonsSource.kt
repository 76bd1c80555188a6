package uk.co.valroro.feature.lms.ui.course

import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource
import io.reactivex.Single
import uk.co.valroro.feature.lms.data.GetLessons
import uk.co.valroro.feature.lms.domain.Lesson

/**
 * A course's lessons, page by page. A null key loads the first page; later keys are the next-page
 * URLs from each page's meta. Failures become LoadResult.Error.
 */
class LessonsSource(
    private val getLessons: GetLessons,
    private val courseId: String,
) : RxPagingSource<String, Lesson>() {

    // With no refresh key, every refresh starts again from the first page.
    override fun getRefreshKey(state: PagingState<String, Lesson>): String? = null

    override fun loadSingle(params: LoadParams<String>): Single<LoadResult<String, Lesson>> =
        getLessons(courseId, params.key)
            .map { page -> toLoadResult(this, params, page) }
            .onErrorReturn { errorResult(it) }

    companion object {
        // Reached by the Java and Kotlin CallbackDispatcher as well as by loadSingle.
        @JvmStatic
        fun toLoadResult(source: LessonsSource, params: LoadParams<*>, page: Lesson.Page): LoadResult<String, Lesson> =
            LoadResult.Page(data = page.items, prevKey = null, nextKey = page.meta.nextPageUrl)

        @JvmStatic
        fun errorResult(throwable: Throwable): LoadResult<String, Lesson> = LoadResult.Error(throwable)
    }
}
