/*
 * Turns the course id and type stored in SavedStateHandle into a paged member stream for
 * MembersListFragment. Both values are read once, at construction, so a bad argument fails before
 * any loading starts. The Pager then creates a new MembersSource with 20-item pages for each load
 * generation.
 */
package uk.co.valroro.feature.lms.ui.members

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.liveData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import uk.co.valroro.feature.lms.data.GetCourseMembers
import uk.co.valroro.feature.lms.domain.CourseType
import uk.co.valroro.lib.design.member.MembersGroupView

/**
 * A course's members of one type (enrolled or completed), page by page, from the page's link
 * arguments: the course id and the type's path form.
 */
@HiltViewModel
class MembersListViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val getCourseMembers: GetCourseMembers,
) : ViewModel() {

    private val courseId: String = savedStateHandle.get<String>(courseIdKey) ?: error("course id should not be null")
    /**
     * The name is uppercased before the lookup, so "enrolled" finds ENROLLED. A missing key throws
     * NullPointerException, and an unknown name throws IllegalArgumentException.
     */
    private val courseType: CourseType = CourseType.valueOf(savedStateHandle.get<String>(courseTypeKey)!!.uppercase())

    /**
     * cachedIn keeps loaded pages in the ViewModel's scope, so a rebuilt view resubscribes without
     * fetching them again.
     */
    val members: LiveData<PagingData<MembersGroupView.Cell>> =
        Pager(PagingConfig(20)) { MembersSource(getCourseMembers, courseId, courseType) }.liveData.cachedIn(this)

    companion object {
        const val courseIdKey = "course_id"
        const val courseTypeKey = "course_type"
    }
}
