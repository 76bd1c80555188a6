package uk.co.valroro.lib.network

import okhttp3.Interceptor
import okhttp3.Response

/** Asks every API call for JSON. */
object AcceptApplicationJson : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Accept", "application/json").build())
}
