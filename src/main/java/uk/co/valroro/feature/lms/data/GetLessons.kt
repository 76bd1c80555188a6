package uk.co.valroro.feature.lms.data

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.lms.domain.Lesson

/**
 * A page of a course's lessons together with the course they belong to. A null next page asks
 * for the first page.
 */
class GetLessons @Inject constructor(
    private val lessonMapper: LessonDto.Mapper,
    private val getCourse: GetCourse,
    private val apiProvider: Provider<LmsApi>
) {
    private val lmsApi get() = apiProvider.get()

    operator fun invoke(courseId: String, nextPage: String? = null): Single<Lesson.Page> =
        (nextPage?.let(lmsApi::getNextLessons) ?: lmsApi.getLessons(courseId))
            .map { onListResponse(courseId, it) }
            .flatMap { onPage(courseId, it) }

    private fun onListResponse(courseId: String, response: LessonDto.ListResponse): Lesson.Page =
        lessonMapper.mapPage(courseId, response)

    private fun onPage(courseId: String, page: Lesson.Page): Single<Lesson.Page> =
        getCourse.getCourse(courseId).map { onCourseLoaded(page, it) }

    private fun onCourseLoaded(page: Lesson.Page, course: Course): Lesson.Page =
        page.copy(course = course)

    companion object {
        // GetLessonsFunction, the Java dispatcher of the two steps above, calls them through these.
        @JvmStatic
        fun onListResponse(getLessons: GetLessons, courseId: String, response: LessonDto.ListResponse): Lesson.Page =
            getLessons.onListResponse(courseId, response)

        @JvmStatic
        fun onPage(getLessons: GetLessons, courseId: String, page: Lesson.Page): Single<Lesson.Page> =
            getLessons.onPage(courseId, page)
    }
}
