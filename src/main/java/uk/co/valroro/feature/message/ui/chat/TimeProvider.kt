package uk.co.valroro.feature.message.ui.chat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import org.joda.time.DateTime

/**
 * Read through LocalTimeProvider, so a composition can supply another clock.
 */
interface TimeProvider {
    @Composable
    fun rememberNow(): State<DateTime>

    fun now(): DateTime
}
