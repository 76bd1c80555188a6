package uk.co.valroro.feature.livestream.data

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.livestream.domain.Participant
import uk.co.valroro.lib.pubnub.PubNubClient

/** A livestream's participants: raised hands and roles (REST), and their PubNub updates. */
class ParticipantApi @Inject constructor(
    private val liveStreamApiProvider: Provider<LiveStreamApi>,
    private val pubNubClient: PubNubClient,
    private val gson: Gson,
) {
    private val liveStreamApi: LiveStreamApi get() = liveStreamApiProvider.get()

    fun setHandRaised(streamId: Long, raised: Boolean): Completable =
        liveStreamApi.setHandRaised(streamId, LiveStreamApi.HandRaiseDto(raised))

    fun getParticipants(streamId: Long): Single<List<Participant>> =
        liveStreamApi.getParticipants(streamId).map { mapParticipants(it) }

    fun updateRole(streamId: Long, participantId: Int, role: Participant.Role): Completable =
        liveStreamApi.updateParticipantRole(streamId, participantId, LiveStreamApi.RoleDto(role.toDto()))

    /** Hands raised or lowered in this stream, as PubNub reports them. */
    fun observeHandRaises(streamId: Long): Observable<HandRaise> =
        controlMessages(ACTION_HAND_RAISED) { parseHandRaise(this, it) }
            .filter { it.streamId == streamId }
            .map { handRaiseUpdated(it) }

    /** Role changes of this stream's participants, as PubNub reports them. */
    fun observeRoleUpdates(streamId: Long): Observable<UpdateParticipantRole> =
        controlMessages(ACTION_ROLE_UPDATED) { parseRoleUpdate(this, it) }
            .filter { matchesRoleUpdate(streamId, it) }
            .map { roleUpdated(it) }

    /** The control channel's messages of [action], each read by [parse] (one that can't be read is skipped). */
    private fun <T : Action> controlMessages(
        action: String,
        parse: (PubNubClient.Event.Message) -> Maybe<T>,
    ): Observable<T> =
        pubNubClient.events(PubNubClient.ChannelName.ControlV2)
            .ofType(PubNubClient.Event.Message::class.java)
            .flatMapMaybe(parse)
            .filter { it.action == action }

    data class HandRaise(val id: Int, val name: String, val isHandRaised: Boolean)

    /** accepted is false when an invited member turned the co-host role down. */
    data class UpdateParticipantRole(val participantId: Int, val role: Participant.Role, val accepted: Boolean)

    interface Action {
        val action: String?
    }

    class ParticipantHandRaiseDto(
        @SerializedName("action") override val action: String? = null,
        @SerializedName("stream_id") val streamId: Long = 0,
        @SerializedName("user") val user: ParticipantDto = ParticipantDto(),
        @SerializedName("raised") val raised: Boolean = false,
    ) : Action

    class UpdateParticipantRoleDto(
        @SerializedName("action") override val action: String? = null,
        @SerializedName("stream_id") val streamId: Long = 0,
        @SerializedName("user") val user: ParticipantDto = ParticipantDto(),
        @SerializedName("role") val role: String? = null,
        @SerializedName("accepted") val accepted: Boolean = true,
    ) : Action

    // Public for the Java dispatchers (LongIdPredicate, ParticipantDtoCallable) that call the
    // chains' filter and map bodies.
    companion object {
        /** A control message as a hand raise; the Java dispatchers call the parse and read bodies. */
        @JvmStatic
        fun parseHandRaise(api: ParticipantApi, message: PubNubClient.Event.Message): Maybe<ParticipantHandRaiseDto> =
            Maybe.fromCallable { readHandRaise(api, message) }.onErrorComplete()

        @JvmStatic
        fun readHandRaise(api: ParticipantApi, message: PubNubClient.Event.Message): ParticipantHandRaiseDto =
            api.gson.fromJson(message.jsonData(), ParticipantHandRaiseDto::class.java)

        /** A control message as a role update. */
        @JvmStatic
        fun parseRoleUpdate(api: ParticipantApi, message: PubNubClient.Event.Message): Maybe<UpdateParticipantRoleDto> =
            Maybe.fromCallable { readRoleUpdate(api, message) }.onErrorComplete()

        @JvmStatic
        fun readRoleUpdate(api: ParticipantApi, message: PubNubClient.Event.Message): UpdateParticipantRoleDto =
            api.gson.fromJson(message.jsonData(), UpdateParticipantRoleDto::class.java)

        /** A participants answer as the stream's participants; DtoMapperDispatcher calls it too. */
        @JvmStatic
        fun mapParticipants(collection: ParticipantDto.Collection): List<Participant> =
            collection.participants.map(::toParticipant)

        @JvmStatic
        fun matchesRoleUpdate(streamId: Long, dto: UpdateParticipantRoleDto): Boolean = dto.streamId == streamId

        @JvmStatic
        fun handRaiseUpdated(dto: ParticipantHandRaiseDto): HandRaise =
            HandRaise(dto.user.getId(), dto.user.displayName.orEmpty(), dto.raised)

        @JvmStatic
        fun roleUpdated(dto: UpdateParticipantRoleDto): UpdateParticipantRole =
            UpdateParticipantRole(dto.user.getId(), dto.role.toRole(), dto.accepted)

        private const val ACTION_HAND_RAISED = "HandRaised"
        private const val ACTION_ROLE_UPDATED = "ParticipantRoleUpdated"
        private const val ROLE_COHOST = "cohost"
        private const val ROLE_AUDIENCE = "audience"

        private fun toParticipant(dto: ParticipantDto): Participant =
            Participant(dto.getId(), dto.displayName.orEmpty(), dto.role.toRole())

        private fun String?.toRole(): Participant.Role =
            if (this == ROLE_COHOST) Participant.Role.CoHost else Participant.Role.Audience()

        private fun Participant.Role.toDto(): String = when (this) {
            Participant.Role.CoHost -> ROLE_COHOST
            is Participant.Role.Audience -> ROLE_AUDIENCE
        }
    }
}
