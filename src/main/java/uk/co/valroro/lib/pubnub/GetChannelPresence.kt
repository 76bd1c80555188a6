/*
 * Queries a channel's presence once; invoke forwards to getChannelPresence so instances are
 * callable as functions.
 */
package uk.co.valroro.lib.pubnub

import io.reactivex.Single

interface GetChannelPresence {
    fun getChannelPresence(channelName: PubNubClient.ChannelName): Single<ChannelPresence>

    operator fun invoke(channelName: PubNubClient.ChannelName): Single<ChannelPresence> =
        getChannelPresence(channelName)
}
