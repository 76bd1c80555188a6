/*
 * Checks ActivitiesConverter.convertAll on plain DTOs. A null list gives no activities, and an
 * entry without an id is dropped. A kept entry gets defaults for missing fields: seen false and
 * empty action and image URL. effectiveAction holds the actionV2 value and happenedAt keeps the
 * written clock time.
 */
package uk.co.valroro.feature.notification.data

import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Test

class ActivitiesConverterTest {

    private val converter = ActivitiesConverter()

    @Test
    fun `a missing list converts to no activities`() {
        assertEquals(emptyList<Any>(), converter.convertAll(ActivitiesResponseDto(null)))
    }

    @Test
    fun `entries without an id are dropped and missing fields take their defaults`() {
        val dto = ActivitiesResponseDto(
            listOf(
                ActivitiesResponseDto.ActivityDto(text = "no id"),
                ActivitiesResponseDto.ActivityDto(
                    id = "7",
                    happenedAt = "2024-03-01T10:15:30+02:00",
                    actionV2 = "deeplink://post/1"
                )
            )
        )

        val activities = converter.convertAll(dto)

        assertEquals(1, activities.size)
        with(activities.single()) {
            assertEquals("7", id)
            assertEquals(false, seen)
            // action stays empty while effectiveAction below carries actionV2's value.
            assertEquals("", action)
            assertEquals("", imageUrl)
            assertEquals("deeplink://post/1", effectiveAction)
            // The +02:00 offset is dropped rather than applied: the result keeps the clock time as
            // written, 10:15:30.
            assertEquals(LocalDateTime.of(2024, 3, 1, 10, 15, 30), happenedAt)
        }
    }
}
