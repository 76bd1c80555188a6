/*
 * Supplies raw message events from the updates channel named by the latest Startup. Each Startup
 * emission switches to a PubNub subscription on that single channel, and only Message events are
 * passed on. A Startup without a channel name gives an empty stream until the next Startup
 * arrives. The Hilt module binds this class as the singleton ObserveUpdatesChannel.
 */
package uk.co.valroro.feature.message.data

import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Singleton
import uk.co.valroro.feature.configuration.domain.ObserveStartup
import uk.co.valroro.feature.configuration.domain.Startup
import uk.co.valroro.feature.message.domain.ObserveUpdatesChannel
import uk.co.valroro.lib.pubnub.PubNubClient

class ObserveUpdatesChannelImpl @Inject constructor(
  private val observeStartup: ObserveStartup,
  private val pubNubClient: PubNubClient
) : ObserveUpdatesChannel {

  /**
   * With switchMap, a new Startup emission replaces the subscription and disposes the earlier one.
   */
  override fun invoke(): Observable<PubNubClient.Event.Message> =
    observeStartup()
      .switchMap(::subscribeToChannel)

  /**
   * The filter runs before cast so that other event kinds are dropped rather than making the cast
   * fail.
   */
  private fun subscribeToChannel(startup: Startup): Observable<PubNubClient.Event.Message> =
    startup.updatesChannelName?.let { channelName ->
      pubNubClient.subscribe(listOf(PubNubClient.ChannelName.Value(channelName)))
        .filter { it is PubNubClient.Event.Message }
        .cast(PubNubClient.Event.Message::class.java)
    }
      ?: Observable.empty()

  @dagger.Module
  @InstallIn(SingletonComponent::class)
  @Suppress("UnnecessaryAbstractClass")
  abstract class Module {
    @Binds
    @Singleton
    abstract fun bindObserveUpdatesChannel(impl: ObserveUpdatesChannelImpl): ObserveUpdatesChannel
  }
}
