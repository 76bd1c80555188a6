/*
 * Holds one tracking event: what happened, to which resource, and any metadata.
 */
package uk.co.valroro.feature.post.ui.video

data class LegacyEvent(
    val eventType: String,
    val resourceType: String,
    val resourceId: String,
    val metadata: Map<String, String?> = emptyMap(),
)
