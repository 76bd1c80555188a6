/*
 * Builds the app's Compose theme from a ColorFamily and lays the themed content out against window
 * insets. It also offers effects that colour the system bars and set the shade of the status bar
 * icons. AppTheme installs the family through ProvideColorFamily, which puts it in
 * LocalColorFamily before MaterialAppTheme reads it back to derive the colour scheme, shapes,
 * typography and default text colour and style. Inside that theme, ScaffoldWithInsets turns the
 * insets into padding that is passed down through a background Surface to the caller's content,
 * not applied. The wrapper functions map a default bit mask back to each function's default
 * arguments.
 */
package uk.co.valroro.compose

import android.graphics.drawable.ColorDrawable
import android.os.Build
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.exclude
import androidx.compose.foundation.layout.onConsumedWindowInsetsChanged
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import uk.co.valroro.compose.atom.TextStyleTokens
import uk.co.valroro.compose.molecule.MutableWindowInsets
import uk.co.valroro.compose.molecule.LocalTextStyle
import uk.co.valroro.compose.runtime.LocalColorFamily
import uk.co.valroro.compose.runtime.provideColorFamily as ProvideLocalColorFamily
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.resources.R
import uk.co.valroro.lib.view.WindowExt

/**
 * The family is provided first, so the scaffold and its Surface are composed inside the derived
 * theme and pick up its background colour. The caller's modifier goes to the Surface, and
 * ScaffoldWithInsets keeps its own default modifier.
 */
@Composable
fun AppTheme(
    modifier: Modifier = Modifier,
    colorFamily: ColorFamily? = null,
    insets: WindowInsets = WindowInsets.systemBars,
    content: @Composable (PaddingValues) -> Unit,
) = ProvideColorFamily(colorFamily) { ScaffoldWithInsetsWrapper(insets, modifier, content) }

/** [AppTheme]'s themed content: [content] on the background surface, padded for [insets]. */
@Composable
fun ScaffoldWithInsetsWrapper(
    insets: WindowInsets,
    modifier: Modifier,
    content: @Composable (PaddingValues) -> Unit,
) = ScaffoldWithInsets(insets = insets) { innerPadding ->
    Surface(modifier = modifier, color = MaterialTheme.colorScheme.background) {
        // The inset padding is handed on, not applied to the Surface, so content must use
        // innerPadding itself to keep clear of the bars.
        content(innerPadding)
    }
}

/**
 * [AppTheme] as its restart lambda calls it: [changed] is the caller's flags, and a set bit of
 * [default] (0 modifier, 1 colorFamily, 2 insets) means that argument was left to its default.
 */
@Composable
fun recomposeAppTheme(
    modifier: Modifier,
    colorFamily: ColorFamily?,
    insets: WindowInsets,
    content: @Composable (PaddingValues) -> Unit,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    default: Int,
) = AppTheme(
    if (default and 1 != 0) Modifier else modifier,
    if (default and 2 != 0) null else colorFamily,
    if (default and 4 != 0) WindowInsets.systemBars else insets,
    content,
)

/**
 * The family must be in LocalColorFamily before MaterialAppTheme runs, because that function takes
 * its colours from LocalColorFamily.current, not from a parameter.
 */
@Composable
fun ProvideColorFamily(
    colorFamily: ColorFamily? = null,
    content: @Composable () -> Unit
) {
    ProvideLocalColorFamily(colorFamily) {
        MaterialAppTheme(content)
    }
}

/**
 * [ProvideColorFamily] as its restart lambda calls it: [changed] is the caller's flags, and bit 0
 * of [default] set means the family was left to its default.
 */
@Composable
fun ProvideColorFamilyWrapper(
    colorFamily: ColorFamily?,
    content: @Composable () -> Unit,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    default: Int,
) = ProvideColorFamily(if (default and 1 != 0) null else colorFamily, content)

/**
 * There are four faces: regular, medium, medium italic and bold. Any other weight or style a text
 * style asks for is resolved by Compose's font matching to one of these.
 */
