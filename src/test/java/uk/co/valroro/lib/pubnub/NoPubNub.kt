package uk.co.valroro.lib.pubnub

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/** PubNub for tests that send and receive nothing through it: every call stays pending. */
object NoPubNub : PubNubClient {
    override fun subscribeToChannel(channelList: List<PubNubClient.ChannelName>): Observable<PubNubClient.Event> = Observable.never()
    override fun <T : Any> publishMessage(channel: PubNubClient.ChannelName, message: T): Completable = Completable.never()
    override fun hereNowPresence(channelList: List<PubNubClient.ChannelName>): Single<List<PubNubClient.Event.Presence>> = Single.never()
}
