/*
 * Opens a raw URL string in an external app from the given activity and reports the outcome as a
 * NavResult instead of throwing. A null or blank string, a string OkHttp rejects as an http or
 * https URL, and the absence of any app able to handle ACTION_VIEW each map to their own Error
 * carrying a string resource id.
 */
package uk.co.valroro.feature.deeplink

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.annotation.StringRes
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.HttpUrl.Companion.toHttpUrl
import uk.co.valroro.lib.resources.R

@Singleton
class UrlNavAction @Inject constructor() {
    sealed interface NavResult {
        data object OK : NavResult
        sealed class Error(@StringRes val messageResId: Int) : NavResult {
            data object MissingUrl : Error(R.string.error_missing_url)
            data object InvalidUrl : Error(R.string.error_invalid_url)
            data object NoBrowser : Error(R.string.error_no_browser)
        }
    }

    fun openUrl(rawUrl: String?, activity: Activity): NavResult {
        if (rawUrl.isNullOrBlank()) return NavResult.Error.MissingUrl

        // This can throw on invalid URL
        val url = try {
            rawUrl.toHttpUrl()
        } catch (e: IllegalArgumentException) {
            return NavResult.Error.InvalidUrl
        }

        val intent = Intent(Intent.ACTION_VIEW)
        // The URL is parsed by OkHttp first, and its canonical string form is what the intent
        // carries.
        intent.data = Uri.parse(url.toString())

        return try {
            activity.startActivity(intent)
            NavResult.OK
        } catch (e: ActivityNotFoundException) {
            NavResult.Error.NoBrowser
        }
    }
}
