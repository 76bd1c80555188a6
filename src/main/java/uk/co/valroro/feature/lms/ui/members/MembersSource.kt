package uk.co.valroro.feature.lms.ui.members

import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource
import io.reactivex.Single
import uk.co.valroro.feature.lms.data.GetCourseMembers
import uk.co.valroro.feature.lms.domain.CourseType
import uk.co.valroro.feature.lms.domain.MembersPage
import uk.co.valroro.lib.design.member.MembersGroupView

/**
 * A course's members, page by page. Keys are page numbers: a null key asks for the first page, and
 * a page whose meta has a next-page URL is followed by the next number. Failures become
 * LoadResult.Error.
 */
class MembersSource(
    private val getCourseMembers: GetCourseMembers,
    private val courseId: String,
    private val courseType: CourseType,
) : RxPagingSource<Int, MembersGroupView.Cell>() {

    // With no refresh key, every refresh starts again from the first page.
    override fun getRefreshKey(state: PagingState<Int, MembersGroupView.Cell>): Int? = null

    override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, MembersGroupView.Cell>> =
        getCourseMembers.getCourseMembers(courseId, courseType, params.key)
            .map { page -> toLoadResult(this, params, page) }
            .onErrorReturn { errorResult(it) }

    companion object {
        private const val FIRST_PAGE = 1

        // Reached by the Java and Kotlin CallbackDispatcher as well as by loadSingle.
        @JvmStatic
        fun toLoadResult(source: MembersSource, params: LoadParams<*>, page: MembersPage): LoadResult<Int, MembersGroupView.Cell> {
            val pageNumber = params.key as Int? ?: FIRST_PAGE
            return LoadResult.Page(
                data = page.cells,
                prevKey = null,
                nextKey = if (page.meta.nextPageUrl != null) pageNumber + 1 else null,
            )
        }

        @JvmStatic
        fun errorResult(throwable: Throwable): LoadResult<Int, MembersGroupView.Cell> = LoadResult.Error(throwable)
    }
}