private val AppFontFamily = FontFamily(
    Font(R.font.c, FontWeight.Normal, FontStyle.Normal),
    Font(R.font.d, FontWeight.Medium, FontStyle.Normal),
    Font(R.font.e, FontWeight.Medium, FontStyle.Italic),
    Font(R.font.b, FontWeight.Bold, FontStyle.Normal)
)

@Composable
private fun MaterialAppTheme(content: @Composable () -> Unit) {
    // This is non-null here, and the same value later feeds the content colour, so the text colour
    // and the scheme always come from one family.
    val colorFamily = LocalColorFamily.current
    val baseColorScheme = MaterialTheme.colorScheme
    // The scheme is keyed only on the family, so the enclosing scheme is read once per family. The
    // family's background colour fills background, surface, primaryContainer and onPrimary, its
    // tint becomes primary, and its text colour becomes both on-colours for background and
    // container.
    val colorScheme = remember(colorFamily) {
        baseColorScheme.copy(
            primary = Color(colorFamily.tintColor),
            onPrimary = Color(colorFamily.backgroundColor),
            primaryContainer = Color(colorFamily.backgroundColor),
            onPrimaryContainer = Color(colorFamily.text),
            background = Color(colorFamily.backgroundColor),
            onBackground = Color(colorFamily.text),
            surface = Color(colorFamily.backgroundColor)
        )
    }

    val baseShapes = MaterialTheme.shapes
    // Only the extraSmall corner changes, to a 5 dp radius; every other shape is kept from the
    // enclosing theme.
    val shapes = remember(baseShapes) {
        baseShapes.copy(extraSmall = RoundedCornerShape(5.dp))
    }

    val baseTypography = MaterialTheme.typography
    val typography = remember(baseTypography) {
        // Each of the fifteen Material 3 styles keeps its size, weight and spacing from the
        // enclosing typography, and only the font family is swapped for AppFontFamily.
        Typography(
            displayLarge = baseTypography.displayLarge.copy(fontFamily = AppFontFamily),
            displayMedium = baseTypography.displayMedium.copy(fontFamily = AppFontFamily),
            displaySmall = baseTypography.displaySmall.copy(fontFamily = AppFontFamily),
            headlineLarge = baseTypography.headlineLarge.copy(fontFamily = AppFontFamily),
            headlineMedium = baseTypography.headlineMedium.copy(fontFamily = AppFontFamily),
            headlineSmall = baseTypography.headlineSmall.copy(fontFamily = AppFontFamily),
            titleLarge = baseTypography.titleLarge.copy(fontFamily = AppFontFamily),
            titleMedium = baseTypography.titleMedium.copy(fontFamily = AppFontFamily),
            titleSmall = baseTypography.titleSmall.copy(fontFamily = AppFontFamily),
            bodyLarge = baseTypography.bodyLarge.copy(fontFamily = AppFontFamily),
            bodyMedium = baseTypography.bodyMedium.copy(fontFamily = AppFontFamily),
            bodySmall = baseTypography.bodySmall.copy(fontFamily = AppFontFamily),
            labelLarge = baseTypography.labelLarge.copy(fontFamily = AppFontFamily),
            labelMedium = baseTypography.labelMedium.copy(fontFamily = AppFontFamily),
            labelSmall = baseTypography.labelSmall.copy(fontFamily = AppFontFamily)
        )
    }

    // The text colour and style are provided inside MaterialTheme, so they override any defaults
    // that MaterialTheme sets for its content.
    MaterialTheme(colorScheme, shapes, typography) {
        ProvideTextColorAndStyle(
            colorFamily = colorFamily,
            content = content
        )
    }
}

@Composable
private fun ProvideTextColorAndStyle(
    colorFamily: ColorFamily,
    content: @Composable () -> Unit
) {
    // The default text style is built from whatever LocalTextStyle holds above this point, passed
    // through the headline tokens. Letter spacing is then forced to zero regardless of what those
    // tokens set.
    val defaultTextStyle = TextStyleTokens.headlineStyle(LocalTextStyle.current).copy(letterSpacing = 0.sp)
    // The content colour equals the family's text colour, the same value used for onBackground, so
    // text that uses neither matches text that uses the scheme.
    CompositionLocalProvider(
        LocalContentColor provides Color(colorFamily.text),
        LocalTextStyle provides defaultTextStyle,
        content = content
    )
}

