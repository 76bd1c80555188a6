package uk.co.valroro.feature.livestream.ui.viewmodel

import io.agora.rtc2.RtcEngine

/**
 * A video stream the RTC channel currently offers: the local camera (isLocal) or a remote host's,
 * by Agora uid, with the engine that renders it; isHidden marks a host's shared screen (the cast).
 */
data class AvailableStream(
    val uid: Int,
    val name: String,
    val isLocal: Boolean,
    val engine: RtcEngine?,
    val isHidden: Boolean = false,
)
