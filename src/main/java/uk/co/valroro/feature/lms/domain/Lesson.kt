/*
 * A lesson as the app shows it, with its completion and current-lesson flags and its next lesson's
 * id, plus one page of lessons with its pagination meta.
 */
package uk.co.valroro.feature.lms.domain

import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.lib.pagination.domain.PaginationMeta

data class Lesson(
    val id: Id,
    val courseId: Course.Id,
    val title: String,
    val content: String? = null,
    val image: Image? = null,
    val isCompleted: Boolean = false,
    val isCurrent: Boolean = false,
    val nextLessonId: Id? = null
) {

    @JvmInline
    value class Id(val value: String) {
        override fun toString(): String = value
    }

    /**
     * course is the lessons' course once it has been loaded alongside them.
     */
    data class Page(val items: List<Lesson>, val meta: PaginationMeta, val course: Course? = null)
}
