/*
 * Makes a retry action from a PendingResult. Index 0 passes it to the badges row's
 * retryErrorAction and any other index passes it to retryMemberFields; invoke then returns Unit.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import kotlin.jvm.functions.Function0;

import uk.co.valroro.compose.runtime.PendingResult;

public final class PendingResultFunction0 implements Function0 {
    public final int caseIndex;

    public final PendingResult result;

    public PendingResultFunction0(PendingResult pendingResult, int caseIndex) {
        this.caseIndex = caseIndex;
        this.result = pendingResult;
    }

    @Override
    public final Object invoke() {
        // Any value the target returns is dropped, because both cases return Unit after the call.
        switch (this.caseIndex) {
            case 0:
                MemberBadgesRowKt.retryErrorAction(this.result); return kotlin.Unit.INSTANCE;
            default:
                MemberFieldsRowKt.retryMemberFields(this.result); return kotlin.Unit.INSTANCE;
        }
    }
}
