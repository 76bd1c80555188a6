/*
 * Binds a PendingResult to a ColumnScope content lambda. Index 0 calls renderMemberBadgesError and
 * any other index errorContentUpdate. Each gets the result, the column scope, the Composer and the
 * unboxed int, and invoke then returns Unit, dropping any value the target returns.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import uk.co.valroro.compose.runtime.PendingResult;

public final class ColumnContentFunction3 implements Function3 {
    public final int caseIndex;

    public final PendingResult result;

    public ColumnContentFunction3(PendingResult pendingResult, int caseIndex) {
        this.caseIndex = caseIndex;
        this.result = pendingResult;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        // All three casts happen before the switch, so the argument types are the same whichever
        // target is chosen.
        ColumnScope columnScope = (ColumnScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        switch (this.caseIndex) {
            case 0:
                MemberBadgesRowKt.renderMemberBadgesError(this.result, columnScope, composer, intValue); return kotlin.Unit.INSTANCE;
            default:
                MemberFieldsRowKt.errorContentUpdate(this.result, columnScope, composer, intValue); return kotlin.Unit.INSTANCE;
        }
    }
}
