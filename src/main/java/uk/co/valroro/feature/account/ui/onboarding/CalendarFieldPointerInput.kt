/*
 * Turns a completed tap on a calendar field into a true value in shared pressed state, reading
 * pointer events on the Initial pass so it sees them before any child element does.
 */
package uk.co.valroro.feature.account.ui.onboarding

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal class CalendarFieldPointerInput(
    private val pressed: MutableState<Boolean>,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        awaitEachGesture {
            val down =
                awaitFirstDown(pass = PointerEventPass.Initial)
            // Consuming the down here keeps children from reacting to the press.
            down.consume()
            val up =
                waitForUpOrCancellation(pass = PointerEventPass.Initial)
            // Null means the gesture was cancelled, so pressed stays unchanged; nothing here ever
            // sets it back to false.
            if (up != null) {
                up.consume()
                pressed.value = true
            }
        }
    }
}
