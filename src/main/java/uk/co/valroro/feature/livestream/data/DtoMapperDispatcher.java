/*
 * Lets one Function1 class carry several DTO-to-domain conversions for the live stream data layer.
 * The kind fixed at construction picks which static helper on ParticipantApi, LiveStreamChatApi or
 * ObserveAudienceUpdate receives the argument. Each branch casts the untyped argument to its own
 * type, so a kind paired with the wrong input throws ClassCastException.
 */
package uk.co.valroro.feature.livestream.data;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.pubnub.PubNubClient;

// Maps a DTO or message to its domain value; kind selects the mapping.
public final class DtoMapperDispatcher implements Function1 {

    public final int kind;

    public DtoMapperDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kinds 1 and 2 reach the same handRaiseUpdated call, and every value outside 0 to 5,
        // negatives included, falls to the default mapParticipants branch.
        switch (this.kind) {
            case 0:
                return ParticipantApi.roleUpdated((ParticipantApi.UpdateParticipantRoleDto) obj);
            case 1:
                return ParticipantApi.handRaiseUpdated((ParticipantApi.ParticipantHandRaiseDto) obj);
            case 2:
                return ParticipantApi.handRaiseUpdated((ParticipantApi.ParticipantHandRaiseDto) obj);
            case 3:
                return LiveStreamChatApi.mapNewChat((NewChatResponseDto) obj);
            case 4:
                ObserveAudienceUpdate.logMessage((PubNubClient.Event.Message) obj);
                return kotlin.Unit.INSTANCE;
            case 5:
                return ObserveAudienceUpdate.toAudienceUpdate((ObserveAudienceUpdate.CountUpdateDto) obj);
            default:
                return ParticipantApi.mapParticipants((ParticipantDto.Collection) obj);
        }
    }
}
