package uk.co.valroro.feature.post.ui.accountfeed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import uk.co.valroro.compose.runtime.PendingResult;

/**
 * Calls the member badges row again with its captured modifier, result and three ints. Index 0 and
 * every other index differ only in the target function.
 */
public final class MemberBadgesFunction2 implements Function2 {
    public final int caseIndex;

    public final Modifier modifier;

    public final PendingResult result;

    public final int firstValue;

    public final int secondValue;

    public final int thirdValue;

    public MemberBadgesFunction2(Modifier modifier, PendingResult pendingResult, int firstValue, int secondValue, int thirdValue, int caseIndex) {
        this.caseIndex = caseIndex;
        this.modifier = modifier;
        this.result = pendingResult;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The composer and changed arguments are cast per call. A changed value that is not an
        // Integer throws ClassCastException.
        switch (this.caseIndex) {
            case 0:
                MemberBadgesRowKt.renderRebuiltMemberBadgesRow(this.modifier, this.result, this.firstValue, this.secondValue, this.thirdValue, (Composer) composerArg, ((Integer) changedArg).intValue()); return kotlin.Unit.INSTANCE;
            default:
                MemberBadgesRowKt.renderUpdatedMemberBadgesRow(this.modifier, this.result, this.firstValue, this.secondValue, this.thirdValue, (Composer) composerArg, ((Integer) changedArg).intValue()); return kotlin.Unit.INSTANCE;
        }
    }
}
