/*
 * Adds two headers to each request that passes through: the app's version code under the revision
 * header, and the default locale's language tag.
 */
package uk.co.valroro.lib.network

import android.app.Application
import androidx.core.content.pm.PackageInfoCompat
import java.util.Locale
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response
import uk.co.valroro.lib.auth.AuthenticationToken

/** Tells the backend the app's revision and the device's language. */
class LocalHeaderInterceptor @Inject constructor(private val application: Application) : Interceptor {

    /**
     * Computed once, on first use. If the package lookup throws, "0" is sent instead; the long
     * version code keeps values beyond Int range intact.
     */
    private val revision: String by lazy {
        runCatching {
            val info = application.packageManager.getPackageInfo(application.packageName, 0)
            PackageInfoCompat.getLongVersionCode(info).toString()
        }.getOrDefault("0")
    }

    /**
     * header() replaces any value already set under these names. The locale is read per request,
     * so a language change applies to later calls.
     */
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header(AuthenticationToken.REVISION_NUMBER_HEADER, revision)
                .header("Accept-Language", Locale.getDefault().toLanguageTag())
                .build()
        )
}
