package uk.co.valroro.feature.folder

import androidx.annotation.VisibleForTesting

object FolderConfig {
    private var testOverride = false

    // Read once when the object is initialised.
    private var enabled = testOverride

    @VisibleForTesting
    fun setTestOverride(value: Boolean) {
        testOverride = value
    }

    val isEnabled: Boolean get() = enabled
}
