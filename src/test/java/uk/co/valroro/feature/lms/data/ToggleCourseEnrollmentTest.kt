/*
 * Runs the enrol-and-leave cycle against a Backend stub with two registered accounts.
 * ToggleCourseEnrollment is invoked twice on one course. After each call, GetCourse, GetCourses
 * and GetCourseMembers read the state back through the same signed-in Retrofit. A second course is
 * added after the use cases are built, so the enrolled tab has to filter rather than list every
 * course.
 */
package uk.co.valroro.feature.lms.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.lms.domain.CourseType
import uk.co.valroro.lib.billingclient.BillingClientRx
import uk.co.valroro.lib.pagination.data.MetaDto
import uk.co.valroro.stubs.backend.Backend
import uk.co.valroro.stubs.backend.SignedIn

/** Course list, course page and course members jobs: the course button enrols, then leaves; the enrolled tab and the enrolled members list follow. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ToggleCourseEnrollmentTest {

    /**
     * JUnit creates a new instance for each test method, so every test starts its own Backend and
     * tearDown closes it.
     */
    private val backend = Backend.start("{}")
    private val accounts = SignedIn(backend)

    @After
    fun tearDown() = backend.close()

    private fun getCourseMapper() =
        CourseDto.Mapper(ImageMapper(), MetaDto.Mapper(), UserEnrollmentDto.Mapper(), DedicatedGroupDto.Mapper(ApplicationProvider.getApplicationContext()))

    @Test
    fun theButtonEnrolsThenLeavesAndTheEnrolledTabAndMembersFollow() {
        listOf("ann@example.com", "bo@example.com").forEach(accounts::register)
        val courseId = backend.addCourse("Pottery")
        val retrofit = accounts.retrofit("ann@example.com")
        // Each get builds a fresh LmsApi from the first account's Retrofit. All use cases share
        // this Provider, so every request is made as that account.
        val api = Provider { LmsApi.Module.lmsApi(retrofit) }
        // The billing factory throws if a client is ever requested, so the test passes only if the
        // course is handled as free.
        val getCourse = GetCourse(
            api,
            Provider { retrofit },
            getCourseMapper(),
            BillingClientRx.Factory { error("a free course needs no store") },
        )
        // The same call enrols on the first invocation and leaves on the second. It must therefore
        // act on the course's current state, which it can reach through getCourse.
        val toggle = ToggleCourseEnrollment(api, getCourse)
        val members = GetCourseMembers(api, MetaDto.Mapper(), ImageMapper())
        val enrolledTab = GetCourses(getCourseMapper(), api)
        // The account never joins this course, so the enrolled tab must still show only Pottery.
        backend.addCourse("Glazing")

        toggle(courseId).blockingAwait()
        assertTrue(getCourse.getCourse(courseId).blockingGet().isEnrolled)
        assertEquals(listOf("Pottery"), enrolledTab.getCoursesByType(CourseType.ENROLLED).blockingGet().items.map { it.title })
        // Members are requested with CourseType.ENROLLED. Only the first account enrolled, so
        // exactly one label is expected and the second registered account stays out.
        assertEquals(listOf("ann"), members.getCourseMembers(courseId, CourseType.ENROLLED, null).blockingGet().cells.map { it.label })

        // The second toggle reverses the first. Enrolment, the enrolled members list and the
        // enrolled tab must all fall back to false or empty.
        toggle(courseId).blockingAwait()
        assertEquals(false, getCourse.getCourse(courseId).blockingGet().isEnrolled)
        assertTrue(members.getCourseMembers(courseId, CourseType.ENROLLED, null).blockingGet().cells.isEmpty())
        assertTrue(enrolledTab.getCoursesByType(CourseType.ENROLLED).blockingGet().items.isEmpty())
    }
}
