/*
 * Captures one operand of any type and, on each call, combines it with the argument in one of
 * seven static helpers chosen by the selector. The selector also decides how the operand is cast,
 * for example Account for 0, PubNubInterop.Session for 4 and Stream for any value above 5.
 * SwitchPredicate and SwitchPredicateFunction cast their stored function to this class and pass it
 * on for filtering and mapping.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel;

import io.reactivex.internal.operators.completable.CompletableMergeArray;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.domain.Account;
import uk.co.valroro.feature.livestream.data.LiveStreamState;
import uk.co.valroro.feature.livestream.data.LiveStreamStatus;
import uk.co.valroro.feature.livestream.domain.Broadcast;
import uk.co.valroro.feature.livestream.domain.Participant;
import uk.co.valroro.feature.livestream.domain.UpdateParticipantRole;
import uk.co.valroro.feature.livestream.ui.compose.Stream;

public final class SwitchInvoker implements Function1 {
    public final int kind;
    /**
     * Typed as Object, so one class can carry an account, a stream status, a broadcast, a
     * participant, a session or a merge array; the real type is checked only when invoke casts it.
     */
    public final Object operand;

    public SwitchInvoker(Object obj, int kind) {
        this.kind = kind;
        this.operand = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return LivestreamViewModel$audienceObserveUpdateParticipantRole$1.applyRoleUpdate((Account) this.operand, (UpdateParticipantRole) obj);
            case 1:
                return AudienceStream.withLiveStreamState((LiveStreamStatus) this.operand, (LiveStreamState) obj);
            case 2:
                return AudienceStream.withBroadcastCount((Broadcast) this.operand, (Integer) obj);
            case 3:
                return ParticipantsRepository.isSameParticipant((Participant) this.operand, (Participant) obj);
            case 4:
                // Selectors 4 and 5 both expect a Long tick value as the argument, but cast the
                // operand to different types.
                return PubNubInterop.Session.onIntervalTick((PubNubInterop.Session) this.operand, (Long) obj);
            case 5:
                return PubNubInterop.Session.mergeOnTick((CompletableMergeArray) this.operand, (Long) obj);
            default:
                return StreamsRepository.isSameStream((Stream) this.operand, (Stream) obj);
        }
    }
}
