/*
 * Drives LessonDetailsViewModel against a Backend stub holding one course with two lessons. One
 * test uses the view model alone; the other opens LessonDetailsFragment from a deep link inside a
 * NavHostController. lessonViewModel wires the real data use cases to one signed-in account.
 * getLesson builds a separate GetLesson, so the tests read the server's lesson state independently
 * of the view model. Screen subclasses the fragment so its view model is built from that same
 * wiring rather than from the fragment's default factory.
 */
package uk.co.valroro.feature.lms.ui.lesson

import android.app.Application
import android.net.Uri
import android.webkit.WebView
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.navigation.NoOpNavigator
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uk.co.valroro.R
import uk.co.valroro.awaitMain
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.lms.data.CompleteLesson
import uk.co.valroro.feature.lms.data.CourseDto
import uk.co.valroro.feature.lms.data.DedicatedGroupDto
import uk.co.valroro.feature.lms.data.GetCourse
import uk.co.valroro.feature.lms.data.GetLesson
import uk.co.valroro.feature.lms.data.LessonDto
import uk.co.valroro.feature.lms.data.LmsApi
import uk.co.valroro.feature.lms.data.ToggleLessonCompletion
import uk.co.valroro.feature.lms.data.UpdateCurrentLesson
import uk.co.valroro.feature.lms.data.UserEnrollmentDto
import uk.co.valroro.lib.billingclient.BillingClientRx
import uk.co.valroro.lib.pagination.data.MetaDto
import uk.co.valroro.stubs.backend.Backend
import uk.co.valroro.stubs.backend.SignedIn

