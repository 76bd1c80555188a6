/*
 * Shows one lesson from LessonDetailsViewModel. Each state sets the toolbar title and the
 * completion checkbox, loads the view model's cached page file into the web view through
 * BridgeFactory, and shows the next button only when a next lesson exists. Completion taps and the
 * next button call the view model, whose effects show an error toast or open another lesson
 * through popAndNavigateToLesson.
 */
package uk.co.valroro.feature.lms.ui.lesson

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject
import uk.co.valroro.feature.lms.domain.Lesson
import uk.co.valroro.feature.lms.ui.lmsNavigation
import uk.co.valroro.lib.network.ServerUrl
import uk.co.valroro.lib.resources.R

/**
 * One lesson: its page (written by the view model) in a web view, its completion switch, and a
 * button that completes it and goes on to the next lesson.
 */
abstract class LessonDetailsFragment : Fragment() {

    @Inject
    lateinit var bridgeFactory: BridgeFactory

    private val viewModel: LessonDetailsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_lesson_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Presenter(this, view)
    }

    /** Loads the lesson page with the server as its base, where its relative scripts resolve. */
    class BridgeFactory @Inject constructor(@ServerUrl private val serverUrl: String) {
        fun load(webView: WebView, page: File) {
            webView.settings.javaScriptEnabled = true
            // The trailing slash makes the server URL a directory, so relative paths in the page
            // resolve under it; the file is read whole on the calling thread.
            webView.loadDataWithBaseURL("$serverUrl/", page.readText(), "text/html", "UTF-8", null)
        }
    }

    class Presenter(private val fragment: LessonDetailsFragment, view: View) {
        private val viewModel = fragment.viewModel
        private val toolbar: Toolbar = ViewCompat.requireViewById(view, R.id.toolbar)
        private val webView: WebView = ViewCompat.requireViewById(view, R.id.lessonWebView)
        private val completed: CheckBox = ViewCompat.requireViewById(view, R.id.lessonCompleted)
        private val next: Button = ViewCompat.requireViewById(view, R.id.nextLesson)

        init {
            // The tap goes to the view model; showState later sets the box from the lesson's
            // isCompleted.
            completed.setOnClickListener { viewModel.onToggleCurrentCompletion() }
            viewModel.stateLiveData.observe(fragment.viewLifecycleOwner) { result ->
                result.onSuccess(::showState).onFailure { showError() }
            }
            viewModel.markCompletedLiveData.observe(fragment.viewLifecycleOwner) { effect ->
                if (effect.throwable != null) showError()
                effect.lesson?.let { openLesson(it) }
                effect.consume()
            }
            viewModel.toggleCompletionLiveData.observe(fragment.viewLifecycleOwner) { effect ->
                if (effect.throwable != null) showError()
                effect.consume()
            }
        }

        private fun showState(state: LessonDetailsViewModel.State) {
            toolbar.title = state.currentLesson.title
            completed.isChecked = state.currentLesson.isCompleted
            // The page is loaded from the cache file on every state, not from the lesson's content
            // field.
            fragment.bridgeFactory.load(webView, viewModel.cacheFile)
            next.visibility = if (state.nextLesson == null) View.GONE else View.VISIBLE
            // The listener captures this state's lessons, so a tap acts on the state shown last.
            next.setOnClickListener { onLessonClick(this, state.currentLesson, state.nextLesson, it) }
        }

        private fun openLesson(lesson: Lesson) {
            fragment.lmsNavigation().popAndNavigateToLesson(lesson.courseId.value, lesson.id.value)
        }

        private fun showError() {
            Toast.makeText(fragment.requireContext(), R.string.generic_error, Toast.LENGTH_SHORT).show()
        }

        companion object {
            /** A completed lesson goes straight on to the next; otherwise it is completed first. */
            @JvmStatic
            fun onLessonClick(presenter: Presenter, current: Lesson, next: Lesson?, view: View) {
                // For example, a completed lesson with a next one opens the next lesson directly.
                // An uncompleted lesson, or the last one, asks the view model to complete it, and
                // that effect may then open the next lesson.
                if (current.isCompleted && next != null) presenter.openLesson(next)
                else presenter.viewModel.completeCurrentLesson()
            }
        }
    }

    @AndroidEntryPoint
    class LessonDetailsEntryPoint : Hilt_LessonDetailsFragment_LessonDetailsEntryPoint()
}
