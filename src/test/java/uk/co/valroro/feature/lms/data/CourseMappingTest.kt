/*
 * Checks how course DTOs become domain courses. One test drives GetCourses through an LmsApi built
 * as a JDK dynamic proxy that answers only getCoursesByType. The other calls the shared
 * CourseDto.Mapper directly. Both tests use one mapper, assembled from image, meta, enrollment and
 * dedicated-group mappers. The dedicated-group mapper is given the Robolectric application
 * context.
 */
package uk.co.valroro.feature.lms.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import io.reactivex.Single
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.lms.domain.CourseType
import uk.co.valroro.lib.pagination.data.MetaDto

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CourseMappingTest {

    private val mapper = CourseDto.Mapper(
        ImageMapper(),
        MetaDto.Mapper(),
        UserEnrollmentDto.Mapper(),
        DedicatedGroupDto.Mapper(ApplicationProvider.getApplicationContext())
    )

    @Test
    fun `courses the server marks unavailable are left out of the page`() {
        val response = CourseDto.ListResponse(
            data = listOf(
                CourseDto(id = "1", title = "Open"),
                CourseDto(id = "2", title = "Closed", available = false)
            )
        )
        // The proxy throws UnsupportedOperationException for any LmsApi method other than
        // getCoursesByType, so the test also shows that GetCourses makes no other call. The call
        // arguments are ignored, so any course type gets the same canned response.
        val api = Proxy.newProxyInstance(LmsApi::class.java.classLoader, arrayOf(LmsApi::class.java)) { _, method, _ ->
            if (method.name == "getCoursesByType") Single.just(response) else throw UnsupportedOperationException(method.name)
        } as LmsApi

        // The trailing lambda hands GetCourses the proxy as its API, and blockingGet waits for the
        // Single to produce the page.
        val page = GetCourses(mapper) { api }.getCoursesByType(CourseType.ENROLLED).blockingGet()

        // Only id 1 survives. Id 2 sets available = false, while id 1 leaves available at its
        // default.
        assertEquals(listOf(Course.Id("1")), page.items.map { it.id })
    }

    @Test
    fun `a dedicated group needs to be enabled and have a key, and gets the default label`() {
        // The flag is true and the key is group-1, but the label is null, so the mapped group
        // carries the default label text. The !! asserts that map returned a course for this DTO.
        val withGroup = mapper.map(
            CourseDto(id = "1", title = "T", dedicatedGroup = DedicatedGroupDto(true, "group-1", null))
        )!!
        // A null enabled flag counts as not enabled even though a key and a label are present, so
        // this course ends up with no dedicated group.
        val disabled = mapper.map(
            CourseDto(id = "2", title = "T", dedicatedGroup = DedicatedGroupDto(null, "group-2", "Join"))
        )!!

        assertEquals(Course.DedicatedGroup("group-1", "Dedicated group link label"), withGroup.dedicatedGroup)
        assertNull(disabled.dedicatedGroup)
    }
}
