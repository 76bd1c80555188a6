/*
 * Gives composables a DateInputFormat for the current configuration's locale, rebuilt only when
 * that locale changes.
 */
@file:JvmName("DateInputFormatKt")

package uk.co.valroro.compose.atom

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import java.util.Locale

@Composable
@ReadOnlyComposable
private fun currentLocale():Locale {
    // Only the first, preferred locale of the list is used.
    return LocalConfiguration.current.locales[0]
}

@Composable
fun rememberDateInputFormat(
    locale: Locale = currentLocale()
): DateInputFormat {
    return remember(locale) {
        DateInputFormat.fromLocale(locale)

    }
}
