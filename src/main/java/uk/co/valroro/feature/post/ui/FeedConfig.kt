/*
 * Holds a process-wide feed flag, false by default, that only setEnabled can change.
 */
package uk.co.valroro.feature.post.ui

import androidx.annotation.VisibleForTesting

object FeedConfig {
    private val defaultEnabled = false

    var enabled = defaultEnabled
        private set

    @VisibleForTesting
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
