/*
 * Publishes a typing notice to a named PubNub channel. It fetches the account from
 * AccountRepository and maps it, together with the conversation id, into a TypingEventDto. That
 * DTO is then published to the channel. An error from the account fetch or from the publish
 * reaches the returned Completable.
 */
package uk.co.valroro.feature.message.domain

import io.reactivex.Completable
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.message.data.TypingEventDto
import uk.co.valroro.lib.pubnub.PubNubClient

class SendMessageTypingEvent @Inject constructor(
    private val accountRepository: AccountRepository,
    private val pubNubClient: PubNubClient,
    private val eventMapper: TypingEventDto.Mapper
) {
    fun notifyTyping(channelName: String, conversationId: String): Completable =
            accountRepository
                .fetchAccount()
                .map { account -> buildUserTypingEvent(this, conversationId, account) }
                .flatMapCompletable { event -> sendTypingEvent(this, channelName, event) }

    companion object {
        /**
         * These companion helpers take the instance explicitly, which lets them read its private
         * fields, since a companion object may access them.
         */
        @JvmStatic
        fun buildUserTypingEvent(sendEvent: SendMessageTypingEvent, conversationId: String, account: Account) =
            sendEvent.eventMapper.toDto(account, conversationId)

        @JvmStatic
        fun sendTypingEvent(sendEvent: SendMessageTypingEvent, channelName: String, event: TypingEventDto) =
                    sendEvent.pubNubClient.publishToChannel(
                        PubNubClient.ChannelName.Value(channelName),
                        event
                    )
    }
}
