/*
 * Reports who occupies a channel and whether the current user is among them. getChannelPresence
 * asks PubNubClient for that one channel's presence, then fetches the user id and matches it
 * against the returned occupant ids to build a ChannelPresence. The nested Hilt module binds this
 * class as the singleton GetChannelPresence.
 */
package uk.co.valroro.lib.pubnub

import com.pubnub.api.UserId
import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Single
import io.reactivex.SingleSource
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

class PubNubGetChannelPresence @Inject constructor(
    private val pubNubClient: PubNubClient,
    private val userIdFactory: UserIdFactory
) : GetChannelPresence {

    @dagger.Module
    @InstallIn(SingletonComponent::class)
    abstract class Module {
        @Binds
        @Singleton
        abstract fun bindGetChannelPresence(impl: PubNubGetChannelPresence): GetChannelPresence
    }

    override fun getChannelPresence(channelName: PubNubClient.ChannelName): Single<ChannelPresence> {
        return pubNubClient.getChannelPresence(listOf(channelName))
            .flatMap { buildPresenceSingle(channelName, it) }
            .doOnSuccess { logFoundPresence(it) }
    }

    private fun buildPresenceSingle(
        channelName: PubNubClient.ChannelName,
        presenceList: List<PubNubClient.Event.Presence>
    ): SingleSource<ChannelPresence> {
        // The user id is fetched only after the presence result arrives, so a failure in either
        // step fails the whole Single.
        return userIdFactory.getUserIdSingle().map { userId ->
            findPresence(presenceList, channelName, userId)
        }
    }

    private fun logFoundPresence(it: ChannelPresence?) {
        Timber.d("found $it on livestream")
    }


    companion object {
        @JvmStatic
        fun buildPresenceSingle(
            presence: PubNubGetChannelPresence,
            channelName: PubNubClient.ChannelName,
            presenceList: List<PubNubClient.Event.Presence>
        ): SingleSource<ChannelPresence> = presence.buildPresenceSingle(channelName, presenceList)

        @JvmStatic
        fun findPresence(
            presenceList: List<PubNubClient.Event.Presence>,
            name: PubNubClient.ChannelName,
            userId: UserId
        ): ChannelPresence {
            return presenceForUser(presenceList, name, userId)
        }

        @JvmStatic
        fun presenceForUser(
            list: List<PubNubClient.Event.Presence>,
            name: PubNubClient.ChannelName,
            userId: UserId
        ): ChannelPresence {
            // associateBy keeps the last event for each channel, so duplicate entries for one
            // channel collapse to the final one.
            val presenceMap = list.associateBy { it.channel }
            val presence = presenceMap[name]
            // A channel missing from the result gives an empty set and isPresent false; with uuids
            // {"a","b"} and user id "b" the result is ({"a","b"}, true).
            val users = presence?.uuids ?: emptySet()
            val userIdFound = userId.value
            val isPresent = users.any { it == userIdFound }
            return ChannelPresence(users, isPresent)
        }
    }
}
