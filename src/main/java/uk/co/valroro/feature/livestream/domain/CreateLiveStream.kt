/*
 * Creates the host's stream in steps: it takes the first configuration that GetConfiguration emits
 * and keeps its livestream section. It then calls the create endpoint and maps the response into a
 * Livestream tagged with that section's appId. Each step is a static companion function that
 * invoke chains. A response without a livestream or token gives id 0 and empty strings rather than
 * an error.
 */
package uk.co.valroro.feature.livestream.domain

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.livestream.data.LiveStreamApi
import uk.co.valroro.feature.livestream.data.LiveStreamResponseDto

/** Creates a stream for the host in the community's Agora application. */
class CreateLiveStream @Inject constructor(
    private val configuration: GetConfiguration,
    private val liveStreamApi: Provider<LiveStreamApi>,
) {
    /**
     * Orientation is sent lowercased, so LANDSCAPE goes out as "landscape". If the configuration
     * completes without a value, firstOrError fails the Single.
     */
    operator fun invoke(title: String, orientation: LiveStreamOrientation): Single<Livestream> =
        configuration().firstOrError()
            .map(::fromConfiguration)
            .flatMap { createLiveStreamWithConfig(this, title, orientation, it) }

    companion object {
        @JvmStatic
        fun fromConfiguration(configuration: Configuration): Configuration.Livestream = configuration.livestream

        /**
         * The API is taken from its Provider only here, once the configuration has arrived.
         */
        @JvmStatic
        fun createLiveStreamWithConfig(
            createLiveStream: CreateLiveStream,
            title: String,
            orientation: LiveStreamOrientation,
            config: Configuration.Livestream,
        ): Single<Livestream> = createLiveStream.liveStreamApi.get()
            .createLiveStream(LiveStreamApi.CreateLiveStreamDto(title, orientation.name.lowercase()))
            .map { mapLiveStreamResponse(config.appId, it) }

        /** tag is the Agora application id the stream runs in. */
        @JvmStatic
        fun mapLiveStreamResponse(tag: String, dto: LiveStreamResponseDto): Livestream = Livestream(
            id = dto.livestream?.id ?: 0L,
            applicationId = tag,
            channelName = dto.livestream?.channelName.orEmpty(),
            token = dto.getToken().orEmpty(),
        )
    }
}
