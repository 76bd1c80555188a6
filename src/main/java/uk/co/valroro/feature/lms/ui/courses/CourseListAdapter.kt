/*
 * Shows one tab's paged courses. Rows are diffed by course id and redrawn when any field differs.
 * Each row shows the title, the description and the course image with a theme-colour placeholder,
 * and a tap passes the bound course to the callback.
 */
package uk.co.valroro.feature.lms.ui.courses

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.image.ui.ImageLoader
import uk.co.valroro.feature.image.ui.Placeholder
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.resources.R

/**
 * The paged courses of one tab: image, title and description; a tap opens the course.
 */
internal class CourseListAdapter(
    private val onCourseClick: (Course) -> Unit
) : PagingDataAdapter<Course, CourseListAdapter.ViewHolder>(object : DiffUtil.ItemCallback<Course>() {
    override fun areItemsTheSame(oldItem: Course, newItem: Course): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Course, newItem: Course): Boolean = oldItem == newItem
}) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_course, parent, false), onCourseClick)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null item is a placeholder position and leaves the row unbound.
        getItem(position)?.let(holder::bind)
    }

    class ViewHolder(view: View, onCourseClick: (Course) -> Unit) : RecyclerView.ViewHolder(view) {
        private val image: ImageView = ViewCompat.requireViewById(view, R.id.courseImage)
        private val title: TextView = ViewCompat.requireViewById(view, R.id.courseTitle)
        private val description: TextView = ViewCompat.requireViewById(view, R.id.courseDescription)
        private var course: Course? = null

        init {
            // Reads whichever course was bound last; a tap before any bind does nothing.
            view.setOnClickListener { course?.let(onCourseClick) }
        }

        fun bind(course: Course) {
            // Stored first so the click listener opens the course this row now shows.
            this.course = course
            title.text = course.title
            description.text = course.description
            // The placeholder is a solid ColorDrawable in the ThemeColor.POST_DETAIL colour.
            val placeholder = Placeholder { ColorDrawable(ThemeColor.POST_DETAIL.colorInt(it)) }
            // Each bind starts a new load on the same ImageView, using the spec that
            // applyImageSpec fills.
            ImageLoader.LoadingContext(image).load { applyImageSpec(course, placeholder, this) }
        }

        companion object {
            @JvmStatic
            fun applyImageSpec(course: Course, placeholder: Placeholder, spec: ImageLoader.Spec) {
                spec.image = course.image
                spec.placeholder = placeholder
                spec.addDefaultTransition()
            }
        }
    }
}
