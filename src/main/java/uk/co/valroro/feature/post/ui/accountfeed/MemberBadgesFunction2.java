/*
 * Works as a Compose restart lambda: it captures every argument of a member badges row call so
 * that the call can be replayed with a fresh Composer. invoke takes the Composer and an int,
 * passes the five captured values in the order they were stored followed by those two, and returns
 * Unit.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import uk.co.valroro.compose.runtime.PendingResult;

/**
 * Calls the member badges row again with its captured modifier, result, collapsed limit and restart flags. Index 0 and
 * every other index differ only in the target function.
 */
public final class MemberBadgesFunction2 implements Function2 {
    public final int caseIndex;

    public final Modifier modifier;

    public final PendingResult result;

    /**
     * Stored and forwarded unchanged; this class does not check its range.
     */
    public final int collapsedLimit;

    /**
     * changed and defaults go to the target before the Composer and the invoke int go after them,
     * so the target receives both the captured flags and the fresh int.
     */
    public final int changed;

    public final int defaults;

    public MemberBadgesFunction2(Modifier modifier, PendingResult pendingResult, int collapsedLimit, int changed, int defaults, int caseIndex) {
        this.caseIndex = caseIndex;
        this.modifier = modifier;
        this.result = pendingResult;
        this.collapsedLimit = collapsedLimit;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.caseIndex) {
            case 0:
                MemberBadgesRowKt.renderRebuiltMemberBadgesRow(this.modifier, this.result, this.collapsedLimit, this.changed, this.defaults, (Composer) composerArg, ((Integer) changedArg).intValue()); return kotlin.Unit.INSTANCE;
            default:
                MemberBadgesRowKt.renderUpdatedMemberBadgesRow(this.modifier, this.result, this.collapsedLimit, this.changed, this.defaults, (Composer) composerArg, ((Integer) changedArg).intValue()); return kotlin.Unit.INSTANCE;
        }
    }
}
