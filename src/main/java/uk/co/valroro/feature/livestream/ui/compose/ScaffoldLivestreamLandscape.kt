/*
 * Lays out the landscape livestream screen as stacked layers in a BoxScope: the streams with their
 * footer, an optional side panel, and the toolbar on top. When the side panel is visible, each
 * layer splits the width 2:1. Streams, footer and toolbar take the left two thirds, and a matching
 * Spacer keeps each layer's right third free for the panel. SidePanel shows chat when the
 * components enable it and the participant list otherwise. SnackbarLandscapeLayout wraps
 * everything in SnackbarAwareScaffold and passes on the footer that the scaffold hands back.
 */
package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper
import uk.co.valroro.feature.livestream.compose.atom.LocalLivestreamColorScheme

@Composable
private fun BoxScope.emptyLandscapeContent(stream: Stream): Unit {}

@Composable
private fun BoxScope.emptyLandscapeOverlayContent(stream: Stream): Unit {}

/**
 * Children of the enclosing Box draw in order, so the toolbar row, emitted last, draws above the
 * streams and the side panel.
 */
@Composable
fun BoxScope.LandscapeLayout(
    sidePanelVisible: Boolean,
    chatState: ChatScreenState,
    components: Components,
    participantList: ParticipantList,
    participantsVisible: Boolean,
    indicator: LivestreamIndicator?,
    toolbarState: LivestreamToolbarState?,
    effects: LivestreamScreenSideEffects,
    streams: Streams,
    content: @Composable BoxScope.(Stream) -> Unit = { stream ->
        RemoteAgoraVideoView(
            videoView = stream,
            contentId = stream.id,
            modifier = Modifier.fillMaxWidth(),
            cropSquare = true,
        )
    },
    footer: @Composable () -> Unit,
) {
    // With both local and remote hosts, the footer sits under the streams in a column. Otherwise
    // the streams fill the height, and the footer overlays their bottom edge in a separate row.
    if (streams.hasLocalAndRemoteHosts()) {
        Row(
            verticalAlignment = Alignment.Top,
        ) {
            Column(
                modifier = Modifier
                    .then(
                        if (sidePanelVisible) {
                            // weight(2f) against the Spacer's weight(1f) gives this column two
                            // thirds of the row; on a 900 dp row it gets 600 dp and the spacer 300
                            // dp.
                            Modifier
                                .weight(2f)
                                .fillMaxHeight()
                        } else {
                            Modifier.fillMaxHeight()
                        },
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // weight(1f) lets the streams take whatever height the footer leaves.
                StreamsLayout(
                    modifier = Modifier.weight(1f).fillMaxWidth(),
                    streams = streams,
                    wallEnabled = sidePanelVisible,
                    streamsSideContent = content,
                )

                Box(modifier = Modifier.padding(16.dp).wrapContentHeight(), contentAlignment = Alignment.TopStart) {
                    footer()
                }
            }
            if (sidePanelVisible) {
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    } else {
        // video
        Row(
            verticalAlignment = Alignment.Top,
        ) {
            StreamsLayout(
                modifier = Modifier
                    .then(
                        if (sidePanelVisible) {
                            Modifier
                                .weight(2f)
                                .fillMaxHeight()
                        } else {
                            Modifier.fillMaxHeight()
                        },
                    ),
                streams = streams,
                wallEnabled = sidePanelVisible,
                streamsSideContent = content,
            )
            if (sidePanelVisible) {
                Spacer(modifier = Modifier.weight(1f))
            }
        }
        // The footer row is aligned to the bottom and uses the same 2:1 split, so the footer stays
        // out of the side panel's third.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomStart),
            verticalAlignment = Alignment.Top,
        ) {
            val footerModifier = if (sidePanelVisible) {
                Modifier
                    .fillMaxWidth()
                    .weight(2f)
            } else {
                Modifier.fillMaxWidth()
            }
            Box(
                modifier = footerModifier.padding(16.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                footer()
            }
            if (sidePanelVisible) {
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }

    // The side panel row mirrors the split: a weight-2 Spacer first, then the panel at weight 1,
    // which puts the panel in the right third.
    if (sidePanelVisible) {
        Row(
            verticalAlignment = Alignment.Top,
        ) {
            Spacer(modifier = Modifier.weight(2f))
            SidePanel(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f),
                components = components,
                chatState = chatState,
                participantList = participantList,
                participantsVisible = participantsVisible,
                effects = effects,
            )
        }
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .align(Alignment.TopStart),
        verticalAlignment = Alignment.Top,
    ) {
        // Remembered per effects, so the toolbar keeps the same close lambda across recompositions
        // until effects changes.
        val onClose = remember(effects) {
            { invokeLeave(effects) }
        }
        val toolbarModifier = if (sidePanelVisible) {
            Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .weight(2f)
        } else {
            Modifier
                .fillMaxWidth()
                .padding(16.dp)
        }
        LivestreamToolbar(
            modifier = toolbarModifier,
            indicator = indicator,
            state = toolbarState,
            onClose = onClose,
        )
        if (sidePanelVisible) {
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

/**
 * [SidePanel] as its restart lambda calls it: [changed] is the caller's flags, and a set bit 0 of
 * [default] means the modifier was left to its default.
 */
@Composable
fun showSidePanel(
    modifier: Modifier,
    components: Components,
    chatState: ChatScreenState,
    participantList: ParticipantList,
    participantsVisible: Boolean,
    effects: LivestreamScreenSideEffects,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    default: Int,
): Any = SidePanel(
    if (default and 1 != 0) Modifier else modifier,
    components,
    chatState,
    participantList,
    participantsVisible,
    effects,
)

/**
 * Chat takes priority when it is enabled. Otherwise the participants panel is colored from the
 * livestream scheme, and role changes go straight to effects.onChangeParticipantRole.
 */
@Composable
private fun SidePanel(
    modifier: Modifier = Modifier,
    components: Components,
    chatState: ChatScreenState,
    participantList: ParticipantList,
    participantsVisible: Boolean,
    effects: LivestreamScreenSideEffects,
) {
    if (components.isChatEnabled()) {
        // Remembered per effects, so Chat receives a stable send callback that forwards to
        // onSendComment.
        val onSendMessage = remember(effects) {
            { message: String -> forwardString(effects, message) }
        }
        Chat(
            modifier = modifier,
            botState = chatState,
            onSendMessage = onSendMessage,
        )
    } else {
        val colors = LocalLivestreamColorScheme.current
        val iconsColor = colors.icon
        val textColor = colors.text
        val backgroundColor = colors.background
        ParticipantListPanel(
            modifier = modifier,
            list = participantList,
            visible = participantsVisible,
            textColor = textColor,
            iconsColor = iconsColor,
            backgroundColor = backgroundColor,
            onRoleChange = effects.onChangeParticipantRole,
        )
    }
}

@Composable
fun SnackbarLandscapeLayout(
    modifier: Modifier = Modifier,
    snackbarHostState: SnackbarHostStateWrapper,
    sidePanelVisible: Boolean,
    chatState: ChatScreenState,
    components: Components,
    participantList: ParticipantList,
    participantsVisible: Boolean,
    indicator: LivestreamIndicator?,
    toolbarState: LivestreamToolbarState?,
    effects: LivestreamScreenSideEffects,
    streams: Streams,
    content: @Composable BoxScope.(Stream) -> Unit = {
        RemoteAgoraVideoView(
            videoView = it,
            contentId = it.id,
            modifier = Modifier.fillMaxWidth(),
            cropSquare = true,
        )
    },
    footer: @Composable () -> Unit,
) {
    // The layout is placed inside the scaffold's content and receives wrappedFooter in place of
    // the caller's footer.
    SnackbarAwareScaffold(
        snackbarHostState = snackbarHostState,
        footer = footer,
    ) { wrappedFooter ->
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart,
        ) {
            LandscapeLayout(
                sidePanelVisible = sidePanelVisible,
                chatState = chatState,
                components = components,
                participantList = participantList,
                participantsVisible = participantsVisible,
                indicator = indicator,
                toolbarState = toolbarState,
                effects = effects,
                streams = streams,
                content = content,
                footer = wrappedFooter,
            )
        }
    }
}

/** The chat field's send; BooleanScreenCallback calls it too. */
fun forwardString(effects: LivestreamScreenSideEffects, message: String) = effects.onSendComment(message)
