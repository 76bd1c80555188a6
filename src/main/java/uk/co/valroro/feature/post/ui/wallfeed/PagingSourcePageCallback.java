/*
 * Adapts a single Page argument into a call on WallPostPagingSource, with the captured paging
 * source passed first. ViewModelFunctionAdapter ids 3 and 4 hold an instance of this class.
 */
package uk.co.valroro.feature.post.ui.wallfeed;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.pagination.domain.Page;

public final /* synthetic */ class PagingSourcePageCallback implements Function1 {
    public final /* synthetic */ int $id;
    public final /* synthetic */ WallPostPagingSource pagingSource;

    public /* synthetic */ PagingSourcePageCallback(WallPostPagingSource wallPostPagingSource, int i2) {
        this.$id = i2;
        this.pagingSource = wallPostPagingSource;
    }

    public final Object invoke(Object obj) {
        int i2 = this.$id;
        WallPostPagingSource wallPostPagingSource = this.pagingSource;
        // The cast happens before branching, so a non-Page argument fails with ClassCastException
        // whichever id is set.
        Page page = (Page) obj;
        // Id 0 calls s, and every other id calls n.
        switch (i2) {
            case 0:
                return WallPostPagingSource.s(wallPostPagingSource, page);
            default:
                return WallPostPagingSource.n(wallPostPagingSource, page);
        }
    }
}
