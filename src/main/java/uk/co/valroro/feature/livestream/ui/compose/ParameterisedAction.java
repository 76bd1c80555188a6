/*
 * Captures a receiver and an argument as plain Objects and, on invoke, casts both to the pair of
 * types the chosen helper takes before calling it and returning Unit.
 */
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
        // Kinds 0 and 1 send a List or a Stream to the side effects; kinds 2 and 3 pass a value to
        // a Function1 receiver; any other kind treats both fields as Function0.
        switch (this.kind) {
            case 0:
                LivestreamScreenKt.invokeListCallback((LivestreamScreenSideEffects) this.receiver, (List) this.argument);
                return kotlin.Unit.INSTANCE;
            case 1:
                LivestreamScreenKt.invokeStreamClick((LivestreamScreenSideEffects) this.receiver, (Stream) this.argument);
                return kotlin.Unit.INSTANCE;
            case 2:
                // argument is passed first in this call, the reverse of the other branches, so the
                // string goes in argument and the Function1 in receiver.
                LivestreamTextFieldKt.invokeWithText((String) this.argument, (Function1) this.receiver);
                return kotlin.Unit.INSTANCE;
            case 3:
                ParticipantsKt.invokeParticipant((Function1) this.receiver, (Participant) this.argument);
                return kotlin.Unit.INSTANCE;
            default:
                ParticipantsKt.invokeBothAction((Function0) this.receiver, (Function0) this.argument);
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Kind is the first parameter; receiver and argument must match the casts of that kind.
     */
    public ParameterisedAction(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }
}
