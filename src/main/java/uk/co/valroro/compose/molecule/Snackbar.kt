package uk.co.valroro.compose.molecule

import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import uk.co.valroro.compose.atom.RadiusTokens
import uk.co.valroro.compose.atom.TypeScaleTokens
import uk.co.valroro.compose.molecule.SnackbarDuration.Companion.toMaterial
import uk.co.valroro.compose.semantics.testTagAsResourceId

/**
 * The snackbar color schemes available anywhere in the composition.
 */
internal val LocalSnackbarColorSchemes: ProvidableCompositionLocal<SnackbarColorSchemes> =
    staticCompositionLocalOf { SnackbarColorSchemes.defaults() }

/**
 * The snackbar host state; it has to be provided, there is no default.
 */
internal val LocalSnackbarHostState: ProvidableCompositionLocal<SnackbarHostStateWrapper> =
    compositionLocalOf<SnackbarHostStateWrapper> { error("No Snackbar Host State") }

/**
 * Public only so tests can render a single snackbar. Anything that is not a
 * Material3SnackbarVisualsImpl gets no type and falls back to the plain material3 Snackbar.
 */
@VisibleForTesting
@Composable
fun snackbarForData(snackbarData: SnackbarData, modifier: Modifier = Modifier) {
    // If no provider is present, this falls back to SnackbarColorSchemes.defaults().
    val colorSchemes = LocalSnackbarColorSchemes.current
    val visuals = snackbarData.visuals
    val radius = RadiusTokens.mediumRadius
    val shape = RoundedCornerShape(radius)
    val snackbarType = (visuals as? Material3SnackbarVisualsImpl)?.type

    when (snackbarType) {
        is SnackbarType.Success -> {
            val scheme = colorSchemes.success
            // Only bold variants use the custom surface. Plain ones keep the material3 Snackbar
            // layout and use the scheme content color for the message and the action alike.
            if (snackbarType.bold) {
                successBoldActionSnackbar(
                    visuals,
                    modifier,
                    shape,
                    scheme,
                    snackbarData
                )
            } else {
                Snackbar(
                    snackbarData,
                    modifier,
                    shape = shape,
                    containerColor = scheme.background,
                    contentColor = scheme.content,
                    actionColor = scheme.content,
                    actionContentColor = scheme.content
                )
            }
        }

        is SnackbarType.Error -> {
            val scheme = colorSchemes.error
            if (snackbarType.bold) {
                errorBoldActionSnackbar(visuals, modifier, shape, scheme, snackbarData)
            } else {
                Snackbar(
                    snackbarData,
                    modifier,
                    shape = shape,
                    containerColor = scheme.background,
                    contentColor = scheme.content,
                    actionColor = scheme.content,
                    actionContentColor = scheme.content
                )
            }
        }

        // Unknown and untyped visuals use material3's default colors and shape, so the provided
        // color schemes and rounded radius have no effect on them.
        SnackbarType.Unknown, null -> Snackbar(snackbarData, modifier)
    }
}

@Composable
private fun successBoldActionSnackbar(
    visuals: androidx.compose.material3.SnackbarVisuals,
    modifier: Modifier,
    shape: RoundedCornerShape,
    scheme: SnackbarColorScheme,
    data: SnackbarData
) {
    snackbarSurface(
        visuals = visuals,
        modifier = modifier,
        shape = shape,
        scheme = scheme
    ) {
        successBoldActionRow(visuals, scheme, data, this)
    }
}

