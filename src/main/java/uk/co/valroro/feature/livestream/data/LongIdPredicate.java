/*
 * Wraps one captured id in a Function1 that boxes the result of a static match check against the
 * incoming DTO. Kind 0 tests role updates and any other value tests audience count updates,
 * casting the argument to match.
 */
package uk.co.valroro.feature.livestream.data;

import kotlin.jvm.functions.Function1;

// Predicate that matches a DTO against the captured id; kind selects the DTO type.
public final class LongIdPredicate implements Function1 {

    public final int kind;

    public final long id;

    public LongIdPredicate(long id, int kind) {
        this.kind = kind;
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return Boolean.valueOf(ParticipantApi.matchesRoleUpdate(this.id, (ParticipantApi.UpdateParticipantRoleDto) obj));
            default:
                return Boolean.valueOf(ObserveAudienceUpdate.matchesAudienceUpdate(this.id, (ObserveAudienceUpdate.CountUpdateDto) obj));
        }
    }
}
