package uk.co.valroro.feature.livestream.domain

/** A stream the member hosts, as created for them: what the host needs to publish to Agora. */
data class Livestream(
    val id: Long,
    val applicationId: String,
    val channelName: String,
    val token: String,
)
