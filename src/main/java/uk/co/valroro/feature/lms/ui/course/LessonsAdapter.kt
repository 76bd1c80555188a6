/*
 * Shows a course's paged lessons in a RecyclerView. Rows are diffed by lesson id and redrawn when
 * any field differs. Each row shows the title and a completed mark, and a tap passes the row's
 * lesson to the callback the page supplied.
 */
package uk.co.valroro.feature.lms.ui.course

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.lms.domain.Lesson
import uk.co.valroro.lib.resources.R

/**
 * The paged lessons of a course: title, and whether the member completed it; a tap opens the
 * lesson.
 */
internal class LessonsAdapter(
    private val onLessonClick: (Lesson) -> Unit
) : PagingDataAdapter<Lesson, LessonsAdapter.ViewHolder>(object : DiffUtil.ItemCallback<Lesson>() {
    override fun areItemsTheSame(oldItem: Lesson, newItem: Lesson): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Lesson, newItem: Lesson): Boolean = oldItem == newItem
}) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_lesson, parent, false), onLessonClick)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItem is null for a placeholder position; such a row is left as it was.
        getItem(position)?.let(holder::bind)
    }

    class ViewHolder(view: View, onLessonClick: (Lesson) -> Unit) : RecyclerView.ViewHolder(view) {
        private val title: TextView = ViewCompat.requireViewById(view, R.id.lessonTitle)
        private val completed: View = ViewCompat.requireViewById(view, R.id.lessonCompleted)
        private var lesson: Lesson? = null

        init {
            // The listener reads the lesson bound last, so a recycled row opens its new lesson; a
            // tap before any bind does nothing.
            view.setOnClickListener { lesson?.let(onLessonClick) }
        }

        fun bind(lesson: Lesson) {
            // Stored before the views are set, so the click listener and the shown title always
            // refer to the same lesson.
            this.lesson = lesson
            title.text = lesson.title
            completed.visibility = if (lesson.isCompleted) View.VISIBLE else View.GONE
        }
    }
}
