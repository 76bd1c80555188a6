/*
 * Passes a kotlin Result to a helper that updates a SchedulePostsButtonAdapter. Type 0 uses the
 * group-feed presenter helper, and any other type uses the wall-feed presenter helper.
 */
package uk.co.valroro.feature.post.ui.groupfeed;

import kotlin.Result;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.post.ui.adapter.SchedulePostsButtonAdapter;
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedPresenter;

public final class SchedulePostsResultHandler implements Function1 {
    public final int type;
    /**
     * The only captured object. Both helpers take it first, followed by the result.
     */
    public final SchedulePostsButtonAdapter adapter;

    public SchedulePostsResultHandler(SchedulePostsButtonAdapter schedulePostsButtonAdapter, int i) {
        this.type = i;
        this.adapter = schedulePostsButtonAdapter;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast runs before the switch, so a non-Result argument fails for every type before
        // any helper is reached.
        Result result = (Result) obj;
        switch (this.type) {
            case 0:
                return GroupFeedPresenter.onScheduleResult$lambda$14(this.adapter, result);
            default:
                return WallFeedPresenter.forwardUpdateSchedulePostsButton$lambda$34(this.adapter, result);
        }
    }
}
