/*
 * Builds a pre-configured OkHttp builder and hands it back unbuilt, so callers can add their own
 * settings before calling build().
 */
package uk.co.valroro.lib.network

import android.app.Application
import androidx.annotation.RestrictTo
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import uk.co.valroro.lib.okhttp3.interceptor.configureApi

open class OkHttpClientFactoryBase(
  open val application: Application,
) {
  /**
   * The setter is restricted to the library group, so code outside it can only read this factory.
   */
  var clientBuilderFactory: () -> OkHttpClient.Builder = { OkHttpClient.Builder() }
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP) set

  fun buildClient(): OkHttpClient.Builder {
    val builder = clientBuilderFactory().apply {
      // Every timeout is 30 seconds; callTimeout caps the whole call, and the other three cap each
      // phase of it.
      callTimeout(30, TimeUnit.SECONDS)
      connectTimeout(30, TimeUnit.SECONDS)
      readTimeout(30, TimeUnit.SECONDS)
      writeTimeout(30, TimeUnit.SECONDS)
      configureApi(application)
      addInterceptor(AcceptApplicationJson)
    }

    return builder
  }
}
