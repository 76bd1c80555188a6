package uk.co.valroro.feature.lms.data

import io.reactivex.Completable
import javax.inject.Inject
import javax.inject.Provider

/**
 * Starts a course again from its first lesson.
 */
class RestartCourse @Inject constructor(
    private val apiProvider: Provider<LmsApi>
) {
    operator fun invoke(courseId: String): Completable = apiProvider.get().restartCourse(courseId)
}
