/*
 * Provides the livestream's round control buttons, each driven by a Component. The component's
 * isActive() selects the checked look, and its isVisible() decides clickability and full opacity.
 * The public buttons pick painters, colors and descriptions and delegate either to
 * HighlightImageButton, whose single icon swaps with the checked state, or to
 * AnimateableTickComponent, which holds custom content and adds a pulsing badge while the
 * component has a label. Both draw through HighlightButton, which clips a circle and colors its
 * background and border for the checked state. A tap only calls onToggle with the negation of
 * isActive(); the caller must update the Component for the look to change.
 */
package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import uk.co.valroro.lib.resources.R as AppResources
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import uk.co.valroro.compose.atom.TypeScaleTokens
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.feature.livestream.compose.atom.LocalLivestreamColorScheme
import uk.co.valroro.lib.resources.R

// Tick icon shown inside an AnimateableTickComponent, tinted with the component's color
@Composable
private fun ColumnScope.drawTickIcon(component: ComponentScope) {
    Image(
        modifier = Modifier.size(size = 20.dp),
        painter = painterResource(id = AppResources.drawable.ic_tick),
        contentDescription = stringResource(id = AppResources.string.tick_label),
        colorFilter = ColorFilter.tint(color = component.contentColor()),
    )
}

@Composable
private fun BoxScope.emptyBoxToggleContent(checked: Boolean): Unit {}

/**
 * onClick defaults to a no-op. The translucent background is drawn before the clip and uses the
 * same circle shape. clickable comes after the clip, so its press feedback is cut to the circle.
 */
@Composable
fun CloseButton(modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
    val livestreamColors = LocalLivestreamColorScheme.current
    val shape = CircleShape

    Box(
        modifier = modifier
            .size(48.dp)
            .background(livestreamColors.buttonBackground.copy(alpha = 0.5f), shape)
            .clip(shape)
            .clickable { runAction(onClick) },
    ) {
        // The icon fills the 48 dp circle minus 8 dp of padding on each side, so it draws at 32
        // dp.
        Image(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = stringResource(R.string.close_button_description),
            modifier = Modifier.fillMaxSize().padding(8.dp),
            colorFilter = ColorFilter.tint(livestreamColors.buttonContent),
        )
    }
}

/**
 * A clipped circle whose background and border colors come from colors for the given checked
 * state. The same checked value is passed on to content.
 */
@Composable
private fun HighlightButton(
    modifier: Modifier = Modifier,
    checked: Boolean,
    colors: HighlightButtonColors = HighlightButtonColors.defaultColors(),
    content: @Composable BoxScope.(checked: Boolean) -> Unit = {},
) {
    val shape = CircleShape

    Box(
        modifier = modifier
            .clip(shape)
            .background(colors.backgroundColor(checked), shape)
            .border(1.dp, colors.borderColor(checked), shape),
        content = { content(checked) },
    )
}

/**
 * [HighlightImageButton] as its restart lambda calls it: [changed] is the caller's flags, and a set
 * bit of [default] (2 uncheckedPainter, 3 colors, 4 tintColors, 6 modifier, 7 onToggle) means that
 * argument was left to its default.
 */
@Composable
internal fun showHighlightImageButton(
    modifier: Modifier,
    component: Component,
    checkedPainter: Painter,
    uncheckedPainter: Painter,
    colors: HighlightButtonColors,
    tintColors: HighlightImageTintColors,
    contentDescription: String,
    onToggle: ((Boolean) -> Unit)?,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    default: Int,
): Any = HighlightImageButton(
    component = component,
    checkedPainter = checkedPainter,
    uncheckedPainter = if (default and 4 != 0) checkedPainter else uncheckedPainter,
    colors = if (default and 8 != 0) HighlightButtonColors.defaultColors() else colors,
    tintColors = if (default and 16 != 0) HighlightImageTintColors.getCheckedColors() else tintColors,
    contentDescription = contentDescription,
    modifier = if (default and 64 != 0) Modifier else modifier,
    onToggle = if (default and 128 != 0) null else onToggle,
)

/**
 * uncheckedPainter defaults to checkedPainter, so single-icon buttons keep the same image in both
 * states and only the colors and tint change.
 */
