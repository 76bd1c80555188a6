package uk.co.valroro.feature.message.ui.chat;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

/**
 * Applies semantics to the receiver using the captured key. Every kind calls keySemantics.
 */
public final class SemanticsKeyFunction implements Function1 {
    public final String key;
    // Selects the lambda body to run.
    public final int kind;

    public SemanticsKeyFunction(String key, int kind) {
        this.kind = kind;
        this.key = key;
    }

    @Override
    public final Object invoke(Object argument) {
        SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) argument;
        switch (kind) {
            case 0:
                ComponentsKt.keySemantics(this.key, receiver);
                return kotlin.Unit.INSTANCE;
            default:
                ComponentsKt.keySemantics(this.key, receiver);
                return kotlin.Unit.INSTANCE;
        }
    }

}