/** The action row of the bold snackbar; the row lambda and its dispatcher both call it. */
@Composable
fun successBoldActionRow(
    visuals: androidx.compose.material3.SnackbarVisuals,
    scheme: SnackbarColorScheme,
    data: SnackbarData,
    rowScope: RowScope
) = with(rowScope) {
    val actionLabel = visuals.actionLabel
    // Repeats the surface's check, so the label can be passed to Text as non-null.
    if (!actionLabel.isNullOrBlank()) {
        // The container takes the scheme content color and the label takes the background
        // color, so the button stands out against the surface. performAction ends the
        // showSnackbar call with ActionPerformed.
        Button(
            onClick = {
                performSnackbarActionWrapper(data)
            },
            modifier = Modifier.weight(1f),
            // Inverted scheme colors; the disabled ones are the same at 30% alpha
            colors = ButtonColors(
                scheme.content,
                scheme.background,
                scheme.content.copy(alpha = 0.3f),
                scheme.background.copy(alpha = 0.3f)
            )
        ) { buttonTextWrapper(actionLabel, this) }
    }
}

/** The bold success snackbar's action label. */
@Composable
fun buttonTextWrapper(actionLabel: String, @Suppress("UNUSED_PARAMETER") rowScope: RowScope) {
    Text(
        text = actionLabel,
        fontSize = TypeScaleTokens.textSize16
    )
}

@Composable
private fun errorBoldActionSnackbar(
    visuals: androidx.compose.material3.SnackbarVisuals,
    modifier: Modifier,
    shape: RoundedCornerShape,
    scheme: SnackbarColorScheme,
    data: SnackbarData
) {
    snackbarSurface(
        visuals = visuals,
        modifier = modifier,
        shape = shape,
        scheme = scheme
    ) {
        boldActionButtonRow(visuals, scheme, data, this)
    }
}

/** The action row of the bold snackbar; the row lambda and its dispatcher both call it. */
@Composable
fun boldActionButtonRow(
    visuals: androidx.compose.material3.SnackbarVisuals,
    scheme: SnackbarColorScheme,
    data: SnackbarData,
    rowScope: RowScope
) = with(rowScope) {
    val actionLabel = visuals.actionLabel
    // Repeats the surface's check, so the label can be passed to Text as non-null.
    if (!actionLabel.isNullOrBlank()) {
        // The container uses the surface background, so only the border in the content color
        // outlines the button.
        OutlinedButton(
            onClick = {
                performSnackbarActionWrapper(data)
            },
            modifier = Modifier.weight(1f),
            colors = ButtonColors(
                scheme.background,
                scheme.content,
                scheme.background.copy(alpha = 0.3f),
                scheme.content.copy(alpha = 0.3f)
            ),
            border = ButtonDefaults.outlinedButtonBorder(
                enabled = true,
                borderColor = scheme.content
            )
        ) { outlinedButtonTextWrapper(actionLabel, this) }
    }
}

/** The bold error snackbar's action label. */
@Composable
fun outlinedButtonTextWrapper(actionLabel: String, @Suppress("UNUSED_PARAMETER") rowScope: RowScope) {
    Text(
        text = actionLabel
    )
}

/** The bold success snackbar as its restart lambda calls it ([changed] is the caller's flags). */
@Composable
fun successSnackbar(
    visuals: androidx.compose.material3.SnackbarVisuals,
    modifier: Modifier,
    shape: RoundedCornerShape,
    scheme: SnackbarColorScheme,
    data: SnackbarData,
    @Suppress("UNUSED_PARAMETER") changed: Int,
) = successBoldActionSnackbar(visuals, modifier, shape, scheme, data)

/** The bold error snackbar as its restart lambda calls it ([changed] is the caller's flags). */
@Composable
fun errorSnackbar(
    visuals: androidx.compose.material3.SnackbarVisuals,
    modifier: Modifier,
    shape: RoundedCornerShape,
    scheme: SnackbarColorScheme,
    data: SnackbarData,
    @Suppress("UNUSED_PARAMETER") changed: Int,
) = errorBoldActionSnackbar(visuals, modifier, shape, scheme, data)

/** The action button's click: ends the showSnackbar call with ActionPerformed. */
fun performSnackbarActionWrapper(data: SnackbarData) = data.performAction()

/** Dismisses the snackbar: ends the showSnackbar call with Dismissed. */
fun performDismissActionWrapper(data: SnackbarData) = data.dismiss()

