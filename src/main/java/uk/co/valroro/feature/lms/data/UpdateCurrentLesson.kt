package uk.co.valroro.feature.lms.data

import io.reactivex.Completable
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.lms.domain.Lesson

/**
 * Records the lesson as the one the user is on in its course.
 */
class UpdateCurrentLesson @Inject constructor(
    private val apiProvider: Provider<LmsApi>
) {
    operator fun invoke(courseId: Course.Id, lessonId: Lesson.Id): Completable =
        apiProvider.get().updateCurrentLesson(courseId.value, lessonId.value)
}
