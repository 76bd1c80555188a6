/*
 * Adds request logging to an OkHttp builder, only when the app is debuggable.
 */
package uk.co.valroro.lib.okhttp3.interceptor

import android.app.Application
import android.content.pm.ApplicationInfo
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

/** Debuggable builds log each call's request and response lines. */
fun OkHttpClient.Builder.configureApi(application: Application): OkHttpClient.Builder = apply {
    // Checks the installed app's debuggable flag at run time. BASIC logs the request and response
    // lines with timing, without headers or bodies, under the Timber tag OkHttp.
    if (application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
        addInterceptor(
            HttpLoggingInterceptor { message -> Timber.tag("OkHttp").d(message) }
                .setLevel(HttpLoggingInterceptor.Level.BASIC)
        )
    }
}
