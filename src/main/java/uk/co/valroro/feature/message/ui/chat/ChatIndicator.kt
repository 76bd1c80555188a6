/*
 * Shows who is typing in a chat: a row of member avatars beside a looping, accent-tinted Lottie
 * typing animation. The row slides in from the right when the participant list becomes non-empty
 * and slides back out when the list empties. ChatIndicator decides visibility and keeps a copy of
 * the last non-empty list, which animatedContent reads so the row still has avatars to draw during
 * the exit slide. TypingIndicatorAnimation loads its composition from a raw resource and recolours
 * named layers at runtime.
 */
package uk.co.valroro.feature.message.ui.chat

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.MutableState
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty

import uk.co.valroro.compose.runtime.ImmutableList
import uk.co.valroro.compose.runtime.accentColor
import uk.co.valroro.compose.semantics.testTagAsResourceId
import uk.co.valroro.feature.message.R as MessageResources

/**
 * Sizes for the typing animation and the avatar group; AvatarSize and OffsetPerOverlap are handed
 * to AvatarGroup as its spacing and overlap.
 */
private val TypingIndicatorSize = 54.dp
private val AvatarSize = 32.dp
private val OffsetPerOverlap = 4.dp

/** [ChatIndicator] as its restart lambda (MembersRowFunction) calls it; bit 0 of [default] set means the modifier was left to its default. */
@Composable
fun indicatorContent(modifier: Modifier, participants: ImmutableList<ChatMember>, @Suppress("UNUSED_PARAMETER") changed: Int, default: Int): Any =
    ChatIndicator(if (default and 1 != 0) Modifier else modifier, participants)

@Composable
fun ChatIndicator(
    modifier: Modifier = Modifier,
    participants: ImmutableList<ChatMember>,
) {
    // Holds the last non-empty list so the avatars stay visible while the exit animation runs
    val localParticipants = remember { mutableStateOf(participants) }

    // Keyed on participants, so it reruns for each new list; an empty list is ignored, which
    // leaves the previous avatars in place for the exit animation.
    LaunchedEffect(participants) {
        if (participants.isNotEmpty()) {
            localParticipants.value = participants
        }
    }

    // Both transitions share one spring.
    val transitionSpec = spring<IntOffset>(stiffness = Spring.StiffnessMedium)

    // The lambda receives the content's full width and returns it as the start offset, so the
    // content slides in from one full width to the right.
    val enterTransition = slideInHorizontally(
        animationSpec = transitionSpec,
    ) { it }

    // The target offset is also the full width, so the content leaves to the right, mirroring the
    // enter path.
    val exitTransition = slideOutHorizontally(
        animationSpec = transitionSpec,
    ) { it }

    // Visibility follows the incoming participants, not the retained copy, so an empty list starts
    // the exit at once while the content still draws the old avatars.
    AnimatedVisibility(
        visible = participants.isNotEmpty(),
        modifier = modifier,
        enter = enterTransition,
        exit = exitTransition,
    ) {
        animatedContent(localParticipants, this)
    }
}

/** The indicator's animated content: the avatars of [localParticipants] and the typing animation. */
@Composable
fun animatedContent(
    localParticipants: MutableState<ImmutableList<ChatMember>>,
    @Suppress("UNUSED_PARAMETER") scope: AnimatedVisibilityScope,
) {
    // The caller's modifier goes on AnimatedVisibility, and the test tag goes on the Row.
    val modifier = Modifier.testTagAsResourceId("chat_indicator")
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Aligned to the bottom while the row aligns its other children to the top, so the avatars
        // sit on the row's bottom edge beside the typing animation.
        AvatarGroup(
            modifier = Modifier.align(Alignment.Bottom),
            participants = localParticipants.value,
            spacing = AvatarSize,
            overlap = OffsetPerOverlap
        )

        TypingIndicatorAnimation(modifier = Modifier.size(TypingIndicatorSize))
    }
}

@Composable
private fun TypingIndicatorAnimation(
    modifier: Modifier = Modifier,
) {
    // Captured once and applied to every tinted layer below.
    val tintColor = accentColor

    // The result's value stays null until the raw resource has been parsed, and both the progress
    // state and LottieAnimation accept that null.
    val composition = rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(MessageResources.raw.chat_typing_indicator)
    )

    // Plays as soon as the composition loads and loops indefinitely; progress is read inside a
    // lambda below so its per-frame changes don't recompose this function.
    val progress by animateLottieCompositionAsState(
        composition = composition.value,
        isPlaying = true,
        iterations = LottieConstants.IterateForever
    )

    // Each key path matches a layer by name with a trailing globstar, so the setting reaches that
    // layer and everything under it. The three ellipse layers and the vector take the accent
    // colour, and the background layer's opacity is set to zero to hide it.
    val dynamicProperties = rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(
            property = LottieProperty.COLOR,
            value = tintColor.toArgb(),
            "Ellipse 1", "**"
        ),
        rememberLottieDynamicProperty(
            property = LottieProperty.COLOR,
            value = tintColor.toArgb(),
            "Ellipse 2", "**"
        ),
        rememberLottieDynamicProperty(
            property = LottieProperty.COLOR,
            value = tintColor.toArgb(),
            "Ellipse 3", "**"
        ),
        rememberLottieDynamicProperty(
            property = LottieProperty.COLOR,
            value = tintColor.toArgb(),
            "Vector", "**"
        ),
        rememberLottieDynamicProperty(
            property = LottieProperty.OPACITY,
            value = 0,
            "Typing indicator Bg", "**"
        ),
    )

    LottieAnimation(
        composition = composition.value,
        progress = { progress },
        modifier = modifier,
        dynamicProperties = dynamicProperties
    )
}
