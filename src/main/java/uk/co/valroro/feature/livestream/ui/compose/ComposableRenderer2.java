/*
 * Stores the arguments of one of three small composables in loosely typed fields and, when invoked
 * with a Composer and an int, casts the fields back to the types the chosen wrapper needs. Kind 0
 * reads init as a String and preOnClickFunc as a Function1 for the text field send button; kind 1
 * reads both as Function0 for the account feed toolbar action; any other kind reads init as a
 * Modifier for the group feed top bar.
 */
package uk.co.valroro.feature.livestream.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.post.ui.accountfeed.AccountFeedScreenKt;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedScreenKt;

/**
 * Recomposes one of several small composables, chosen by {@code kind}.
 */
public final class ComposableRenderer2 implements Function2 {
    public final int kind;
    public final Object init;
    public final boolean flag;
    public final Function preOnClickFunc;
    public final int changed;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                LivestreamTextFieldKt.sendButtonWrapper((String) this.init, this.flag, (Function1) this.preOnClickFunc, this.changed, composer, intValue);
                return kotlin.Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                // flag is passed after both functions in this call but second in the other two
                // branches; the order follows each callee's parameter list.
                AccountFeedScreenKt.accountToolbarAction((Function0) this.init, (Function0) this.preOnClickFunc, this.flag, this.changed, composer2, intValue2);
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                int intValue3 = (Integer) obj2;
                GroupFeedScreenKt.groupTopAppBar((Modifier) this.init, this.flag, (Function0) this.preOnClickFunc, this.changed, composer3, intValue3);
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Fixes kind to 1, so the two Function0 arguments always meet the account toolbar casts.
     */
    public ComposableRenderer2(Function0 init, Function0 preOnClickFunc, boolean flag, int changed) {
        this.kind = 1;
        this.init = init;
        this.preOnClickFunc = preOnClickFunc;
        this.flag = flag;
        this.changed = changed;
    }

    /**
     * Nothing checks that init and preOnClickFunc match the casts of the given kind; a mismatch
     * throws ClassCastException only when invoked.
     */
    public ComposableRenderer2(Object init, boolean flag, Function preOnClickFunc, int changed, int kind) {
        this.kind = kind;
        this.init = init;
        this.flag = flag;
        this.preOnClickFunc = preOnClickFunc;
        this.changed = changed;
    }
}
