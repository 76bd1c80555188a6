/*
 * Hosts the livestream Compose screen, for viewers and for hosts, with the role written by its two
 * intent builders. On create it sets window behaviour, marks the result as cancelled, binds the
 * debug ViewModel to the livestream ViewModel's session and state, and sets the content through
 * renderContent. The content's callbacks route back through companion functions: a started stream
 * becomes a RESULT_OK result with its id and group key, closing finishes the activity, and
 * commenting opens the paywall, after which the audience is fetched again.
 */
package uk.co.valroro.feature.livestream.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.feature.configuration.domain.QaDebugOptionsEnabled
import uk.co.valroro.feature.livestream.ui.compose.EncoderConfigDebugOverlay
import uk.co.valroro.feature.livestream.ui.compose.LivestreamDebugEntryPoint
import uk.co.valroro.feature.livestream.ui.compose.LivestreamRoot
import uk.co.valroro.feature.livestream.ui.viewmodel.LivestreamDebugViewModel
import uk.co.valroro.feature.livestream.ui.viewmodel.LivestreamViewModel
import uk.co.valroro.feature.paywall.domain.SubscriptionPlan
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.paywall.ui.createPaywallNavigation
import uk.co.valroro.lib.view.setActivityImmersiveMode

@AndroidEntryPoint
class LivestreamActivity : Hilt_LivestreamActivity() {

    companion object {
        /**
         * Viewer intents always write is_host false; null arguments are written as null extras,
         * not left out.
         */
        fun createIntent(
            context: Context,
            streamId: String? = null,
            groupKey: String? = null,
            eventId: String? = null
        ): Intent {
            return Intent(context, LivestreamActivity::class.java).apply {
                putExtra(ARGUMENT_IS_HOST, false)
                putExtra(ARGUMENT_STREAM_ID, streamId)
                putExtra(ARGUMENT_GROUP_KEY, groupKey)
                putExtra(ARGUMENT_EVENT_ID, eventId)
            }
        }

        /**
         * Host intents always write is_host true and no stream id, since the stream only exists
         * once hosting starts.
         */
        fun createHostIntent(
            context: Context,
            groupKey: String,
            eventId: String? = null
        ): Intent {
            return Intent(context, LivestreamActivity::class.java).apply {
                putExtra(ARGUMENT_IS_HOST, true)
                putExtra(ARGUMENT_GROUP_KEY, groupKey)
                putExtra(ARGUMENT_EVENT_ID, eventId)
            }
        }

        /** The activity's content; setContent's lambda and its Java dispatcher call it. */
        @JvmStatic
        @Composable
        fun renderContent(activity: LivestreamActivity) {
            LivestreamRoot(
                viewModel = activity.livestreamViewModel,
                onStreamAction = { streamId, groupKey -> forwardStreamResult(activity, streamId, groupKey) },
                onCloseAction = activity::finishScreen,
                onCommentAction = { plans -> forwardPlans(activity, plans) }
            )

            // The debug overlay and entry point are added on top of the root only when the QA
            // option reports enabled.
            if (activity.qaDebugOptionsEnabled()) {
                EncoderConfigDebugOverlay()
                LivestreamDebugEntryPoint()
            }
        }

        @JvmStatic
        fun forwardStreamResult(activity: LivestreamActivity, streamId: Long, groupKey: String) {
            activity.setStreamResult(streamId, groupKey)
        }

        /** Commenting needs a plan: the paywall opens with the stream's plans. */
        @JvmStatic
        fun forwardPlans(activity: LivestreamActivity, plans: List<SubscriptionPlan>) {
            activity.paywallNavigation.invoke(
                args = PaywallNavigation.Args(plans = plans),
                callback = { forwardPaywallResult(activity, it) }
            )
        }

        /** Whatever the paywall's result, the audience state is fetched again. */
        @JvmStatic
        fun forwardPaywallResult(activity: LivestreamActivity, @Suppress("UNUSED_PARAMETER") result: PaywallNavigation.Result) {
            activity.livestreamViewModel.refreshAudience()
        }

        /**
         * STREAM_ID and GROUP_KEY are internal because LiveStreamNavigation reads them back from
         * the result intent.
         */
        private const val ARGUMENT_IS_HOST = "is_host"
        internal const val ARGUMENT_STREAM_ID = "STREAM_ID"
        internal const val ARGUMENT_GROUP_KEY = "GROUP_KEY"
        private const val ARGUMENT_EVENT_ID = "EVENT_ID"
    }

    @Inject
    lateinit var folderPlayerConnection: FolderPlayerController.Factory

    @Inject
    lateinit var qaDebugOptionsEnabled: QaDebugOptionsEnabled

    private val livestreamViewModel: LivestreamViewModel by viewModels()
    private val debugViewModel: LivestreamDebugViewModel by viewModels()

    private val paywallNavigation = createPaywallNavigation()

    /**
     * The rotation animation and keep-screen-on flag are set on the window before super.onCreate
     * and before any content is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        configureRotationAnimation()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setActivityImmersiveMode(enabled = true)

        setupContent()

        val controller = folderPlayerConnection.create()
        controller.pause()
    }

    /**
     * Configure orientation change to have a crossfade transition
     */
    private fun configureRotationAnimation() {
        window.attributes.also { layoutParams ->
            layoutParams.rotationAnimation = WindowManager.LayoutParams.ROTATION_ANIMATION_CROSSFADE
            // Assigning the attributes back is what makes the window apply the changed rotation
            // animation.
            window.attributes = layoutParams
        }
    }

    private fun setupContent() {
        // Starting with RESULT_CANCELED means leaving without starting a stream returns a
        // cancelled result, which LiveStreamNavigation ignores.
        setResult(Activity.RESULT_CANCELED, null)

        // The debug ViewModel is bound before setContent so the debug overlay has a session and
        // state from its first frame.
        debugViewModel.bindSession(
            rtcEngineSession = livestreamViewModel.rtcEngineSession,
            streamState = livestreamViewModel.state,
        )

        setContent { renderContent(this) }
    }

    private fun setStreamResult(streamId: Long, groupKey: String) {
        val resultIntent = Intent().apply {
            // The Long id is stored as a string because the caller reads it with getStringExtra;
            // 42 becomes "42".
            putExtra(ARGUMENT_STREAM_ID, streamId.toString())
            putExtra(ARGUMENT_GROUP_KEY, groupKey)
        }
        setResult(Activity.RESULT_OK, resultIntent)
    }

    private fun finishScreen() {
        finish()
    }
}
