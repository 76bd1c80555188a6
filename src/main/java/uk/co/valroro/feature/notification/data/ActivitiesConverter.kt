/*
 * Converts a notification activities response into domain activities, skipping entries that have
 * no id and filling defaults for fields the response leaves out.
 */
package uk.co.valroro.feature.notification.data

import dagger.Reusable
import java.time.OffsetDateTime
import javax.inject.Inject
import uk.co.valroro.feature.notification.domain.NotificationActivity

@Reusable
internal class ActivitiesConverter @Inject constructor() {

    fun convertAll(dto: ActivitiesResponseDto): List<NotificationActivity> = dto
        .activities()
        .orEmpty()
        .mapNotNull { it.convert() }

    /**
     * Returns null when the id is missing, so convertAll drops the entry; seen falls back to
     * false, action and imageUrl to empty strings, and happenedAt is parsed with its offset and
     * then reduced to that offset's local date-time.
     */
    fun ActivitiesResponseDto.ActivityDto.convert(): NotificationActivity? {
        return NotificationActivity(
            id = id() ?: return null,
            seen = seen() ?: false,
            text = text(),
            happenedAt = happenedAt()?.let { OffsetDateTime.parse(it).toLocalDateTime() },
            action = action().orEmpty(),
            actionV2 = actionV2(),
            imageUrl = imageUrl().orEmpty()
        )
    }
}
