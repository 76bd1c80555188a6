package uk.co.valroro.feature.livestream.data

/**
 * The action of a ControlV2 channel message, by the name it has on the wire (the names of the
 * Control channel's plain messages). INVALID stands for a missing or unknown name.
 */
enum class ControlChannelActionDto(val serialName: String) {
    PREPARING_STREAM("PreparingStream"),
    BEGIN_STREAM("BeginStreaming"),
    STREAMING("Streaming"),
    RESTARTED_STREAM("RestartedStream"),
    END_STREAM("EndStream"),
    FINISHED_STREAM("FinishedStreaming"),
    INVALID("")
}
