/*
 * Fetches one lesson and maps it together with its course id; if the mapper yields null, the empty
 * Maybe becomes a NoSuchElementException through toSingle.
 */
package uk.co.valroro.feature.lms.data

import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.lms.domain.Lesson

class GetLesson @Inject constructor(
    private val apiProvider: Provider<LmsApi>,
    private val lessonMapper: LessonDto.Mapper
) {

    private val lmsApi get() = apiProvider.get()

    fun getLesson(courseId: String, lessonId: String): Single<Lesson> {
        return lmsApi.getLesson(courseId, lessonId)
            .flatMapMaybe { it.toMaybeLesson(courseId) }
            .toSingle()
    }

    private fun LessonDto.Response.toMaybeLesson(courseId: String): Maybe<Lesson> {
        // fromCallable also turns an exception from the mapper into an error signal rather than a
        // throw.
        return Maybe.fromCallable { lessonMapper.map(courseId, this) }
    }
}
