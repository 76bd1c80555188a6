/*
 * Gson shapes of lesson JSON and the mapping into domain Lesson values. Each lesson response or
 * list page carries the user's enrollment alongside the lessons. The mapper uses it to mark which
 * lesson is the current one. Lessons without an id or title are dropped, and the course id comes
 * from the caller rather than the JSON.
 */
package uk.co.valroro.feature.lms.data

import com.google.gson.annotations.SerializedName
import javax.inject.Inject
import uk.co.valroro.feature.image.data.ImageDto
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.lms.domain.Lesson
import uk.co.valroro.lib.pagination.data.MetaDto

data class LessonDto(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("content")
    val content: String? = null,
    @SerializedName("image")
    val image: ImageDto? = null,
    @SerializedName("completed")
    val completed: Boolean? = null,
    @SerializedName("next_lesson_id")
    val nextLessonId: String? = null
) {
    /**
     * The lesson comes with the user's enrollment in its course, which tells the current lesson.
     */
    data class Response(
        @SerializedName("lesson")
        val lesson: LessonDto? = null,
        @SerializedName("user_enrollment")
        val userEnrollment: UserEnrollmentDto? = null
    )

    /**
     * A single enrollment sits at list level and is applied to every lesson in the page.
     */
    data class ListResponse(
        @SerializedName("data")
        val data: List<LessonDto>? = null,
        @SerializedName("meta")
        val meta: MetaDto? = null,
        @SerializedName("user_enrollment")
        val userEnrollment: UserEnrollmentDto? = null
    )

    class Mapper @Inject constructor(
        private val imageMapper: ImageMapper,
        private val metaMapper: MetaDto.Mapper,
        private val userEnrollmentMapper: UserEnrollmentDto.Mapper
    ) {
        fun map(courseId: String, response: Response): Lesson? =
            response.lesson?.let { map(courseId, it, response.userEnrollment) }

        /**
         * A missing data list gives an empty page; each lesson is checked against the same
         * enrollment, so at most the lessons whose id equals the current lesson id are marked
         * current.
         */
        fun mapPage(courseId: String, response: ListResponse): Lesson.Page = Lesson.Page(
            items = response.data.orEmpty().mapNotNull { map(courseId, it, response.userEnrollment) },
            meta = metaMapper.map(response.meta)
        )

        /**
         * A lesson without an id or title maps to null.
         */
        private fun map(courseId: String, dto: LessonDto, enrollment: UserEnrollmentDto?): Lesson? {
            // The id is checked before the enrollment is mapped, so lessons without an id skip
            // that work.
            val id = dto.id ?: return null
            val currentLessonId = enrollment?.let(userEnrollmentMapper::map)?.currentLessonId
            // With no enrollment or no current lesson id, the null never equals the lesson id, so
            // no lesson is current. A null completed flag counts as not completed, and an empty
            // next lesson id becomes null.
            return Lesson(
                id = Lesson.Id(id),
                courseId = Course.Id(courseId),
                title = dto.title ?: return null,
                content = dto.content,
                image = dto.image?.let { imageMapper.map(it) },
                isCompleted = dto.completed == true,
                isCurrent = currentLessonId == id,
                nextLessonId = dto.nextLessonId?.takeIf { it.isNotEmpty() }?.let { Lesson.Id(it) }
            )
        }
    }
}
