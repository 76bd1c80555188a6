package uk.co.valroro.feature.lms.domain

/**
 * The signed-in user's state in a course: enrolled, finished, and the lesson they are on.
 */
data class UserEnrollment(
    val enrolled: Boolean = false,
    val completed: Boolean = false,
    val currentLessonId: String? = null
)
