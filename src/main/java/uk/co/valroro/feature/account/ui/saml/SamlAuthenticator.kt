/*
 * Wraps an activity result launcher for the SAML web-view flow so its result callback can be
 * replaced after registration. The launcher is registered once, during construction. Its callback
 * forwards each result to whatever handler is set at that moment. The companion's extension
 * functions build an authenticator for a Fragment or FragmentActivity host.
 */
package uk.co.valroro.feature.account.ui.saml

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

internal class SamlAuthenticator(
    activityResultLauncher: (onResult: (Boolean) -> Unit) -> ActivityResultLauncher<String>
) {
    private val launcher: ActivityResultLauncher<String>?

    private var onResult: ((Boolean) -> Unit)? = null

    init {
        // The lambda reads `onResult` when a result arrives, not at registration, so a result that
        // arrives with no handler set is dropped.
        launcher = activityResultLauncher { success ->
            onResult?.invoke(success)
        }
    }

    /**
     * Passing null stops results from being forwarded.
     */
    fun setOnResult(onResult: ((Boolean) -> Unit)?) {
        this.onResult = onResult
    }

    /**
     * `embedUrl` is the input handed to `SamlWebViewAuthFlowActivity.Contract`.
     */
    fun launch(embedUrl: String) {
        launcher?.launch(embedUrl)
    }

    companion object {
        fun registerForFragment(
            fragment: Fragment,
            onResult: (Boolean) -> Unit
        ): ActivityResultLauncher<String> {
            return fragment.registerForActivityResult(SamlWebViewAuthFlowActivity.Contract(), onResult)
        }

        fun registerForActivity(
            activity: FragmentActivity,
            onResult: (Boolean) -> Unit
        ): ActivityResultLauncher<String> {
            return activity.registerForActivityResult(SamlWebViewAuthFlowActivity.Contract(), onResult)
        }

        /**
         * AndroidX requires registration before the host is started, so this should be called
         * during the host's initialisation.
         */
        fun Fragment.samlAuthenticator(): SamlAuthenticator =
            SamlAuthenticator { result -> registerForFragment(this, result) }

        fun FragmentActivity.samlAuthenticator(): SamlAuthenticator =
            SamlAuthenticator { result -> registerForActivity(this, result) }
    }
}
