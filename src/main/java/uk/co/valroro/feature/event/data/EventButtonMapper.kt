/*
 * Turns an EventButtonDto into an EventButton and returns null when the id is missing. A missing
 * title or url becomes an empty string, and a missing secret becomes false. The paywall and the
 * DTO go to getRequiredSubscription to work out the required plans.
 */
package uk.co.valroro.feature.event.data

import javax.inject.Inject
import uk.co.valroro.feature.event.domain.EventButton
import uk.co.valroro.feature.paywall.data.GetRequiredSubscription
import uk.co.valroro.feature.paywall.domain.Paywall

class EventButtonMapper @Inject constructor(
    private val getRequiredSubscription: GetRequiredSubscription,
) {

    fun mapToEventButton(dto: EventButtonDto, paywall: Paywall): EventButton? =
        dto.id?.let { id ->
            EventButton(
                id = id.toString(),
                title = dto.title ?: "",
                url = dto.url ?: "",
                isSecret = dto.secret ?: false,
                requiredSubs = getRequiredSubscription.filterRequiredPlans(paywall, dto)
            )
        }
}
