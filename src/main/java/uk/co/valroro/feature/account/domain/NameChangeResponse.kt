package uk.co.valroro.feature.account.domain

/** The outcome of a display name change; error holds a title and message when it was refused. */
data class NameChangeResponse(
    val error: Pair<String, String>? = null,
)
