/*
 * Receives sort-button updates for a HottestLatestButtonAdapter and passes them to a
 * GroupFeedPresenter helper. Type 0 takes a new SortType, and any other type takes a kotlin Result
 * from the hottest request.
 */
package uk.co.valroro.feature.post.ui.groupfeed;

import kotlin.Result;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.post.domain.SortType;
import uk.co.valroro.feature.post.ui.adapter.HottestLatestButtonAdapter;

public final class HottestLatestSortHandler implements Function1 {
    public final int type;
    /**
     * The only captured object. Both branches pass it to the helper together with the incoming
     * value.
     */
    public final HottestLatestButtonAdapter adapter;

    public HottestLatestSortHandler(HottestLatestButtonAdapter hottestLatestButtonAdapter, int i) {
        this.type = i;
        this.adapter = hottestLatestButtonAdapter;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument is cast inside each branch, so its expected type depends on the code: a
        // SortType for 0 and a Result otherwise.
        switch (this.type) {
            case 0:
                return GroupFeedPresenter.onSortTypeChanged$lambda$13(this.adapter, (SortType) obj);
            default:
                return GroupFeedPresenter.onHottestResult$lambda$12(this.adapter, (Result) obj);
        }
    }
}
