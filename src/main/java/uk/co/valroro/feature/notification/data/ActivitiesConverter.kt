package uk.co.valroro.feature.notification.data

import dagger.Reusable
import java.time.OffsetDateTime
import javax.inject.Inject
import uk.co.valroro.feature.notification.domain.NotificationActivity

@Reusable
internal class ActivitiesConverter @Inject constructor() {

    /**
     * A missing list gives an empty result, and entries without an id are dropped.
     */
    fun convertAll(dto: ActivitiesResponseDto): List<NotificationActivity> = dto
        .a()
        .orEmpty()
        .mapNotNull { it.convert() }

    fun ActivitiesResponseDto.ActivityDto.convert(): NotificationActivity? {
        return NotificationActivity(
            id = d() ?: return null,
            seen = f() ?: false,
            text = g(),
            happenedAt = c()?.let { OffsetDateTime.parse(it).toLocalDateTime() },
            action = a().orEmpty(),
            actionV2 = b(),
            imageUrl = e().orEmpty()
        )
    }
}
