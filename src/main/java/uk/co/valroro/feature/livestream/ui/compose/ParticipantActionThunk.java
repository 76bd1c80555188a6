/*
 * Demotes a captured participant to the audience through the captured side effects, as a
 * no-argument callback returning kotlin.Unit.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import kotlin.jvm.functions.Function0;

import uk.co.valroro.feature.livestream.domain.Participant;

public final class ParticipantActionThunk implements Function0 {
    // 0 uses the landscape screen, otherwise the portrait one.
    public final int variant;
    public final LivestreamScreenSideEffects effects;
    public final Participant participant;

    /**
     * Constructor order is effects, participant, variant.
     */
    public ParticipantActionThunk(LivestreamScreenSideEffects livestreamScreenSideEffects, Participant participant, int variant) {
        this.variant = variant;
        this.effects = livestreamScreenSideEffects;
        this.participant = participant;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both branches call HostLandscapeScreenKt.demoteToAudience with the same arguments, so
        // the variant value does not change what runs.
        switch (this.variant) {
            case 0:
                HostLandscapeScreenKt.demoteToAudience(this.effects, this.participant);
                return kotlin.Unit.INSTANCE;
            default:
                HostLandscapeScreenKt.demoteToAudience(this.effects, this.participant);
                return kotlin.Unit.INSTANCE;
        }
    }
}
