/*
 * Checks at runtime that a redirect URI opens an activity inside this app. It builds a browsable
 * VIEW intent for the URI, limited to the app's own package, and asks the package manager which
 * activities resolve it. If none do, it throws IllegalArgumentException.
 */
package uk.co.valroro.feature.account.ui.openid

import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import javax.inject.Inject

class CheckRedirectUri @Inject constructor(private val application: Application) {

    fun verifyRedirectHandled(uri: String) {

        val intent =
            Intent().apply {
                // Setting the package means a matching handler in another app doesn't count, so
                // only this app's own intent filters can pass the check.
                setPackage(application.packageName)
                action = Intent.ACTION_VIEW
                addCategory(Intent.CATEGORY_BROWSABLE)
                data = Uri.parse(uri)
            }

        // Android 13 (Tiramisu) adds the ResolveInfoFlags overload and deprecates the int one;
        // both branches pass no flags.
        val handlers =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                application.packageManager.queryIntentActivities(
                    intent,
                    PackageManager.ResolveInfoFlags.of(0L)
                )
            } else {
                @Suppress("DEPRECATION")
                application.packageManager.queryIntentActivities(
                    intent,
                    0
                )
            }

        // require throws IllegalArgumentException with this message when no activity resolves the
        // intent.
        require(handlers.isNotEmpty()) {
            "redirect_uri=$uri is not handled by any activity in this app! " +
                "Ensure that the ? in your build.gradle file is correctly configured, " +
                "or that an appropriate intent filter exists in your app manifest."
        }
    }
}
