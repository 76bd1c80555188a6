/*
 * Turns free text into a link preview through a request and a pushed reply. loadPreview normalizes
 * the text to an HTTP URL, hashes it into a per-URL PubNub channel name and subscribes to that
 * channel. After a Presence event it POSTs a request for the preview, and the result arrives as a
 * Message on the same channel, mapped by LinkPreviewResponseDto.Mapper. Text that is not a usable
 * URL yields an empty Maybe with no network work.
 */
package uk.co.valroro.feature.preview.domain

import android.util.Patterns

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.math.BigInteger
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.Locale

import javax.inject.Inject
import javax.inject.Provider

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

import uk.co.valroro.feature.preview.data.LinkPreviewResponseDto
import uk.co.valroro.lib.pubnub.PubNubClient

class GetLinkPreview @Inject constructor(
    private val linkPreviewResponseDtoMapper: LinkPreviewResponseDto.Mapper,
    private val pubNubClient: PubNubClient,
    private val retrofit: Provider<Retrofit>
) {

    /**
     * defer makes the URL check run again for each subscriber rather than when loadPreview is
     * called.
     */
    fun loadPreview(query: String): Maybe<LinkPreview> {
        return Maybe.defer {
            val url = normalizeUrl(query)

            if (!url.isNullOrBlank()) {
                fetchPreviewForUrl(url)
            } else {
                Maybe.empty()
            }
        }
    }

    private fun normalizeUrl(value: String): String? {
        val matcher = Patterns.WEB_URL.matcher(value)
        // Text that contains an email address is rejected even though it also matches WEB_URL.
        if (!matcher.find() || Patterns.EMAIL_ADDRESS.matcher(value).find()) {
            return null
        }

        // toHttpUrlOrNull needs an http or https scheme, so a match such as example.com without
        // one yields null.
        return value.toHttpUrlOrNull()?.toString()
    }

    private fun fetchPreviewForUrl(url: String): Maybe<LinkPreview> {
        return deriveChannelName(url)
            .flatMapMaybe { channelName ->
                createRequestPreview(channelName, url)
            }
    }

    // Derives the name of the channel on which the preview for this URL is delivered.
    private fun deriveChannelName(url: String): Single<String> {
        return Single.fromCallable { md5CacheKey(url) }
            .subscribeOn(Schedulers.io())
    }

    private val api: Api
        get() = retrofit
            .get()
            .create(Api::class.java)

    private fun createRequestPreview(
        channelName: String,
        url: String
    ): Maybe<LinkPreview> {
        val eventsObservable = pubNubClient
            .subscribe(listOf(PubNubClient.ChannelName.Value(channelName)))
            .share()

        // Order matters. The POST is sent only after a Presence event arrives on the shared
        // subscription and the Message listener has joined it, so the Message carrying the result
        // cannot arrive before anyone is listening. share() lets both streams use one subscription.
        return eventsObservable
            .ofType(PubNubClient.Event.Presence::class.java)
            .flatMap { awaitMessageAfterPresence(eventsObservable, url) }
            .take(1)
            .firstOrError()
            .flatMapMaybe { message ->
                Maybe.fromCallable<LinkPreview> {
                    // A null from the mapper makes fromCallable complete empty, so a payload
                    // without a URL ends the Maybe with no value.
                    linkPreviewResponseDtoMapper.toLinkPreview(message)
                }
            }
    }

    private fun awaitMessageAfterPresence(
        observable: Observable<*>,
        url: String
    ): ObservableSource<PubNubClient.Event.Message> {
        // The Message listener is subscribed before the POST is sent; the merged stream emits that
        // one Message and completes only after the POST also completes.
        return observable
            .ofType(PubNubClient.Event.Message::class.java)
            .take(1)
            .mergeWith(api.requestLinkPreview("", url))
    }

    companion object {

        private fun md5CacheKey(value: String): String {
            val digest = MessageDigest.getInstance("MD5")
            digest.update(StandardCharsets.UTF_8.encode(value))
            // BigInteger with signum 1 reads the 16 digest bytes as a positive number, and %032x
            // pads it to 32 hex digits so leading zero bytes are kept.
            return "external_link_requests." + String.format(Locale.US, "%032x", BigInteger(1, digest.digest()))
        }
    }

    interface Api {

        @POST("/api/v2/external_links")
        fun requestLinkPreview(@Body body: Any, @Query("url") url: String): Completable
    }
}
