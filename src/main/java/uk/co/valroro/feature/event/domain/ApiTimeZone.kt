package uk.co.valroro.feature.event.domain

/** The time zone an event was set in, as the API names it. */
data class ApiTimeZone(
    val currentAbbreviation: String,
    val identifier: String,
    val name: String,
)