/**
 * Sets [insetsToReset] to [parentInsets] without the insets that have already been consumed.
 */
private fun consumeWindowInsets(
    insetsToReset: MutableWindowInsets,
    parentInsets: WindowInsets,
    consumedWindowInsets: WindowInsets
) {
    // The subtraction is per side and never goes below zero. For example, a 48 dp bottom inset
    // with 48 dp already consumed leaves 0, and with 20 consumed it leaves 28.
    insetsToReset.insets = parentInsets.exclude(consumedWindowInsets)
}

/**
 * Box which hands the padding of [insets] to [content] and keeps track of the part of [insets] that has not
 * been consumed yet.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ScaffoldWithInsets(
    modifier: Modifier = Modifier,
    insets: WindowInsets = WindowInsets.systemBars,
    content: @Composable (PaddingValues) -> Unit,
) {
    // A new holder is created whenever a different insets object is passed, so a stale remainder
    // never outlives its source.
    val remainingInsets = remember(insets) { MutableWindowInsets(insets) }

    val insetsPadding = insets.asPaddingValues()
    val layoutDirection = LocalLayoutDirection.current
    // The four sides are resolved for the current layout direction and copied into a plain
    // PaddingValues. In RTL, the start value is therefore the inset on the right edge.
    val paddingValues = PaddingValues(
        start = insetsPadding.calculateStartPadding(layoutDirection),
        top = insetsPadding.calculateTopPadding(),
        end = insetsPadding.calculateEndPadding(layoutDirection),
        bottom = insetsPadding.calculateBottomPadding()
    )

    // Ancestors that consume insets, for example through padding modifiers, report that amount
    // here, and the remainder is recomputed from the full insets each time.
    Box(
        modifier = modifier.onConsumedWindowInsetsChanged { consumedWindowInsets ->
            consumeWindowInsets(remainingInsets, insets, consumedWindowInsets)
        },
        contentAlignment = Alignment.TopStart
    ) {
        // The padding given to content covers the whole of insets, as computed above, whatever has
        // been consumed.
        content(paddingValues)
    }
}

/**
 * Apply a color to the status and navigation bars and, from API 35 on, to the window background.
 *
 * The bar colors are set through [WindowExt] to keep the boilerplate code out of the composable.
 */
@Composable
fun ApplyStatusBarsColor(color: Color) {
    val activity = LocalActivity.current
    // Without an activity, such as in a preview, the window is null and the effect below changes
    // nothing.
    val window = activity?.window
    val argbColor = color.toArgb()
    // The effect is keyed on the ARGB value and the window, so it runs again only when either one
    // changes, not on every recomposition.
    LaunchedEffect(argbColor, window) {
        window?.isNavigationBarContrastEnforced = false
        window?.let { WindowExt.setNavigationBarColor(it, argbColor) }
        window?.let { WindowExt.setStatusBarColor(it, argbColor) }

        // On API 35 and above, the window background is also painted with the same colour.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            window?.setBackgroundDrawable(ColorDrawable(argbColor))
        }
    }
}

/**
 * Draws the status bar icons dark on a light [color] content and light on a dark one, so they stay
 * readable against a bar whose content has that colour.
 */
@Composable
fun StatusBarContentColor(color: Color) {
    val window = LocalActivity.current?.window
    val view = LocalView.current
    // For example, a colour with luminance 0.2 gives true, which sets the status bar to its light
    // appearance, meaning dark icons. A colour at 0.5 or above gives light icons.
    val darkIcons = color.luminance() < 0.5f
    // The effect is keyed on the boolean rather than the colour, so colour changes that stay on
    // the same side of 0.5 do not restart it.
    LaunchedEffect(darkIcons, window) {
        window?.let { WindowCompat.getInsetsController(it, view).isAppearanceLightStatusBars = darkIcons }
    }
}
