/*
 * Fetches the lesson through GetLesson and, only when it is not yet completed, calls the
 * completion endpoint. An error from either the read or the API call ends the returned Completable
 * with that error.
 */
package uk.co.valroro.feature.lms.data

import io.reactivex.Completable
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.lms.domain.Lesson

/**
 * Marks a lesson completed; a lesson already completed is left as it is.
 */
class CompleteLesson @Inject constructor(
    private val apiProvider: Provider<LmsApi>,
    private val getLesson: GetLesson
) {
    /**
     * Resolved from the provider on each use instead of once at construction.
     */
    private val lmsApi get() = apiProvider.get()

    operator fun invoke(courseId: Course.Id, lessonId: Lesson.Id): Completable =
        getLesson.getLesson(courseId.value, lessonId.value)
            .flatMapCompletable { complete(courseId.value, lessonId.value, it) }

    /**
     * The completion state comes from the freshly read lesson, so a lesson already completed costs
     * no second request.
     */
    private fun complete(courseId: String, lessonId: String, lesson: Lesson): Completable =
        if (lesson.isCompleted) Completable.complete() else lmsApi.completeLesson(courseId, lessonId)
}
