package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.runtime.Immutable

/** What the livestream toolbar shows of the stream: its host's avatar and its title. */
@Immutable
data class LivestreamToolbarState(
    val avatar: MemberAvatar,
    val title: String,
)