@Composable
private fun HighlightImageButton(
    component: Component,
    checkedPainter: Painter,
    uncheckedPainter: Painter = checkedPainter,
    colors: HighlightButtonColors = HighlightButtonColors.defaultColors(),
    tintColors: HighlightImageTintColors = HighlightImageTintColors.getCheckedColors(),
    contentDescription: String,
    modifier: Modifier = Modifier,
    onToggle: ((Boolean) -> Unit)? = null,
) {
    // A component that is not visible is still drawn, but at half opacity and without a click
    // handler.
    val isChecked = component.isActive()
    val isClickable = component.isVisible()
    val alpha = if (isClickable) 1f else 0.5f
    val clickableModifier =
        when {
            // The button is clickable only when it is visible and a handler exists. For example, a
            // visible component with onToggle null gives a full-opacity button that ignores taps.
            isClickable && onToggle != null -> Modifier.clickable { onHighlightButtonClick(onToggle, component) }
            else -> Modifier
        }

    // The clip comes before the click modifier, so press feedback stays circular. The alpha comes
    // last and dims the whole button.
    HighlightButton(
        checked = isChecked,
        colors = colors,
        modifier = modifier.size(44.dp).clip(CircleShape).then(clickableModifier).alpha(alpha),
    ) {
        // The painter and the tint both follow isActive(), matching the checked flag passed to
        // HighlightButton above.
        Image(
            painter = if (component.isActive()) checkedPainter else uncheckedPainter,
            contentDescription = contentDescription,
            modifier = Modifier.size(24.dp).align(Alignment.Center),
            colorFilter =
                when {
                    component.isActive() -> ColorFilter.tint(tintColors.checkedColor)
                    else -> ColorFilter.tint(tintColors.uncheckedColor)
                },
        )
    }
}

/**
 * Stacks a label icon over bold text inside the tick component's column, both tinted with the
 * scope's content color. The ic_tick painter is used only for the corner badge.
 */
@Composable
fun ComponentWithLabel(
    modifier: Modifier = Modifier,
    component: Component,
    text: String,
    onToggle: ((Boolean) -> Unit)? = null,
) {
    AnimateableTickComponent(
        component = component,
        painter = painterResource(R.drawable.ic_tick),
        modifier = modifier,
        onToggle = onToggle,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_label),
            contentDescription = stringResource(R.string.label_icon_description),
            modifier = Modifier.size(20.dp),
            colorFilter = ColorFilter.tint(it.contentColor()),
        )
        Text(
            text = text,
            color = it.contentColor(),
            fontSize = TypeScaleTokens.textSize12,
            fontWeight = FontWeight.Bold,
            lineHeight = 15.6.sp,
            modifier = Modifier.align(Alignment.CenterHorizontally),
        )
    }
}

/**
 * Uses two icons that swap with the checked state, together with the highlight colors and the
 * unchecked tint set.
 */
@Composable
fun HighlightToggleButton(
    modifier: Modifier = Modifier,
    component: Component,
    onToggle: ((Boolean) -> Unit)? = null,
) {
    HighlightImageButton(
        component = component,
        checkedPainter = painterResource(R.drawable.ic_toggle_checked),
        uncheckedPainter = painterResource(R.drawable.ic_toggle_unchecked),
        colors = HighlightButtonColors.highlightColors(),
        tintColors = HighlightImageTintColors.getUncheckedColors(),
        contentDescription = stringResource(R.string.toggle_button_description),
        modifier = modifier,
        onToggle = onToggle,
    )
}

/**
 * Relies on every default: the same tick icon in both states, the default colors and the checked
 * tint set.
 */
@Composable
fun HighlightPlainButton(
    modifier: Modifier = Modifier,
    component: Component,
    onToggle: ((Boolean) -> Unit)? = null,
) {
    HighlightImageButton(
        component = component,
        checkedPainter = painterResource(R.drawable.ic_tick),
        contentDescription = stringResource(R.string.tick_button_description),
        modifier = modifier,
        onToggle = onToggle,
    )
}

/**
 * Same setup as HighlightToggleButton, but with the dual icons and their own description.
 */
