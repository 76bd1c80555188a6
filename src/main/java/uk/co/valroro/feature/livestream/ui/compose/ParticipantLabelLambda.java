/*
 * Stores the arguments of one of two small labeled composables so Compose can render it later with
 * a Composer and an int. The constructor chosen fixes the target: the one taking a Participant
 * renders a participant row, and the one taking a String renders a status pill. Both targets share
 * the modifier, the two colors and the changed and defaults flags.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.livestream.domain.Participant;

public final class ParticipantLabelLambda implements Function2 {
    // Selects which composable this instance renders; set by the constructor used.
    public final int variant;
    public final long backgroundColor;
    public final long contentColor;
    public final Modifier modifier;
    public final int changed;
    /**
     * Holds either the Participant or the String, depending on the constructor used, and invoke
     * casts it back to match.
     */
    public final Object subject;
    public final int defaults;

    public ParticipantLabelLambda(Modifier modifier, Participant participant, long backgroundColor, long contentColor, int changed, int defaults) {
        this.variant = 1;
        this.modifier = modifier;
        this.subject = participant;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * The parameter order here differs from the Participant constructor: the colors come before
     * the text here, but after the participant there.
     */
    public ParticipantLabelLambda(Modifier modifier, long backgroundColor, long contentColor, String text, int changed, int defaults) {
        this.variant = 0;
        this.modifier = modifier;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.subject = text;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) p1;
                return LivestreamBannerKt.renderStatusPill(this.modifier, this.backgroundColor, this.contentColor, (String) this.subject, this.changed, this.defaults, composer, ((Integer) p2).intValue());
            default:
                Composer composer2 = (Composer) p1;
                return ParticipantsKt.ParticipantRow(this.modifier, (Participant) this.subject, this.backgroundColor, this.contentColor, this.changed, this.defaults, composer2, ((Integer) p2).intValue());
        }
    }
}
