/*
 * Sends the requested raised-hand state for the current stream to the participant API and suspends
 * until the Rx call completes. On success it shows the RAISE_HAND component with active equal to
 * the request and posts the request to micStateChannel. On any exception it shows the component
 * with active opposite to the request and logs the error instead of rethrowing it.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel

import kotlinx.coroutines.rx2.await
import timber.log.Timber
import uk.co.valroro.feature.livestream.ui.compose.Component

internal class ToggleHandRaised(
    private val model: LivestreamViewModel,
    private val raised: Boolean
) {
    suspend operator fun invoke() {
        try {
            model.participantApi.setHandRaised(model.streamIdRef.get().toLong(), raised).await()
            model.components.updateComponent(Component.Type.RAISE_HAND) {
                setHandRaisedComponent(raised, it)
            }
            model.micStateChannel.post(raised)
        } catch (e: Exception) {
            model.components.updateComponent(Component.Type.RAISE_HAND) {
                setInvertedHandRaisedComponent(raised, it)
            }
            Timber.e(e, "Error raising hand")
        }
    }

    companion object {

        private fun setHandRaisedComponent(raised: Boolean, component: Component) =
            component.withHandRaisedFlag(raised)

        private fun setInvertedHandRaisedComponent(raised: Boolean, component: Component) =
            component.withInvertedHandRaisedFlag(raised)

        private fun Component.withHandRaisedFlag(raised: Boolean) =
            copy(visible = true, active = raised)

        /**
         * For a failed raise (raised = true), this gives active = false, so the hand shows as
         * down.
         */
        private fun Component.withInvertedHandRaisedFlag(raised: Boolean) =
            copy(visible = true, active = !raised)
    }
}
