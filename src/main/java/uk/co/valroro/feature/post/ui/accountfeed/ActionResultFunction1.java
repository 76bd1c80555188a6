/*
 * Adapts an ActionWithResult1 to a Function1 that takes a String, hands both to
 * AccountFeedScreenKt.handleResultString and returns Unit. Both branches make the same call, so
 * caseIndex does not change what happens.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.compose.runtime.ActionWithResult1;

public final class ActionResultFunction1 implements Function1 {
    public final int caseIndex;

    public final ActionWithResult1 action;

    public ActionResultFunction1(ActionWithResult1 actionWithResult1, int caseIndex) {
        this.caseIndex = caseIndex;
        this.action = actionWithResult1;
    }

    @Override
    public final Object invoke(Object argument) {
        // The cast runs before the switch, so a non-String argument throws ClassCastException
        // whatever the index.
        String str = (String) argument;
        switch (this.caseIndex) {
            case 0:
                AccountFeedScreenKt.handleResultString(this.action, str); return kotlin.Unit.INSTANCE;
            default:
                AccountFeedScreenKt.handleResultString(this.action, str); return kotlin.Unit.INSTANCE;
        }
    }
}
