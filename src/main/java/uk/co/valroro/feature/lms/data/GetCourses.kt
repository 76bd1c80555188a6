/*
 * Loads course pages either by course type or by following a next-page value, maps each one
 * through the course mapper and keeps only the available courses.
 */
package uk.co.valroro.feature.lms.data

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.lms.domain.CourseType

class GetCourses @Inject constructor(
    private val courseMapper: CourseDto.Mapper,
    private val apiProvider: Provider<LmsApi>
) {
    private val lmsApi get() = apiProvider.get()

    fun getCoursesByType(type: CourseType): Single<Course.Page> {
        val result = lmsApi.getCoursesByType(type.toPath())
        return mapToPage(result)
    }

    fun getNextCourses(nextPage: String): Single<Course.Page> {
        val result = lmsApi.getNextCourses(nextPage)
        return mapToPage(result)
    }

    private fun mapToPage(single: Single<CourseDto.ListResponse>): Single<Course.Page> {
        return single.map { it.toCoursePage() }
    }

    private fun CourseDto.ListResponse.toCoursePage(): Course.Page {
        val page = courseMapper.mapPage(this)
        // Filtering after mapping keeps the page's other fields, so a page can hold fewer items
        // than the server sent, or none at all.
        return page.copy(items = page.items.filter { it.isAvailable })
    }
}
