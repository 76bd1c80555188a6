/*
 * Reads the lesson through GetLesson and flips its completion on the server. A completed lesson
 * gets the DELETE completion call and any other gets the POST. A failed read ends the Completable
 * with that error and sends no request.
 */
package uk.co.valroro.feature.lms.data

import io.reactivex.Completable
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.lms.domain.Lesson

/**
 * Completes a lesson that is not completed, and takes the completion back from one that is.
 */
class ToggleLessonCompletion @Inject constructor(
    private val getLesson: GetLesson,
    private val apiProvider: Provider<LmsApi>
) {
    private val lmsApi get() = apiProvider.get()

    operator fun invoke(courseId: Course.Id, lessonId: Lesson.Id): Completable =
        getLesson.getLesson(courseId.value, lessonId.value)
            .flatMapCompletable { toggle(courseId.value, lessonId.value, it) }

    /**
     * The choice rests on the state just read, so two quick toggles can both see the same state.
     */
    private fun toggle(courseId: String, lessonId: String, lesson: Lesson): Completable =
        if (lesson.isCompleted) {
            lmsApi.uncompleteLesson(courseId, lessonId)
        } else {
            lmsApi.completeLesson(courseId, lessonId)
        }
}
