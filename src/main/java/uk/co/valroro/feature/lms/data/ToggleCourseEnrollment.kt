/*
 * Reads the course through GetCourse, then unenrolls if it shows the user enrolled and enrolls
 * otherwise. A failed read ends the Completable with that error and sends no enrollment request.
 */
package uk.co.valroro.feature.lms.data

import io.reactivex.Completable
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.lms.domain.Course

/**
 * Reads the course first: an enrolled user leaves it, anyone else enrols.
 */
class ToggleCourseEnrollment @Inject constructor(
    private val apiProvider: Provider<LmsApi>,
    private val getCourse: GetCourse
) {
    private val lmsApi get() = apiProvider.get()

    operator fun invoke(courseId: String): Completable =
        getCourse.getCourse(courseId).flatMapCompletable { onEnrollmentToggled(courseId, it) }

    /**
     * isEnrolled is false when the course has no enrollment, so such a course is enrolled.
     */
    private fun onEnrollmentToggled(courseId: String, course: Course): Completable =
        if (course.isEnrolled) lmsApi.unenroll(courseId) else lmsApi.enroll(courseId)
}
