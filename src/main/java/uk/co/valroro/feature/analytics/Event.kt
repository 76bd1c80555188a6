package uk.co.valroro.feature.analytics

/** An analytics event: its name and the attributes sent with it. */
abstract class Event {
    abstract val name: String

    abstract val attributes: Map<String, String?>
}
