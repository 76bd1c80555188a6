package uk.co.valroro.feature.analytics

/** Records analytics events; they are sent to the configured collector in batches. */
interface AnalyticsClient {
    fun send(event: Event)
}
