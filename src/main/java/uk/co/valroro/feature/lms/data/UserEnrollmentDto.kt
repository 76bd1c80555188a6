/*
 * Gson shape of a user's enrollment in a course and its mapping into the domain type. Missing
 * flags become false and the current lesson id passes through unchanged, null included.
 */
package uk.co.valroro.feature.lms.data

import com.google.gson.annotations.SerializedName
import javax.inject.Inject
import uk.co.valroro.feature.lms.domain.UserEnrollment

data class UserEnrollmentDto(
    @SerializedName("enrolled")
    val enrolled: Boolean? = null,
    @SerializedName("completed")
    val completed: Boolean? = null,
    @SerializedName("current_lesson_id")
    val currentLessonId: String? = null
) {
    /**
     * No dependencies, so the injected instance can also be constructed directly.
     */
    class Mapper @Inject constructor() {
        /**
         * A missing flag counts as false.
         */
        fun map(dto: UserEnrollmentDto): UserEnrollment = UserEnrollment(
            enrolled = dto.enrolled == true,
            completed = dto.completed == true,
            currentLessonId = dto.currentLessonId
        )
    }
}
