/*
 * Turns the app's PubNub configuration into a ready PubNub client and maps typed channel names to
 * and from the prefixed strings PubNub uses. The nested Factory gathers its inputs in sequence: an
 * optional publish key, then the first configuration emission, then the hashed user id. It hands
 * them to createWithKeys or createForUser, which build a PNConfiguration aimed at the configured
 * origin. Either path completes empty, not failing, when the configuration has no PubNub section
 * or a blank subscribe key.
 */
package uk.co.valroro.lib.pubnub

import android.app.Application
import com.pubnub.api.PubNub
import com.pubnub.api.UserId
import com.pubnub.api.v2.PNConfiguration
import io.reactivex.Maybe
import java.net.URI
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.lib.resources.R

/**
 * Contains the PubNub instance and parsing for the channel names.
 */
data class PubNubContext(
    val pubNubConfig: Configuration.PubNub,
    val pnConfiguration: PNConfiguration
) {

    /**
     * Built once per instance from pnConfiguration; because a data-class copy runs the
     * constructor, each copy creates a separate PubNub client.
     */
    val pubNub: PubNub = PubNub.create(pnConfiguration)

    fun channelToString(channel: PubNubClient.ChannelName): String? {
        // Value channels always get the prefix and a non-null string, while the four fixed
        // channels return null when their configured name is null or blank, so callers must handle
        // null.
        return when (channel) {
            is PubNubClient.ChannelName.Value -> "${pubNubConfig.channelPrefix}${channel.value}"
            is PubNubClient.ChannelName.Control -> prefixChannelName(pubNubConfig.controlChannel)
            is PubNubClient.ChannelName.ControlV2 -> prefixChannelName(pubNubConfig.controlV2Channel)
            is PubNubClient.ChannelName.Livestream -> prefixChannelName(pubNubConfig.livestreamChannel)
            is PubNubClient.ChannelName.Presence -> prefixChannelName(pubNubConfig.presenceChannel)
        }
    }

    fun parseChannelName(channelName: String): PubNubClient.ChannelName {
        // replace removes every occurrence of the prefix, not only a leading one; with prefix
        // "app-", the name "app-control" becomes "control".
        val strippedName = channelName.replace(pubNubConfig.channelPrefix, "")
        // Branches are tried top to bottom, so if two configured names are equal the earlier one
        // wins; a name matching none of them becomes a Value holding the stripped string.
        return when (strippedName) {
            pubNubConfig.controlV2Channel -> PubNubClient.ChannelName.ControlV2
            pubNubConfig.controlChannel -> PubNubClient.ChannelName.Control
            pubNubConfig.livestreamChannel -> PubNubClient.ChannelName.Livestream
            pubNubConfig.presenceChannel -> PubNubClient.ChannelName.Presence
            else -> PubNubClient.ChannelName.Value(strippedName)
        }
    }

    private fun prefixChannelName(channelName: String?): String? =
        when {
            channelName.isNullOrBlank() -> null
            else -> pubNubConfig.channelPrefix + channelName
        }

    class Factory @Inject constructor(
        private val getConfiguration: GetConfiguration,
        private val fetchPubNubKey: FetchPubNubKey,
        private val userIdFactory: UserIdFactory,
        application: Application
    ) {

        /** Where the community's PubNub network is reached: the app's setting R.string.pubnub_origin. */
        private val origin: String = application.getString(R.string.pubnub_origin)

        /**
         * The publish key comes first; each key emitted then waits for configuration and user id
         * before a context with publishing enabled is built.
         */
        fun createContext(): Maybe<PubNubContext> {
            return fetchPubNubKey.fetchPublishKey().flatMapMaybe { key ->
                createFromPublishKey(key)
            }
        }

        private fun createFromPublishKey(publishKey: String): Maybe<PubNubContext> {
            // Only the first configuration emission is used; if the stream completes without one,
            // firstOrError fails with NoSuchElementException.
            return getConfiguration().take(1).firstOrError().flatMapMaybe {
                createWithPublishKey(publishKey, it)
            }
        }

        /**
         * No publish key is fetched on this path, so the resulting client has only a subscribe
         * key.
         */
        fun createContextFromConfig(): Maybe<PubNubContext> {
            return getConfiguration().take(1).firstOrError().flatMapMaybe {
                createFromConfiguration(it)
            }
        }

        private fun createFromConfiguration(configuration: Configuration): Maybe<PubNubContext> {
            return userIdFactory.getUserIdSingle().flatMapMaybe {
                createForUser(configuration, it)
            }
        }

        private fun createForUser(configuration: Configuration, userId: UserId): Maybe<PubNubContext> {
            val pubNubConfig = configuration.pubNub
            val key = pubNubConfig?.subscribeKey
            // A missing PubNub section or a blank subscribe key gives an empty Maybe rather than
            // an error.
            if (pubNubConfig == null || key.isNullOrBlank()) {
                return Maybe.empty()
            }
            Timber.d("MessagingPubnub SUBSCRIBER KEY: $key")

            // Here origin always comes from the app resource, so a value that is not a valid URI
            // makes the URI constructor throw while the context is being built.
            val pnConfig = PNConfiguration.builder(userId, key).reaching(origin).build()
            return Maybe.just(
                PubNubContext(
                    pubNubConfig = pubNubConfig,
                    pnConfiguration = pnConfig
                )
            )
        }

        private fun createWithPublishKey(
            publishKey: String,
            configuration: Configuration
        ): Maybe<PubNubContext> {
            return userIdFactory.getUserIdSingle().flatMapMaybe {
                createWithKeys(configuration, publishKey, it, origin)
            }
        }

        /**
         * These static functions delegate to the private factory methods; createWithKeys can also
         * be called directly with its own origin or none.
         */
        companion object {
            @JvmStatic
            fun createFromPublishKey(factory: Factory, publishKey: String): Maybe<PubNubContext> =
                factory.createFromPublishKey(publishKey)

            @JvmStatic
            fun createFromConfiguration(factory: Factory, configuration: Configuration): Maybe<PubNubContext> =
                factory.createFromConfiguration(configuration)

            /** [origin]: where the PubNub network is reached (R.string.pubnub_origin); null: the SDK's own origin. */
            @JvmStatic
            @JvmOverloads
            fun createWithKeys(
                configuration: Configuration,
                publishKey: String,
                userId: UserId,
                origin: String? = null
            ): Maybe<PubNubContext> {
                val pubNubConfig = configuration.pubNub
                val key = pubNubConfig?.subscribeKey
                if (pubNubConfig == null || key.isNullOrBlank()) {
                    return Maybe.empty()
                }
                Timber.d("MessagingPubnub SUBSCRIBER KEY: $key")
                Timber.d("MessagingPubnub PUBLISHER  KEY: $publishKey")

                val pnConfig = PNConfiguration.builder(userId, key).reaching(origin)
                // Setting publishKey on the builder before build is what lets this context
                // publish; createForUser skips this step.
                pnConfig.publishKey = publishKey
                return Maybe.just(
                    PubNubContext(
                        pubNubConfig = pubNubConfig,
                        pnConfiguration = pnConfig.build()
                    )
                )
            }

            /** Points the client at [origin], a URL: its host and port, over TLS only for https. */
            private fun PNConfiguration.Builder.reaching(origin: String?): PNConfiguration.Builder = apply {
                // A null origin returns from apply at once, leaving the SDK's own origin and TLS
                // setting untouched; a malformed string makes URI throw URISyntaxException.
                val url = URI(origin ?: return@apply)
                // authority keeps host and port together: an https URL on host h with port 8443
                // gives origin "h:8443" and secure true, and an http URL gives secure false.
                this.origin = url.authority
                secure = url.scheme == "https"
            }
        }
    }
}
