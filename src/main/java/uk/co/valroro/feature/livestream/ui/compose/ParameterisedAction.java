package uk.co.valroro.feature.livestream.ui.compose;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.livestream.domain.Participant;

/**
 * Runs one of several two-value lambdas, chosen by {@code kind}.
 */
public final class ParameterisedAction implements Function0 {
    public final int kind;
    public final Object receiver;
    public final Object argument;

    @Override
    public final Object invoke() {
        // Receiver and argument are cast per kind, so each kind must be built with the matching
        // types. A mismatch throws ClassCastException only when invoke runs.
        switch (this.kind) {
            case 0:
                return LivestreamScreenKt.invokeListCallback((LivestreamScreenSideEffects) this.receiver, (List) this.argument);
            case 1:
                return LivestreamScreenKt.invokeStreamSelectAlt((LivestreamScreenSideEffects) this.receiver, (Stream) this.argument);
            case 2:
                // Here the roles flip: argument is the String and is passed first, and receiver is
                // the Function1.
                return LivestreamTextFieldKt.invokeWithText((String) this.argument, (Function1) this.receiver);
            case 3:
                return ParticipantsKt.invokeParticipant((Function1) this.receiver, (Participant) this.argument);
            default:
                // Kind 4 and above expect two Function0 values.
                return ParticipantsKt.invokeBothAction((Function0) this.receiver, (Function0) this.argument);
        }
    }

    public ParameterisedAction(int i, Object obj, Object obj2) {
        this.kind = i;
        this.receiver = obj;
        this.argument = obj2;
    }
}