/**
 * Shows the message of [visuals] in a surface, followed by [content] when there is an action label.
 */
@Composable
private fun snackbarSurface(
    visuals: androidx.compose.material3.SnackbarVisuals,
    modifier: Modifier,
    shape: RoundedCornerShape,
    scheme: SnackbarColorScheme,
    content: @Composable RowScope.() -> Unit
) {
    val actionLabel = visuals.actionLabel
    androidx.compose.material3.Surface(
        modifier = modifier.padding(12.dp),
        shape = shape,
        color = scheme.background,
        contentColor = scheme.content,
        shadowElevation = 6.dp
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = visuals.message,
                modifier = Modifier.weight(1f),
                color = scheme.content,
                fontSize = TypeScaleTokens.textSize16,
                lineHeight = 24.sp
            )
            // The action slot is composed only for a non-blank label. Otherwise the message, with
            // weight 1, takes the whole row. With an action, both have weight 1 and each gets half
            // of the width left after the 16dp padding.
            if (!actionLabel.isNullOrBlank()) {
                content()
            }
        }
    }
}

/** [snackbarSurface] as its restart lambda calls it: [changed] is the caller's flags. */
@Composable
fun surfaceWithBoldAction(
    visuals: androidx.compose.material3.SnackbarVisuals,
    modifier: Modifier,
    shape: RoundedCornerShape,
    scheme: SnackbarColorScheme,
    content: @Composable RowScope.() -> Unit,
    @Suppress("UNUSED_PARAMETER") changed: Int,
) = snackbarSurface(visuals, modifier, shape, scheme, content)

/**
 * Provides the snackbar host state and the snackbar color schemes to [content].
 */
@Composable
fun snackbarProvider(
    wrapper: SnackbarHostStateWrapper = rememberSnackbarHostState(),
    schemes: SnackbarColorSchemes = SnackbarColorSchemes.current(),
    content: @Composable () -> Unit
) {
    // The first schemes passed at this point in the composition are kept, so a different argument
    // on a later recomposition is ignored.
    val colorSchemes = remember { schemes }
    // This is the only place shown that supplies LocalSnackbarHostState, whose default throws.
    CompositionLocalProvider(
        LocalSnackbarColorSchemes provides colorSchemes,
        LocalSnackbarHostState provides wrapper
    ) {
        content()
    }
}

@Composable
fun colorSchemesProvider(
    schemes: SnackbarColorSchemes = SnackbarColorSchemes.current(),
    content: @Composable () -> Unit
) {
    // Kept from the first composition, as in snackbarProvider. This provides no host state, so
    // reading LocalSnackbarHostState below still fails unless an outer snackbarProvider supplies
    // it.
    val colorSchemes = remember { schemes }
    CompositionLocalProvider(LocalSnackbarColorSchemes provides colorSchemes) {
        content()
    }
}

/**
 * Hosts the snackbars of [snackbarHostState]; each one can be swiped away.
 */
@Composable
fun snackbarHost(
    snackbarHostState: SnackbarHostStateWrapper,
    modifier: Modifier = Modifier
) {
    SnackbarHost(
        hostState = snackbarHostState.delegate,
        modifier = modifier
    ) { snackbarData ->
        snackbarHostItemWrapper(snackbarHostState, snackbarData)
    }
}

/** One snackbar of [snackbarHost], swiped away in either direction; the host's item lambda and its dispatcher call it. */
@Composable
fun snackbarHostItemWrapper(wrapper: SnackbarHostStateWrapper, data: SnackbarData) {
    // Both swipe directions dismiss the current snackbar. Returning false for Settled keeps the
    // state from moving there through this callback.
    val dismissState = rememberSwipeToDismissBoxState(
        confirmValueChange = { dismissValue -> onSwipeDismiss(wrapper, dismissValue) },
        // Dismissed once a quarter of the total distance has been swiped
        positionalThreshold = { distance -> quarterWrapper(distance) }
    )
    // Nothing is drawn behind the snackbar while it is being swiped.
    SwipeToDismissBox(
        state = dismissState,
        backgroundContent = {},
        content = { snackbarForData(data, Modifier.testTagAsResourceId("snackbar")) }
    )
}

