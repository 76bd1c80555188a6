/*
 * Supplies each course-type list with its paged courses and its one-shot refresh signals, both
 * keyed by CourseType.
 */
package uk.co.valroro.feature.lms.ui.courses

import androidx.lifecycle.LiveData
import androidx.paging.PagingData
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.lms.domain.CourseType
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent

interface CourseTypeDataHolder {

    fun refreshEvents(courseType: CourseType): LiveData<SingleUseEvent<Unit>>

    fun pagesFor(courseType: CourseType): LiveData<PagingData<Course>>

}
