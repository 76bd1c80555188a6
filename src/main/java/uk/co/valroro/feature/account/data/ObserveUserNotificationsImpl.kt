/*
 * Turns messages from the updates channel into UserNotifications. Each message body is parsed as
 * JSON, and only those whose "type" is "notification_counts" are kept. The mapper then converts
 * the raw message string of each kept event.
 */
package uk.co.valroro.feature.account.data

import com.google.gson.Gson
import com.google.gson.JsonObject
import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Singleton
import uk.co.valroro.feature.account.domain.ObserveUserNotifications
import uk.co.valroro.feature.account.domain.UserNotifications
import uk.co.valroro.feature.account.domain.UserNotificationsMapper
import uk.co.valroro.feature.message.domain.ObserveUpdatesChannel
import uk.co.valroro.lib.pubnub.PubNubClient

class ObserveUserNotificationsImpl @Inject constructor(
  private val updatesChannel: ObserveUpdatesChannel,
  private val notificationsMapper: UserNotificationsMapper,
  private val gson: Gson
) : ObserveUserNotifications {

  override fun invoke(): Observable<UserNotifications> =
    updatesChannel()
      .filter(::isNotificationCountsEvent)
      .map(::mapEvent)

  /**
   * A message without a "type" field, or one that is not valid JSON, throws here, which ends the
   * stream with an error.
   */
  private fun isNotificationCountsEvent(event: PubNubClient.Event.Message): Boolean =
    gson.fromJson(event.message, JsonObject::class.java).get("type").getAsString() == "notification_counts"

  private fun mapEvent(event: PubNubClient.Event.Message): UserNotifications =
    notificationsMapper.toUserNotifications(event.message)

  @InstallIn(SingletonComponent::class)
  @dagger.Module
  abstract class Module {

    // The binding is scoped as a singleton, so everything that injects ObserveUserNotifications
    // shares one instance.
    @Binds
    @Singleton
    abstract fun bindUserNotifications(impl: ObserveUserNotificationsImpl): ObserveUserNotifications
  }
}
