/*
 * Renders a participant-related composable as a two-argument function taking a Composer and an
 * Integer. The modifier, subject, the two long values, the action callback and the changed and
 * defaults ints are forwarded in that order. The Composer and the unboxed Integer follow, and the
 * chosen entry's return value is returned as is.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.livestream.domain.Participant;

public final class ParticipantsComposable implements Function2 {
    // Selects which composable invoke() renders; subject and onAction are cast accordingly.
    public final int variant;
    public final Modifier modifier;
    public final Object subject;
    public final long valueA;
    public final long valueB;
    public final Function onAction;
    public final int changed;
    public final int defaults;

    /**
     * Arguments are positional: the two longs map to valueA and valueB in order, and swapping
     * changed, defaults and variant alters both the flags and the chosen composable.
     */
    public ParticipantsComposable(Modifier modifier, Object obj, long j, long j2, Function function, int changed, int defaults, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.subject = obj;
        this.valueA = j;
        this.valueB = j2;
        this.onAction = function;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Integer) obj2).intValue();
        // Variant 0 needs a String subject and a Function0 action, 1 a Participant with a
        // Function1, and the default a Participant with a Function0.
        switch (this.variant) {
            case 0:
                return ParticipantsKt.ParticipantActionButton(this.modifier, (String) this.subject, this.valueA, this.valueB, (Function0) this.onAction, this.changed, this.defaults, (Composer) obj, intValue);
            case 1:
                return ParticipantsKt.ClickableParticipantRow(this.modifier, (Participant) this.subject, this.valueA, this.valueB, (Function1) this.onAction, this.changed, this.defaults, (Composer) obj, intValue);
            default:
                return ParticipantsKt.participantsList$renderParticipantSection(this.modifier, (Participant) this.subject, this.valueA, this.valueB, (Function0) this.onAction, this.changed, this.defaults, (Composer) obj, intValue);
        }
    }
}
