package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.runtime.Immutable

/** One chat message as the livestream chat shows it. */
@Immutable
data class Message(
    val id: Long,
    val member: MemberAvatar,
    val memberName: String,
    val content: String,
)
