/*
 * Maps each livestream state to an indicator colour and a string resource for its label; LIVE and
 * STANDBY share red and differ only in their labels.
 */
package uk.co.valroro.feature.livestream.ui.compose

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import uk.co.valroro.lib.resources.R as AppResources

/**
 * Enum for the livestream indicator color and label.
 */
enum class LivestreamIndicator {

    LIVE,
    STANDBY,
    ENDED,
    ;

    val color: Color
        get() = when (this) {
            LIVE -> Color.Red
            STANDBY -> Color.Red
            ENDED -> Color.Gray
        }

    /**
     * The annotation applies to the getter, so lint checks that callers treat the value as a
     * string resource ID.
     */
    @get:StringRes
    val label: Int
        get() = when (this) {
            LIVE -> AppResources.string.livestream_indicator_live
            STANDBY -> AppResources.string.livestream_indicator_standby
            ENDED -> AppResources.string.livestream_indicator_ended
        }
}
