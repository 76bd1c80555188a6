/*
 * Wraps a deferred call to one of ParticipantApi's static DTO handlers, chosen by index when call
 * runs.
 */
package uk.co.valroro.feature.livestream.data;

import java.util.concurrent.Callable;

public final class ParticipantDtoCallable implements Callable {
    public final int index;
    public final Object dto;

    public ParticipantDtoCallable(Object dto, int index) {
        this.index = index;
        this.dto = dto;
    }

    @Override
    public final Object call() {
        // Index 0 needs a ParticipantHandRaiseDto; any other index needs an
        // UpdateParticipantRoleDto, or the cast throws ClassCastException.
        switch (this.index) {
            case 0:
                return ParticipantApi.handRaiseUpdated((ParticipantApi.ParticipantHandRaiseDto) this.dto);
            default:
                return ParticipantApi.roleUpdated((ParticipantApi.UpdateParticipantRoleDto) this.dto);
        }
    }
}
