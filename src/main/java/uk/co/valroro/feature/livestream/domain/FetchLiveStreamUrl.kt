/*
 * Combines the community configuration, the stream fetched from the API and the signed-in account
 * into a Broadcast for the viewer. invoke waits for the first configuration. onConfiguration then
 * fetches the stream and only after that subscribes to the account Single. toBroadcast fills every
 * field, falling back to 0, empty or false where the response lacks a value.
 */
package uk.co.valroro.feature.livestream.domain

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.livestream.data.LiveStreamApi
import uk.co.valroro.feature.livestream.data.LiveStreamResponseDto

/**
 * Fetches a stream for the signed-in viewer and builds the Broadcast to join it: the community's
 * Agora application id, the stream's channel, the viewer's token and uid.
 */
class FetchLiveStreamUrl @Inject constructor(
    private val configuration: GetConfiguration,
    private val observeAccount: ObserveAccount,
    private val imageMapper: ImageMapper,
    private val liveStreamApi: Provider<LiveStreamApi>,
) {
    operator fun invoke(streamId: Long): Single<Broadcast> {
        // This is only built here, not subscribed; the account is read once the stream response
        // arrives.
        val account = observeAccount().firstOrError()
        return configuration().firstOrError().flatMap { config -> onConfiguration(this, streamId, account, config) }
    }

    companion object {
        /** With the community's configuration: fetches the stream, then builds its Broadcast for the viewer. */
        @JvmStatic
        fun onConfiguration(fetch: FetchLiveStreamUrl, streamId: Long, account: Single<Account>, config: Configuration): Single<Broadcast> =
            fetch.liveStreamApi.get().fetchLiveStream(streamId).flatMap { response ->
                account.map { fetch.toBroadcast(response, config.livestream.appId, it) }
            }
    }

    /**
     * The viewer's uid is the account id parsed as an Int, so an id such as "abc", or one beyond
     * Int range, becomes 0.
     */
    private fun toBroadcast(response: LiveStreamResponseDto, applicationId: String, account: Account): Broadcast {
        val livestream = response.livestream
        val creator = livestream?.creator
        // isPortrait compares against the lowercased enum name, so only an orientation of exactly
        // "portrait" counts; null or "landscape" gives false.
        return Broadcast(
            streamId = livestream?.id ?: 0L,
            applicationId = applicationId,
            channelName = livestream?.channelName.orEmpty(),
            token = response.getToken().orEmpty(),
            viewerUid = account.id.toIntOrNull() ?: 0,
            creator = Broadcast.Creator(
                id = creator?.id ?: 0,
                verified = creator?.verified ?: false,
                displayName = creator?.displayName,
                avatar = creator?.avatar?.let(imageMapper::map),
            ),
            isPortrait = livestream?.orientation == LiveStreamOrientation.PORTRAIT.name.lowercase(),
            isRtmp = livestream?.rtmp ?: false,
        )
    }
}
