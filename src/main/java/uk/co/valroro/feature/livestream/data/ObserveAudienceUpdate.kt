/*
 * Turns messages from the ControlV2 channel into AudienceUpdate values for one stream. The chain
 * keeps only message events and logs each one, then parses it into CountUpdateDto. It keeps those
 * with action AudienceUpdated and a matching stream id, then maps them to the domain type. A parse
 * failure yields an empty Maybe, so a bad message is skipped and the stream does not end.
 */
package uk.co.valroro.feature.livestream.data

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.Observable
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.livestream.domain.AudienceUpdate
import uk.co.valroro.feature.livestream.domain.Participant
import uk.co.valroro.lib.pubnub.PubNubClient

class ObserveAudienceUpdate @Inject constructor(
    private val pubNubClient: PubNubClient
) {

    fun observeAudienceUpdates(streamId: Long): Observable<AudienceUpdate> {
        // A fresh Gson per subscription with default naming, so the @SerializedName annotations
        // alone give the JSON keys.
        val gson = Gson()
        return pubNubClient
            .events(listOf(PubNubClient.ChannelName.ControlV2))
            .filter { event -> event is PubNubClient.Event.Message }
            .cast(PubNubClient.Event.Message::class.java)
            .doOnNext { message -> logMessage(message) }
            .flatMapMaybe { message -> createMaybe(gson, message) }
            .filter { dto -> matchesAudienceUpdate(streamId, dto) }
            .map { dto -> toAudienceUpdate(dto) }
    }

    class CountUpdateDto(
        @SerializedName("action") val action: String,
        @SerializedName("total_audience") val totalAudience: Int,
        @SerializedName("event_name") val eventName: String?,
        @SerializedName("stream_id") val streamId: Long,
        @SerializedName("user") val user: ParticipantDto,
        @SerializedName("ts") val timestamp: Long?
    )

    // The Java dispatchers (DtoMapperDispatcher, LongIdPredicate) call the chain's bodies.
    companion object {
        @JvmStatic
        fun logMessage(messageEvent: PubNubClient.Event.Message) {
            Timber.d("Observing ControlV2 $messageEvent")
        }

        // Messages that cannot be parsed are dropped instead of failing the stream.
        private fun createMaybe(gson: Gson, message: PubNubClient.Event.Message): MaybeSource<CountUpdateDto> {
            // Maybe.fromCallable also completes empty when Gson returns null, for example for a
            // JSON null payload.
            return Maybe.fromCallable { deserializeCountUpdate(gson, message) }
                .onErrorComplete()
        }

        private fun deserializeCountUpdate(gson: Gson, message: PubNubClient.Event.Message): CountUpdateDto {
            return gson.fromJson(message.jsonData(), CountUpdateDto::class.java)
        }

        /** The filter of [observeAudienceUpdates]; LongIdPredicate calls it too. */
        @JvmStatic
        fun matchesAudienceUpdate(streamId: Long, dto: CountUpdateDto): Boolean {
            // Both checks must pass and the action match is exact and case-sensitive: with
            // streamId 42, an AudienceUpdated message for stream 43 is dropped.
            return dto.action == "AudienceUpdated" && dto.streamId == streamId
        }

        @JvmStatic
        fun toAudienceUpdate(dto: CountUpdateDto): AudienceUpdate {
            // participantJoined is true only for event_name exactly "joined"; null or any other
            // value counts as not joined. A null display name becomes empty, a missing ts becomes
            // 0, and the role is always Audience.
            return AudienceUpdate(
                totalAudience = dto.totalAudience,
                participantJoined = dto.eventName == "joined",
                participant = Participant(dto.user.getId(), dto.user.displayName.orEmpty(), Participant.Role.Audience()),
                timestamp = dto.timestamp ?: 0L
            )
        }
    }
}
