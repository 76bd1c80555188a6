/*
 * Builds the portrait livestream screen inside SnackbarAwareScaffold: the streams, an optional
 * chat, the footer the scaffold hands back, and a toolbar pinned at the top start. With a remote
 * host or several hosts, the streams and the chat share a weighted box above the footer. Otherwise
 * the streams fill the screen, and the chat and footer are laid over them. Vertical drags on the
 * chat scroll the same LazyListState that is passed to StreamsLayout.
 */
package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper

@Composable
private fun BoxScope.emptyPortraitContent(stream: Stream): Unit {}

@Composable
internal fun ScaffoldLivestreamPortrait(
    modifier: Modifier = Modifier,
    snackbarHostState: SnackbarHostStateWrapper,
    screenState: LivestreamScreenState,
    indicator: LivestreamIndicator?,
    sideEffects: LivestreamScreenSideEffects,
    keyboardMovementEnabled: Boolean,
    onDismissKeyboard: () -> Unit,
    streamOverlayContent: @Composable BoxScope.(stream: Stream) -> Unit = {},
    footer: @Composable () -> Unit
) {
    SnackbarAwareScaffold(snackbarHostState = snackbarHostState, footer = footer) { wrappedFooter ->

        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart
        ) {

            // The comment field is open while the screen lets the keyboard move the layout.
            if (keyboardMovementEnabled) {
                // The popup submits through forwardMessage and closes through onDismissKeyboard.
                KeyboardOverlayPopup(
                    messageSubmitState = screenState.chatState.messageSubmitState,
                    onSubmitMessage = { forwardMessage(sideEffects, it) },
                    onDismissRequest = onDismissKeyboard
                )
            }

            val showChat = screenState.components.isChatEnabled()

            val streamsState = screenState.streams
            val singleStream = streamsState.findFirstRemoteHost()

            val listState = rememberLazyListState()
            val scope = rememberCoroutineScope()
            // Vertical drags on the chat scroll the streams list instead
            val chatScrollModifier = Modifier.pointerInput(Unit) {
                // dragAmount is negated, so a 30 px drag down calls scrollBy(-30f) and moves the
                // list back toward its start. Consuming the change keeps the chat from also
                // handling the drag.
                detectVerticalDragGestures() { change, dragAmount ->
                    scope.launch { listState.scrollBy(-dragAmount) }
                    change.consume()
                }
            }
            // The box gets weight 1, so the footer below it keeps its own height.
            if (singleStream != null || streamsState.hasMultipleHosts()) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                ) {
                    Box(
                        modifier = Modifier
                            .weight(1f)
                    ) {
                        val layoutModifier = Modifier.fillMaxSize()
                        StreamsLayout(
                            modifier = layoutModifier,
                            streams = streamsState,
                            wallEnabled = showChat,
                            listState = listState,
                            streamsSideContent = streamOverlayContent
                        )

                        // The chat overlays the streams inside the same box and fills it.
                        if (showChat) {
                            Chat(
                                modifier = chatScrollModifier.fillMaxSize(),
                                botState = screenState.chatState
                            )
                        }

                    }

                    wrappedFooter()
                }
            } else {
                val layoutModifier = Modifier.fillMaxSize()
                StreamsLayout(
                    modifier = layoutModifier,
                    streams = screenState.streams,
                    wallEnabled = showChat,
                    listState = listState,
                    streamsSideContent = streamOverlayContent
                )
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top
                ) {
                    // Without chat, a weighted Spacer pushes the footer to the bottom.
                    if (showChat) {
                        Chat(
                            modifier = chatScrollModifier.weight(1f),
                            botState = screenState.chatState
                        )
                    } else {
                        Spacer(modifier = Modifier.weight(1f))
                    }

                    wrappedFooter()
                }
            }

            // Drawn last, so it sits above the streams and the chat. Its close action goes through
            // invokeLeave with the side effects.
            LivestreamToolbar(
                modifier = Modifier
                    .padding(16.dp)
                    .align(Alignment.TopStart),
                indicator = indicator,
                state = screenState.toolbarState,
                onClose = { invokeLeave(sideEffects) }
            )
        }
    }
}

/** The chat field's send; BooleanScreenCallback calls it too. */
fun forwardMessage(sideEffects: LivestreamScreenSideEffects, message: String) = sideEffects.onSendComment(message)
