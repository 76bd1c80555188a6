/*
 * Holds a process-wide bookmark feature flag that starts off and whose setter is marked for test
 * use.
 */
package uk.co.valroro.feature.bookmark

import androidx.annotation.VisibleForTesting

object BookmarkConfig {
    var enabled: Boolean = false
        @VisibleForTesting set
}