@Composable
fun HighlightDualImageButton(
    modifier: Modifier = Modifier,
    component: Component,
    onToggle: ((Boolean) -> Unit)? = null,
) {
    HighlightImageButton(
        component = component,
        checkedPainter = painterResource(R.drawable.ic_dual_checked),
        uncheckedPainter = painterResource(R.drawable.ic_dual_unchecked),
        colors = HighlightButtonColors.highlightColors(),
        tintColors = HighlightImageTintColors.getUncheckedColors(),
        contentDescription = stringResource(R.string.dual_image_button_description),
        modifier = modifier,
        onToggle = onToggle,
    )
}

/**
 * Checked and unchecked colors are identical here, so background, border and tint never change
 * with the state. Only the half-opacity look for a component that is not visible still shows.
 */
@Composable
fun HighlightColoredButton(
    modifier: Modifier = Modifier,
    component: Component,
    onToggle: ((Boolean) -> Unit)? = null,
) {
    val livestreamColors = LocalLivestreamColorScheme.current
    val colors =
        HighlightButtonColors(
            backgroundUnchecked = livestreamColors.buttonBackground,
            backgroundChecked = livestreamColors.buttonBackground,
            borderUnchecked = livestreamColors.buttonContent,
            borderChecked = livestreamColors.buttonContent,
        )
    val tintColors =
        HighlightImageTintColors(
            checkedColor = livestreamColors.buttonContent,
            uncheckedColor = livestreamColors.buttonContent,
        )

    HighlightImageButton(
        component = component,
        checkedPainter = painterResource(R.drawable.ic_colored),
        colors = colors,
        tintColors = tintColors,
        contentDescription = stringResource(R.string.colored_button_description),
        modifier = modifier,
        onToggle = onToggle,
    )
}

/**
 * Wraps custom content in a 44 dp HighlightButton. While the component has a non-blank label and
 * is visible, it also overlays a 20 dp badge drawing painter in the top-end corner.
 */
@Composable
private fun AnimateableTickComponent(
    component: Component,
    painter: Painter,
    modifier: Modifier = Modifier,
    onToggle: ((Boolean) -> Unit)?,
    content: @Composable ColumnScope.(ComponentScope) -> Unit,
) {
    val livestreamColors = LocalLivestreamColorScheme.current
    val label = component.getLabel()
    val isClickable = component.isVisible()
    val alpha = if (isClickable) 1f else 0.5f
    // A non-blank label forces the checked look even when isActive() is false. The tap still sends
    // !isActive(), not this value.
    val isChecked = component.isActive() || !label.isNullOrBlank()
    val tickScale =
        when {
            !label.isNullOrBlank() && component.isVisible() -> {
                // The scale moves linearly from 1 down to 0.8 over 900 ms and back again,
                // repeating forever, so one full pulse takes 1.8 s. The transition exists only
                // while this branch is taken, and the label also names the animation.
                rememberInfiniteTransition(label = "pulse")
                    .animateFloat(
                        initialValue = 1f,
                        targetValue = 0.8f,
                        animationSpec =
                            infiniteRepeatable(
                                animation = tween(durationMillis = 900, easing = LinearEasing),
                                repeatMode = RepeatMode.Reverse,
                            ),
                        label = label,
                    ).value
            }
            else -> 1f
        }
    val clickableModifier =
        when {
            // The tap goes through onButtonClick, which passes !isActive() to onToggle.
            isClickable && onToggle != null -> Modifier.clickable { onButtonClick(onToggle, component) }
            else -> Modifier
        }

    // The outer Box carries the caller's modifier, so the badge can align to its top-end corner
    // over the button.
    Box(modifier = modifier) {
        HighlightButton(
            checked = isChecked,
            modifier = Modifier.size(44.dp).then(clickableModifier).alpha(alpha),
        ) {
            // alpha is applied here as well as on the button, and the two layers multiply. A
            // component that is not visible therefore draws its content at 0.5 x 0.5 = 0.25
            // opacity.
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier.align(Alignment.Center).alpha(alpha),
            ) {
                // A new ComponentScopeImpl wraps the component on each composition, and content
                // reads its colors from that scope.
                val componentScope = ComponentScopeImpl(component)

                content(componentScope)
            }
        }

        // Pulsing badge in the top-end corner while the component carries a label
        if (!label.isNullOrBlank() && component.isVisible()) {
            // checked = false gives the badge the unchecked colors. The graphics layer scales it
            // around its center by the pulsing value.
            HighlightButton(
                checked = false,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(20.dp)
                    .graphicsLayer(scaleX = tickScale, scaleY = tickScale),
            ) {
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier.padding(2.dp).fillMaxSize(),
                    colorFilter = ColorFilter.tint(livestreamColors.buttonContent),
                )
            }
        }
    }
}

