package uk.co.valroro.feature.livestream.data

/**
 * A message of the ControlV2 channel: what happened to which stream of which group, and who hosts
 * it. Read and written by a Gson whose field names are snake_case (groupKey is "group_key").
 */
class ControlChannelDto(
    private val action: ControlChannelActionDto? = null,
    private val groupKey: String? = null,
    private val streamId: Long? = null,
    private val host: String? = null,
    private val eventId: String? = null,
    private val previewUrl: String? = null
) {

    fun action(): ControlChannelActionDto? = action

    fun groupKey(): String? = groupKey

    fun streamId(): Long? = streamId

    /** The id of the host who streams. */
    fun userId(): String? = host

    fun eventId(): String? = eventId

    fun messagePreviewUrl(): String? = previewUrl

    companion object {
        fun preparingStream(groupKey: String, streamId: Long, host: String?) =
            ControlChannelDto(ControlChannelActionDto.PREPARING_STREAM, groupKey, streamId, host)

        fun beginStreaming(groupKey: String, streamId: Long, host: String?) =
            ControlChannelDto(ControlChannelActionDto.BEGIN_STREAM, groupKey, streamId, host)

        fun streaming(groupKey: String, streamId: Long, host: String?) =
            ControlChannelDto(ControlChannelActionDto.STREAMING, groupKey, streamId, host)

        fun endStream(groupKey: String, streamId: Long, host: String?) =
            ControlChannelDto(ControlChannelActionDto.END_STREAM, groupKey, streamId, host)

        fun finishedStreaming(groupKey: String, streamId: Long, host: String?) =
            ControlChannelDto(ControlChannelActionDto.FINISHED_STREAM, groupKey, streamId, host)
    }
}
