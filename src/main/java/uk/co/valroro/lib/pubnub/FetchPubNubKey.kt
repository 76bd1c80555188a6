/*
 * Fetches the PubNub publish key with one GET through Retrofit; fetchPublishKey builds the Api
 * from the provider's Retrofit on each call and maps the response DTO to a plain key string.
 */
package uk.co.valroro.lib.pubnub

import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.http.GET

/** Fetches the PubNub publish key from the backend. */
class FetchPubNubKey @Inject constructor(private val retrofit: Provider<Retrofit>) {

    interface Api {
        @GET("/api/v1/pubnub/key")
        fun getPubNubKey(): Single<PubnubKeyResponseDto>
    }

    data class PubnubKeyResponseDto(@SerializedName("publish_key") val publishKey: String?)

    fun fetchPublishKey(): Single<String> =
        retrofit.get().create(Api::class.java).getPubNubKey().map(::toPubNubKey)

    companion object {
        /**
         * Turns a missing publish key into an empty String, so the Single emits a value instead of
         * failing on null.
         */
        @JvmStatic
        fun toPubNubKey(response: PubnubKeyResponseDto): String = response.publishKey.orEmpty()
    }
}
