@file:JvmName("CompositionLocalsKt")

package uk.co.valroro.compose.runtime

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import uk.co.valroro.feature.theme.ColorFamily

/**
 * Reading this outside provideColorFamily throws instead of falling back to a default.
 */
val LocalColorFamily: ProvidableCompositionLocal<ColorFamily> = compositionLocalOf { missingColorFamily() }

private fun missingColorFamily(): ColorFamily = error("No ColorFamily provided!")

@Composable
fun provideColorFamily(
    family: ColorFamily? = null,
    content: @Composable () -> Unit,
) {
    val context = LocalContext.current
    // Read on every composition, even when a family is passed in.
    val defaultColorFamily = ColorFamilyDefaults.postColorFamily
    // Remembered per context and family; a given family takes precedence over the default
    val colorFamily = remember(context, family, defaultColorFamily) { family ?: defaultColorFamily }
    CompositionLocalProvider(LocalColorFamily provides colorFamily) {
        runContent(content)
    }
}

/** The provider's content lambda: runs [content]; the lambda and its dispatcher call it. */
@Composable
fun runContent(content: @Composable () -> Unit) = content()

/**
 * [provideColorFamily] as its restart lambda calls it: [changed] is the caller's flags, and bit 0
 * of [default] set means the family was left to its default.
 */
@Composable
fun provideColorFamilyStatic(
    family: ColorFamily?,
    content: @Composable () -> Unit,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    default: Int,
) = provideColorFamily(if (default and 1 != 0) null else family, content)

/**
 * Each color is rebuilt only when a different family is provided.
 */
val backgroundColor: Color
    @Composable get() {
        val family = LocalColorFamily.current
        return remember(family) { Color(family.backgroundColor) }
    }

val accentColor: Color
    @Composable get() {
        val family = LocalColorFamily.current
        return remember(family) { Color(family.detailColor) }
    }

val textColor: Color
    @Composable get() {
        val family = LocalColorFamily.current
        return remember(family) { Color(family.text) }
    }

val borderColor: Color
    @Composable get() {
        val family = LocalColorFamily.current
        return remember(family) { Color(family.tintColor) }
    }
