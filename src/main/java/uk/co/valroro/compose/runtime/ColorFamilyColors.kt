package uk.co.valroro.compose.runtime

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import uk.co.valroro.feature.theme.ColorFamily

/*
 * Function forms of the four colors of the provided ColorFamily (see CompositionLocalsKt), under
 * the names their callers use.
 */

@Composable
fun getBackgroundColor(): Color = backgroundColor

@Composable
fun backgroundColor(): Color = backgroundColor

@Composable
fun accentColor(): Color = accentColor

@Composable
fun textColor(): Color = textColor

@Composable
fun getAccentColor(): Color = accentColor

@Composable
fun getTextColor(): Color = textColor

@Composable
fun getBorderColor(): Color = borderColor

@Composable
fun getDisabledTextColor(): Color = textColor.copy(alpha = 0.3f)

@Composable
fun surfaceColor(): Color = backgroundColor

@Composable
fun currentBackgroundColor(): Color = backgroundColor

@Composable
fun onSecondaryColor(): Color = backgroundColor

val BackgroundColor: Color
    @JvmName("getBackgroundColorValue")
    @Composable get() = backgroundColor

@Composable
fun primaryColor(): Color = accentColor

@Composable
fun buttonContainerColor(): Color = accentColor

@Composable
fun currentTextBrandColor(): Color = accentColor

@Composable
fun contentColor(): Color = textColor

@Composable
fun currentContentColor(): Color = textColor

@Composable
fun primaryTextColor(): Color = textColor

@Composable
fun secondaryTextColor(): Color = textColor

@Composable
fun secondaryContentColor(): Color = textColor

@Composable
fun onSurfaceColor(): Color = textColor

@Composable
fun onSurfaceVariantColor(): Color = textColor

@Composable
fun onBackgroundColor(): Color = textColor

val TextColor: Color
    @JvmName("getTextColorValue")
    @Composable get() = textColor

@Composable
fun secondaryColor(): Color = borderColor

@Composable
fun surfaceVariantColor(): Color = borderColor

@Composable
fun placeholderColor(): Color = borderColor

@Composable
fun iconTint(): Color = borderColor

@Composable
fun currentTintColor(): Color = borderColor

@Composable
fun currentColorFamily(): ColorFamily = LocalColorFamily.current

@Composable
fun ProvideLocalColorFamily(family: ColorFamily? = null, content: @Composable () -> Unit) =
    provideColorFamily(family, content)