/** [snackbarHostItemWrapper] as its restart lambda calls it: [changed] is the caller's flags. */
@Composable
fun snackbarDataContent(wrapper: SnackbarHostStateWrapper, data: SnackbarData, @Suppress("UNUSED_PARAMETER") changed: Int) =
    snackbarHostItemWrapper(wrapper, data)

/**
 * The swipe rule of [snackbarHostItemWrapper]: both swipe directions dismiss the current
 * snackbar. Returning false for Settled keeps the state from moving there through this callback.
 */
fun onSwipeDismiss(wrapper: SnackbarHostStateWrapper, dismissValue: SwipeToDismissBoxValue): Boolean =
    when (dismissValue) {
        SwipeToDismissBoxValue.StartToEnd -> {
            wrapper.dismissCurrent()
            true
        }

        SwipeToDismissBoxValue.EndToStart -> {
            wrapper.dismissCurrent()
            true
        }

        SwipeToDismissBoxValue.Settled -> false
    }

/** The swipe threshold of [snackbarHostItemWrapper]: a quarter of the total distance. */
fun quarterWrapper(distance: Float): Float = distance * 0.25f

/** [snackbarHost] as its restart lambda calls it; bit 1 of [default] set means the modifier was left to its default. */
@Composable
fun snackbarHostWrapper(
    snackbarHostState: SnackbarHostStateWrapper,
    modifier: Modifier,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    default: Int,
) = snackbarHost(snackbarHostState, if (default and 2 != 0) Modifier else modifier)

/** [snackbarForData] as its restart lambda calls it; bit 1 of [default] set means the modifier was left to its default. */
@Composable
fun snackbarItem(
    snackbarData: SnackbarData,
    modifier: Modifier,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    default: Int,
) = snackbarForData(snackbarData, if (default and 2 != 0) Modifier else modifier)

/** [colorSchemesProvider] as its restart lambda calls it; bit 0 of [default] set means the schemes were left to their default. */
@Composable
fun colorSchemesProviderWrapper(
    schemes: SnackbarColorSchemes,
    content: @Composable () -> Unit,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    default: Int,
) = colorSchemesProvider(if (default and 1 != 0) SnackbarColorSchemes.current() else schemes, content)

/**
 * Keeps one wrapper across recompositions, so snackbars queued on it are not lost.
 */
@Composable
fun rememberSnackbarHostState(): SnackbarHostStateWrapper {
    return remember {
        SnackbarHostStateWrapper()
    }
}

/**
 * Turns a [SnackbarVisuals] into a material3 one that carries its [SnackbarType].
 */
fun SnackbarVisuals.toMaterial3Visuals(): androidx.compose.material3.SnackbarVisuals =
    when (this) {
        is SuccessSnackbar -> Material3SnackbarVisualsImpl(
            message,
            actionLabel,
            isDismissible,
            duration.toMaterial(),
            SnackbarType.Success(false)
        )

        is BoldActionSnackbar -> Material3SnackbarVisualsImpl(
            message,
            actionLabel,
            isDismissible,
            duration.toMaterial(),
            SnackbarType.Success(true)
        )

        is ErrorBoldActionSnackbar -> Material3SnackbarVisualsImpl(
            message,
            actionLabel,
            isDismissible,
            duration.toMaterial(),
            SnackbarType.Error(true)
        )

        is ErrorSnackbar -> Material3SnackbarVisualsImpl(
            message,
            actionLabel,
            isDismissible,
            duration.toMaterial(),
            SnackbarType.Error(false)
        )

        else -> Material3SnackbarVisualsImpl(
            message,
            actionLabel,
            isDismissible,
            duration.toMaterial(),
            SnackbarType.Unknown
        )
    }
