/*
 * Builds the course page from CourseDetailsViewModel. A Presenter made for each new view binds the
 * toolbar, description, buttons, group link and paged lesson list, and observes the view model
 * with the view's lifecycle. Enrolment and restart clicks go to the view model, which changes the
 * course, then reloads it and refreshes the lessons. Group, members and lesson taps navigate
 * through lmsNavigation.
 */
package uk.co.valroro.feature.lms.ui.course

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.lms.domain.CourseType
import uk.co.valroro.feature.lms.domain.Lesson
import uk.co.valroro.feature.lms.ui.lmsNavigation
import uk.co.valroro.lib.androidx.lifecycle.observeEvent
import uk.co.valroro.lib.resources.R

/**
 * A course's page: its description, a button that enrols in it or leaves it, a restart for an
 * enrolled member, the link to the course's group, its members and its lessons; a tap on a lesson
 * opens it.
 */
abstract class CourseDetailsPageFragment : Fragment() {

    /**
     * Scoped to the fragment, not to its view, so the course and the cached lesson pages outlive a
     * rebuilt view; the Hilt base supplies its factory.
     */
    private val viewModel: CourseDetailsViewModel by viewModels()

    /** Whether the page has shown; shown again (back from a lesson), it loads its course and lessons again. */
    private var shown = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_course_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The Presenter is not kept in a field; the listeners and observers it registers hold it
        // for as long as the view lives.
        Presenter(this, view)
        // The view model loaded the course when it was made, so only a later view reloads; setting
        // shown afterwards keeps the first view from loading twice.
        if (shown) viewModel.reload()
        shown = true
    }

    class Presenter(private val fragment: CourseDetailsPageFragment, view: View) {
        private val viewModel = fragment.viewModel
        private val toolbar: Toolbar = ViewCompat.requireViewById(view, R.id.toolbar)
        private val description: TextView = ViewCompat.requireViewById(view, R.id.courseDescription)
        private val enrollment: Button = ViewCompat.requireViewById(view, R.id.courseEnrollment)
        private val restart: Button = ViewCompat.requireViewById(view, R.id.courseRestart)
        private val group: Button = ViewCompat.requireViewById(view, R.id.courseGroup)
        private val lessons = LessonsAdapter(::onLessonClick)

        init {
            // Observers use the view's lifecycle, so each rebuilt view gets its own observers and
            // the old ones stop when their view is destroyed.
            val owner = fragment.viewLifecycleOwner
            ViewCompat.requireViewById<RecyclerView>(view, R.id.courseLessons).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = lessons
            }
            enrollment.setOnClickListener { viewModel.toggleEnrollment() }
            restart.setOnClickListener { viewModel.restart() }
            ViewCompat.requireViewById<Button>(view, R.id.courseMembers).setOnClickListener {
                // Members are always requested with CourseType.ENROLLED.
                fragment.lmsNavigation().navigateToMembers(viewModel.courseId, CourseType.ENROLLED)
            }
            viewModel.courseLiveData.observe(owner) { result -> result.onSuccess(::showCourse).onFailure { showError() } }
            viewModel.lessons.observe(owner) { lessons.submitData(owner.lifecycle, it) }
            // A refresh builds a new LessonsSource, which starts again from the first page because
            // it gives no refresh key.
            viewModel.refreshEvents.observeEvent(owner) { lessons.refresh() }
            viewModel.errors.observeEvent(owner) { showError() }
        }

        private fun showCourse(course: Course) {
            toolbar.title = course.title
            description.text = course.description
            enrollment.setText(if (course.isEnrolled) R.string.course_unenroll else R.string.course_enroll)
            restart.visibility = if (course.isEnrolled) View.VISIBLE else View.GONE
            // Held locally so the click listener acts on this course's group, not on one from a
            // later update; null hides the button and makes its click do nothing.
            val dedicatedGroup = course.dedicatedGroup
            group.visibility = if (dedicatedGroup == null) View.GONE else View.VISIBLE
            group.text = dedicatedGroup?.label
            group.setOnClickListener { dedicatedGroup?.let { fragment.lmsNavigation().navigateToGroup(it.key) } }
        }

        private fun onLessonClick(lesson: Lesson) {
            fragment.lmsNavigation().navigateToLesson(lesson.courseId.value, lesson.id.value)
        }

        private fun showError() {
            Toast.makeText(fragment.requireContext(), R.string.generic_error, Toast.LENGTH_SHORT).show()
        }
    }

    @AndroidEntryPoint
    class CourseDetailsEntryPoint : Hilt_CourseDetailsPageFragment_CourseDetailsEntryPoint()
}
