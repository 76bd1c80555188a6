package uk.co.valroro.feature.post.ui.accountfeed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import uk.co.valroro.compose.runtime.PendingResult;

/**
 * Calls a member fields composable again with its captured modifier, result and two ints (its
 * changed and default flags). Index 0 goes to MemberFieldsRow, 1 and any other index to
 * MemberFieldsContent.
 */
public final class MemberFieldsFunction2 implements Function2 {
    public final int caseIndex;

    public final Modifier modifier;

    public final PendingResult result;

    public final int firstValue;

    public final int secondValue;

    public MemberFieldsFunction2(Modifier modifier, PendingResult pendingResult, int firstValue, int secondValue, int caseIndex) {
        this.caseIndex = caseIndex;
        this.modifier = modifier;
        this.result = pendingResult;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // changedArg is not read: each case passes the captured changed flags with the restart bit.
        switch (this.caseIndex) {
            case 0:
                MemberFieldsRowKt.MemberFieldsRow(this.modifier, this.result, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.firstValue | 1), this.secondValue); return Unit.INSTANCE;
            case 1:
                MemberFieldsRowKt.MemberFieldsContent(this.modifier, this.result, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.firstValue | 1), this.secondValue); return Unit.INSTANCE;
            default:
                MemberFieldsRowKt.MemberFieldsContent(this.modifier, this.result, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.firstValue | 1), this.secondValue); return Unit.INSTANCE;
        }
    }
}
