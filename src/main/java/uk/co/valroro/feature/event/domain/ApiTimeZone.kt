package uk.co.valroro.feature.event.domain

/** The time zone an event was set in, as the API names it. */
data class ApiTimeZone(
    val currentAbbreviation: String,
    val identifier: String,
    val name: String,
) {
    /** The zone's tz database id, e.g. "Europe/London". */
    val id: String get() = identifier

    val abbreviation: String get() = currentAbbreviation
}
