package uk.co.valroro.lib.network

import android.app.Application
import javax.inject.Inject
import okhttp3.OkHttpClient

/** The OkHttpClient of the signed-in API: base settings plus local headers and session signing. */
class OkHttpClientFactory @Inject constructor(
    override val application: Application,
    private val authInterceptor: AuthInterceptor,
    private val localHeaderInterceptor: LocalHeaderInterceptor
) : OkHttpClientFactoryBase(application) {

    fun create(): OkHttpClient = buildClient()
        .addInterceptor(localHeaderInterceptor)
        .addInterceptor(authInterceptor)
        .build()
}
