/*
 * Immutable snapshot of a live stream that defaults to status OFF with every other field null;
 * copy() gives updated states.
 */
package uk.co.valroro.feature.livestream.data

data class LiveStreamState(
    val status: LiveStreamStatus = LiveStreamStatus.OFF,
    val groupKey: String? = null,
    val streamId: Long? = null,
    val streamUrl: String? = null,
    val eventId: String? = null,
    val userId: String? = null,
    val previewUrl: String? = null
) {
    val isStandby: Boolean
        get() {
            return this.status == LiveStreamStatus.STANDBY
        }
}
