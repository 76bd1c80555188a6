/*
 * Analytics event for a paywall being shown, with a fixed name and the source and platform type as
 * attributes.
 */
package uk.co.valroro.feature.paywall.analytics

import uk.co.valroro.feature.analytics.Event

class PaywallView(
    private val sourceId: String,
    private val sourceType: String
) : Event() {

    override val name = "paywall-view"
    override val attributes: Map<String, String>
        get() = mapOf(
            "source_id" to sourceId,
            "source_type" to sourceType,
            "type" to "android"
        )
}
