/*
 * Gives the wall-clock time, either as a single reading or as Compose state that is refreshed
 * about once per second.
 */
package uk.co.valroro.feature.message.ui.chat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.produceState
import kotlinx.coroutines.delay
import org.joda.time.DateTime
import java.time.Clock

@Stable
class SystemTimeProvider : TimeProvider {

    @Composable
    override fun rememberNow() = produceState(initialValue = now()) {
        // The loop ends only when the composition leaves and produceState cancels its coroutine.
        while (true) {
            delay(1000)
            value = now()
        }
    }

    /**
     * The result is the current epoch millis, shown in Joda's default zone.
     */
    override fun now(): DateTime =
        DateTime(
            Clock
                .systemDefaultZone()
                .millis(),
        )
}
