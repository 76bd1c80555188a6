/*
 * Shows the startup screen and then hands navigation off to a resolved deep link. onCreate gives
 * the launching intent to StartupViewModel and starts loading, then renders StartupScreen, whose
 * onDeepLink callback calls processDeepLink. A link string becomes DeepLinkArguments through the
 * factory. Without one, routeDeepLink asks the view model to resolve arguments from the current
 * intent and stores them on that intent through pushNotificationDeepLink. onNewIntent keeps the
 * activity and the view model on the newest intent.
 */
package uk.co.valroro.feature.account.ui.startup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.feature.account.ui.gcm.PushNotificationDeepLink
import uk.co.valroro.feature.deeplink.DeepLinkArguments
import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.theme.wrapContextWith

@AndroidEntryPoint
class StartupActivity : Hilt_StartupActivity() {

    @Inject
    lateinit var navigationHandler: INavigationHandler

    @Inject
    lateinit var pushNotificationDeepLink: PushNotificationDeepLink

    @Inject
    lateinit var deepLinkArgumentsFactory: DeepLinkArgumentsFactory

    private val viewModel: StartupViewModel by viewModels()

    override fun attachBaseContext(newBase: Context) {
        // The wrapped context has to reach super here, because attachBaseContext is where an
        // activity's base context is set, before onCreate runs.
        val context = wrapContextWith(newBase)
        super.attachBaseContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // setIntent comes before load(), so the intent is already in place when loading starts.
        viewModel.setIntent(intent)
        viewModel.load()

        setContent {
            StartupContent(
                this
            )
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Both the view model and the activity see the new intent, so routeDeepLink reads the
        // latest one.
        setIntent(intent)
        viewModel.setIntent(intent)
    }

    @Composable
    private fun StartupContent(activity: StartupActivity) {
        StartupScreen(
            startupViewModel = activity.viewModel,
            onDeepLink = { deepLink -> activity.processDeepLink(deepLink) },
        )
    }

    /**
     * A null link skips the factory and passes null, which makes routeDeepLink fall back to
     * resolving arguments from the activity's intent.
     */
    fun processDeepLink(deepLink: String?) {
        routeDeepLink(deepLink?.let { deepLinkArgumentsFactory.fromDeepLink(it) })
    }

    /**
     * finish() follows handleDeepLink(), so this activity always closes once routing is handed off.
     */
    private fun routeDeepLink(deepLinkArguments: DeepLinkArguments?) {
        // Use the passed in arguments first, otherwise resolve them from the intent
        val resolvedDeepLinkArgs = deepLinkArguments ?: viewModel
            .resolveDeepLink(intent)
            .also { args -> intent?.let { pushNotificationDeepLink.putArguments(it, args) } }

        navigationHandler.handleDeepLink(resolvedDeepLinkArgs)
        finish()
    }
}
