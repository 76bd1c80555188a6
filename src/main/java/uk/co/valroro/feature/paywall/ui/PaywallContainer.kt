package uk.co.valroro.feature.paywall.ui

import androidx.lifecycle.LiveData
import uk.co.valroro.feature.paywall.domain.Paywall

/** The part of the paywall screen that shows the plans (one tier as a list, or tiers of cards). */
interface PaywallContainer {
    /** What the member asked for: buying a plan or opening a link. */
    val events: LiveData<Event>

    fun show(paywallEntity: PaywallUIEntity)

    fun hide()

    sealed class Event {
        data class Purchase(val plan: Paywall.Plan) : Event()

        data class OpenUrl(val url: String) : Event()
    }
}
