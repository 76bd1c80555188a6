/*
 * Wraps a MutableState as a two-argument composable lambda for an expand toggle icon. Index 0
 * calls the badges row version and any other index the fields row version, each with the state,
 * the Composer and the unboxed int, and invoke returns Unit.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;

public final class MutableStateFunction2 implements Function2 {
    public final int caseIndex;

    /**
     * The same instance the creator passed in reaches whichever target runs.
     */
    public final MutableState state;

    public MutableStateFunction2(MutableState mutableState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        switch (this.caseIndex) {
            case 0:
                MemberBadgesRowKt.renderExpandToggleIcon(this.state, composer, intValue); return kotlin.Unit.INSTANCE;
            default:
                MemberFieldsRowKt.expandIconUpdate(this.state, composer, intValue); return kotlin.Unit.INSTANCE;
        }
    }
}