/** Lesson job: a lesson opens as the member's current one with its page written, and completing it leads on to the next lesson. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LessonDetailsViewModelTest {

    /**
     * Each test instance gets its own Backend, closed in tearDown.
     */
    private val backend = Backend.start("{}")

    @After
    fun tearDown() = backend.close()

    @Test
    fun aLessonOpensAsCurrentAndCompletingItLeadsToTheNext() {
        val accounts = SignedIn(backend)
        accounts.register("ann@example.com")
        val course = backend.addCourse("Pottery")
        val first = backend.addLesson(course, "Centering", "<p>Wet hands</p>")
        backend.addLesson(course, "Pulling", "<p>Slowly</p>")
        // The SavedStateHandle carries the course and lesson ids under the view model's own keys,
        // the way navigation arguments would supply them.
        val viewModel = lessonViewModel(accounts, SavedStateHandle(mapOf(LessonDetailsViewModel.courseIdKey to course, LessonDetailsViewModel.lessonIdKey to first)))
        // Loading happens asynchronously, so the test waits on the main thread until stateLiveData
        // has a value before reading it.
        awaitMain { viewModel.stateLiveData.value != null }
        // getOrThrow raises a failed load at this point, so an error shows up as an exception
        // rather than as a wrong title.
        val state = viewModel.stateLiveData.value!!.getOrThrow()
        // The next lesson expected is the one added right after the opened lesson.
        assertEquals(listOf("Centering", "Pulling"), listOf(state.currentLesson.title, state.nextLesson?.title))
        // Only containment is checked, so any markup the view model writes around the lesson body
        // is left unpinned.
        assertTrue(viewModel.cacheFile.readText().contains("<p>Wet hands</p>"))
        // Reading through a separate GetLesson confirms that opening the lesson marked it current
        // on the server, not only in the view model.
        assertTrue(getLesson(accounts).getLesson(course, first).blockingGet().isCurrent)

        // Completing the lesson publishes to markCompletedLiveData. The published value carries
        // the next lesson and whether the course is now finished.
        viewModel.completeCurrentLesson()
        awaitMain { viewModel.markCompletedLiveData.value != null }
        val marked = viewModel.markCompletedLiveData.value!!
        assertEquals("Pulling", marked.lesson?.title)
        // courseCompleted stays false because a second lesson remains.
        assertEquals(false, marked.courseCompleted)
        // The server must now report the first lesson as completed.
        assertTrue(getLesson(accounts).getLesson(course, first).blockingGet().isCompleted)
    }

    /** The lesson screen opens from the app's link and its next button completes the lesson and opens the next one. */
    @Test
    fun theLessonScreenOpensFromItsLinkAndGoesOnToTheNextLesson() {
        val accounts = SignedIn(backend)
        accounts.register("ann@example.com")
        val course = backend.addCourse("Pottery")
        val first = backend.addLesson(course, "Centering", "<p>Wet hands</p>")
        val second = backend.addLesson(course, "Pulling", "<p>Slowly</p>")
        // setup moves the activity through create, start and resume, so the fragment can be added
        // and committed immediately.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The screen's layout holds an appcompat Toolbar, which needs an AppCompat theme to
        // inflate.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val navigation = NavHostController(activity).apply {
            // NoOpNavigator is registered both as the default and under the name fragment. The
            // graph's fragment destinations can then be navigated without creating fragments; only
            // the back stack and its arguments change.
            NoOpNavigator().let { navigatorProvider.addNavigator(it); navigatorProvider.addNavigator("fragment", it) }
            setGraph(R.navigation.nav_graph_bottom_menu)
            // Navigating by the deep link URI fills the current back-stack entry's arguments with
            // the course and lesson ids the graph extracts from it.
            navigate(Uri.parse("deeplink://course/$course/lesson/$first"))
        }
        // The fragment receives those arguments, and createSavedStateHandle inside Screen turns
        // them into the handle passed to lessonViewModel.
        val screen = Screen { lessonViewModel(accounts, it) }.apply { arguments = navigation.currentBackStackEntry!!.arguments }
        // The bridge factory gets the same backend URL that the view model receives.
        screen.bridgeFactory = LessonDetailsFragment.BridgeFactory(backend.url())
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        // Attaching the controller to the fragment's view lets navigation from inside the fragment
        // reach this controller. That is how the next-lesson click becomes visible to the test.
        Navigation.setViewNavController(screen.requireView(), navigation)

        awaitMain { screen.requireView().findViewById<Toolbar>(R.id.toolbar).title == "Centering" }
        // Robolectric's shadow WebView records the last loadDataWithBaseURL call, so the loaded
        // HTML can be checked without rendering.
        assertTrue(shadowOf(screen.requireView().findViewById<WebView>(R.id.lessonWebView)).lastLoadDataWithBaseURL.data.contains("<p>Wet hands</p>"))
        screen.requireView().findViewById<Button>(R.id.nextLesson).performClick()
        // The next lesson counts as opened once the current back-stack entry carries the second
        // lesson's id under lesson_id.
        awaitMain { navigation.currentBackStackEntry!!.arguments!!.getString("lesson_id") == second }
        assertTrue(getLesson(accounts).getLesson(course, first).blockingGet().isCompleted)
    }

    /**
     * Overrides defaultViewModelProviderFactory so the fragment's view model comes from create.
     * createSavedStateHandle builds the handle from the creation extras, which include the
     * fragment's arguments.
     */
    class Screen(private val create: (SavedStateHandle) -> LessonDetailsViewModel) : LessonDetailsFragment() {
        override val defaultViewModelProviderFactory: ViewModelProvider.Factory
            get() = viewModelFactory { initializer { create(createSavedStateHandle()) } }
    }

    /**
     * Each call builds a new GetLesson over a new LmsApi provider, all signed in as the first
     * account.
     */
    private fun getLesson(accounts: SignedIn) =
        GetLesson(api(accounts), LessonDto.Mapper(ImageMapper(), MetaDto.Mapper(), UserEnrollmentDto.Mapper()))

    private fun api(accounts: SignedIn): Provider<LmsApi> {
        val retrofit = accounts.retrofit("ann@example.com")
        return Provider { LmsApi.Module.lmsApi(retrofit) }
    }

    private fun lessonViewModel(accounts: SignedIn, savedStateHandle: SavedStateHandle): LessonDetailsViewModel {
        val api = api(accounts)
        val getLesson = getLesson(accounts)
        val application = ApplicationProvider.getApplicationContext<Application>()
        // The billing factory throws if it is used, so the lesson's course must need no purchase.
        val getCourse = GetCourse(
            api,
            Provider { accounts.retrofit("ann@example.com") },
            CourseDto.Mapper(ImageMapper(), MetaDto.Mapper(), UserEnrollmentDto.Mapper(), DedicatedGroupDto.Mapper(application)),
            BillingClientRx.Factory { error("a free course needs no store") },
        )
        // CompleteLesson, ToggleLessonCompletion and UpdateCurrentLesson share one api provider
        // and one getLesson, so every write and read goes through the same account.
        return LessonDetailsViewModel(
            application,
            savedStateHandle,
            CompleteLesson(api, getLesson),
            ToggleLessonCompletion(getLesson, api),
            getCourse,
            getLesson,
            backend.url(),
            UpdateCurrentLesson(api),
        )
    }
}
