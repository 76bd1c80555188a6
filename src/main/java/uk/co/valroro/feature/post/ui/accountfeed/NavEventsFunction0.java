/*
 * Pairs a State with AccountFeedNavEvents to make two click handlers. Index 0 calls onProfileClick
 * and any other index onBookmarkClick, passing the state first and the nav events second and
 * returning the target's result.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

public final class NavEventsFunction0 implements Function0 {
    public final int caseIndex;

    public final AccountFeedNavEvents navEvents;

    public final State state;

    /**
     * The constructor takes state before the nav events, while the fields are declared the other
     * way round.
     */
    public NavEventsFunction0(State state, AccountFeedNavEvents accountFeedNavEvents, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
        this.navEvents = accountFeedNavEvents;
    }

    @Override
    public final Object invoke() {
        int i = this.caseIndex;
        State state = this.state;
        AccountFeedNavEvents accountFeedNavEvents = this.navEvents;
        switch (i) {
            case 0:
                return AccountFeedScreenKt.onProfileClick(state, accountFeedNavEvents);
            default:
                return AccountFeedScreenKt.onBookmarkClick(state, accountFeedNavEvents);
        }
    }
}
