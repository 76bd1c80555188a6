package uk.co.valroro.feature.post.ui.accountfeed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import uk.co.valroro.compose.runtime.PendingResult;

/**
 * Calls a member fields composable again with its captured modifier, result and two ints. Index 0
 * goes to memberFieldsRetry, 1 to the content and any other index to the section.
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
        // changedArg is unboxed in each case, so it must be a non-null Integer.
        switch (this.caseIndex) {
            case 0:
                return MemberFieldsRowKt.memberFieldsRetry(this.modifier, this.result, this.firstValue, this.secondValue, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 1:
                return MemberFieldsRowKt.memberFieldsContentRecompose(this.modifier, this.result, this.firstValue, this.secondValue, (Composer) composerArg, ((Integer) changedArg).intValue());
            default:
                return MemberFieldsRowKt.memberFieldsSectionRecompose(this.modifier, this.result, this.firstValue, this.secondValue, (Composer) composerArg, ((Integer) changedArg).intValue());
        }
    }
}
