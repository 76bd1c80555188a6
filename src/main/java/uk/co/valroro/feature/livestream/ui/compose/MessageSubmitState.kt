/*
 * Models sending a message as idle, submitting, failed with error text, or submitted with text and
 * an onConsumed callback that defaults to a no-op.
 */
package uk.co.valroro.feature.livestream.ui.compose

sealed interface MessageSubmitState {
    data object Idle : MessageSubmitState
    data object Submitting : MessageSubmitState
    data class Error(val message: String) : MessageSubmitState
    data class Submitted(val message: String, val onConsumed: () -> Unit = {}) : MessageSubmitState
}