/**
 * Content is empty, so only the button circle shows, plus the pulsing ic_pulse badge while the
 * component is labelled.
 */
@Composable
fun PulseIconButton(
    modifier: Modifier = Modifier,
    component: Component,
    onToggle: ((Boolean) -> Unit)? = null,
) {
    AnimateableTickComponent(
        component = component,
        painter = painterResource(R.drawable.ic_pulse),
        modifier = modifier,
        onToggle = onToggle,
        content = {},
    )
}

/** A tick component's tap (AnimateableTickComponent); LivestreamButtonsActionLambda calls it too. */
fun onButtonClick(onToggle: (Boolean) -> Unit, component: Component) {
    // Sends the opposite of the current active state; for example, an active component sends
    // false.
    onToggle(!component.isActive())
}

/** A highlight button's tap (HighlightImageButton); LivestreamButtonsActionLambda calls it too. */
fun onHighlightButtonClick(onToggle: (Boolean) -> Unit, component: Component) {
    // Same rule as onButtonClick: an inactive component sends true.
    onToggle(!component.isActive())
}

/** [PulseIconButton] as its restart lambda (LivestreamButtonsLambda) calls it; a set bit of [default] (0 modifier, 2 onToggle) means that argument was left to its default. */
@Composable
fun showIconButton(
    modifier: Modifier,
    component: Component,
    onToggle: ((Boolean) -> Unit)?,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    default: Int,
) = PulseIconButton(
    if (default and 1 != 0) Modifier else modifier,
    component,
    if (default and 4 != 0) null else onToggle,
)

/** [HighlightPlainButton] as its restart lambda (LivestreamButtonsLambda) calls it; a set bit of [default] (0 modifier, 2 onToggle) means that argument was left to its default. */
@Composable
fun showHighlightPlainButton(
    modifier: Modifier,
    component: Component,
    onToggle: ((Boolean) -> Unit)?,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    default: Int,
) = HighlightPlainButton(
    if (default and 1 != 0) Modifier else modifier,
    component,
    if (default and 4 != 0) null else onToggle,
)

/** [HighlightDualImageButton] as its restart lambda (LivestreamButtonsLambda) calls it; a set bit of [default] (0 modifier, 2 onToggle) means that argument was left to its default. */
@Composable
fun showHighlightDualImageButton(
    modifier: Modifier,
    component: Component,
    onToggle: ((Boolean) -> Unit)?,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    default: Int,
) = HighlightDualImageButton(
    if (default and 1 != 0) Modifier else modifier,
    component,
    if (default and 4 != 0) null else onToggle,
)

/** [HighlightColoredButton] as its restart lambda (LivestreamButtonsLambda) calls it; a set bit of [default] (0 modifier, 2 onToggle) means that argument was left to its default. */
@Composable
fun showHighlightColoredButton(
    modifier: Modifier,
    component: Component,
    onToggle: ((Boolean) -> Unit)?,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    default: Int,
) = HighlightColoredButton(
    if (default and 1 != 0) Modifier else modifier,
    component,
    if (default and 4 != 0) null else onToggle,
)

/** [HighlightToggleButton] as its restart lambda (LivestreamButtonsLambda) calls it; a set bit of [default] (0 modifier, 2 onToggle) means that argument was left to its default. */
@Composable
fun showHighlightToggleButton(
    modifier: Modifier,
    component: Component,
    onToggle: ((Boolean) -> Unit)?,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    default: Int,
) = HighlightToggleButton(
    if (default and 1 != 0) Modifier else modifier,
    component,
    if (default and 4 != 0) null else onToggle,
)

/** The close button's tap; ActionSwitchFunction0 calls it too. */
fun runAction(onClick: () -> Unit) {
    onClick()
}
