/*
 * Routes a link tapped on a button by its scheme. parseUriType sorts the string into web, mail,
 * tel or deep link, and openUrl starts a web view, UrlNavAction, a system intent or the activity's
 * DeepLinkExecutor to match. The nested Module exposes this activity-scoped instance as
 * ButtonNavigation.
 */
package uk.co.valroro.feature.deeplink

import android.content.Intent
import android.net.MailTo
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.scopes.ActivityScoped
import javax.inject.Inject
import uk.co.valroro.feature.webview.AppWebView
import uk.co.valroro.feature.webview.WebViewFragment
import uk.co.valroro.lib.navigationui.NavigationExt
import uk.co.valroro.ui.Snackbars

@ActivityScoped
class ButtonNavigationImpl @Inject constructor(
        private val activity: FragmentActivity,
        private val navigationHandler: NavigationHandler,
        @DeepLinkExecutor.ActivityScoped private val deepLinkExecutor: DeepLinkExecutor,
        private val deepLinkArgumentsFactory: DeepLinkArgumentsFactory,
        private val urlNavAction: UrlNavAction,
) : ButtonNavigation {
    // A missing uri is treated as a web link
    private fun parseUriType(uri: String?): UriType {
        return when {
            uri == null ||
                    uri.startsWith("http:", ignoreCase = true) ||
                    uri.startsWith("https:", ignoreCase = true) -> UriType.web
            uri?.startsWith("mailto:", ignoreCase = true) == true -> UriType.mail
            uri?.startsWith("tel:", ignoreCase = true) == true -> UriType.tel
            else -> UriType.deeplink
        }
    }

    override fun openUrl(url: String, shareable: Boolean) {
        when (parseUriType(url)) {
            // Shareable web links open in the app's web view; others go to UrlNavAction, and only
            // an Error result gives feedback, a snackbar with its string resource.
            UriType.web -> if (shareable) navigationHandler.openWebView(
                WebViewFragment.Args(url, false, colorScheme = AppWebView.ColorScheme.POST)
            )
            else urlNavAction.openUrl(url, activity).let { result ->
                when (result) {
                    UrlNavAction.NavResult.OK -> { }
                    is UrlNavAction.NavResult.Error ->
                        Snackbars(activity).showMessage(activity.getString(result.messageResId))
                }
            }
            // ACTION_DIAL opens the dialer with the number filled in and places no call.
            UriType.tel -> activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(url)))
            // Only the recipient survives, since the rebuilt uri carries just the to field and a
            // body; a string MailTo rejects launches nothing.
            UriType.mail -> if (MailTo.isMailTo(url)) {
                val mailUri = "mailto:" + MailTo.parse(url).to + "?body=" + Uri.encode("")
                activity.startActivity(Intent.createChooser(Intent(Intent.ACTION_SENDTO, Uri.parse(mailUri)), ""))
            }
            UriType.deeplink -> {
                // Any other scheme is treated as an app path, and a fresh DeepLinkNavigationImpl
                // is built on each call from the activity's current nav controller.
                val arguments = deepLinkArgumentsFactory.fromPath(url, shareable)
                deepLinkExecutor.execute(
                    DeepLinkNavigationImpl(
                        DeepLinkHandler.create(activity, NavigationExt.run { activity.findNavController2() }),
                        navigationHandler
                    ),
                    false,
                    arguments
                )
            }
        }
    }

    enum class UriType {
        web, tel, mail, deeplink,
    }

    @InstallIn(ActivityComponent::class)
    @dagger.Module
    object Module {
        @Provides
        fun provideButtonNavigation(impl: ButtonNavigationImpl): ButtonNavigation = impl
    }
}
