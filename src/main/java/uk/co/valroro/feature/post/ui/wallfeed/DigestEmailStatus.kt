/*
 * Holds the state of a digest-email prompt: marketing preferences, a flow of preference errors,
 * save, cancel and dismiss callbacks, and an enabled flag kept in Compose state, so reads during
 * composition recompose when it changes.
 */
package uk.co.valroro.feature.post.ui.wallfeed

import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import uk.co.valroro.feature.account.domain.MarketingPreferences

@Stable
data class DigestEmailStatus(
    val marketingPreferences: MarketingPreferences = MarketingPreferences(),
    val onMarketingPreferencesError: Flow<Throwable> = flowOf()
) {
    var onSave: () -> Unit = {}
    var onCancel: () -> Unit = {}
    var onDismiss: () -> Unit = {}

    /**
     * Declared in the body, so equals, hashCode and copy ignore it along with the callbacks, and a
     * copy starts disabled.
     */
    private val enabledState = mutableStateOf(false)

    fun isEnabled(): Boolean = enabledState.value

    fun setEnabled(enabled: Boolean) {
        enabledState.value = enabled
    }
}
