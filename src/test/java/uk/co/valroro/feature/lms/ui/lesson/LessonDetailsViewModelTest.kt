package uk.co.valroro.feature.lms.ui.lesson

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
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
        val retrofit = accounts.retrofit("ann@example.com")
        val api = Provider { LmsApi.Module.lmsApi(retrofit) }
        val getLesson = GetLesson(api, LessonDto.Mapper(ImageMapper(), MetaDto.Mapper(), UserEnrollmentDto.Mapper()))
        val application = ApplicationProvider.getApplicationContext<Application>()
        val getCourse = GetCourse(
            api,
            Provider { retrofit },
            CourseDto.Mapper(ImageMapper(), MetaDto.Mapper(), UserEnrollmentDto.Mapper(), DedicatedGroupDto.Mapper(application)),
            BillingClientRx.Factory { error("a free course needs no store") },
        )

        val viewModel = LessonDetailsViewModel(
            application,
            SavedStateHandle(mapOf(LessonDetailsViewModel.courseIdKey to course, LessonDetailsViewModel.lessonIdKey to first)),
            CompleteLesson(api, getLesson),
            ToggleLessonCompletion(getLesson, api),
            getCourse,
            getLesson,
            backend.url(),
            UpdateCurrentLesson(api),
        )
        awaitMain { viewModel.stateLiveData.value != null }
        val state = viewModel.stateLiveData.value!!.getOrThrow()
        assertEquals(listOf("Centering", "Pulling"), listOf(state.currentLesson.title, state.nextLesson?.title))
        assertTrue(viewModel.cacheFile.readText().contains("<p>Wet hands</p>"))
        assertTrue(getLesson.getLesson(course, first).blockingGet().isCurrent)

        viewModel.completeCurrentLesson()
        awaitMain { viewModel.markCompletedLiveData.value != null }
        val marked = viewModel.markCompletedLiveData.value!!
        assertEquals("Pulling", marked.lesson?.title)
        assertEquals(false, marked.courseCompleted)
        assertTrue(getLesson.getLesson(course, first).blockingGet().isCompleted)
    }
}
