package uk.co.valroro.feature.lms.domain

/**
 * The tabs of the course list; each type is also a path segment of the course endpoints.
 */
enum class CourseType {
    ENROLLED,
    COMPLETED;

    fun toPath(): String = name.lowercase()
}
