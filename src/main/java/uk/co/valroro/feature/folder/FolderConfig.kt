/*
 * Holds the folder feature flag. isEnabled starts false and changes only when setTestOverride is
 * called, which writes both fields together.
 */
package uk.co.valroro.feature.folder

import androidx.annotation.VisibleForTesting

object FolderConfig {
    private var testOverride = false

    // Starts from testOverride; setTestOverride updates both.
    private var enabled = testOverride

    @VisibleForTesting
    fun setTestOverride(value: Boolean) {
        testOverride = value
        enabled = value
    }

    val isEnabled: Boolean get() = enabled
}
