/*
 * Captures the inputs of one of two paged-list layouts and replays them when Compose invokes it as
 * a three-argument content lambda with a box scope, the Composer and the changed flags. Each
 * constructor fixes the variant and stores its arguments in shared generic fields, and the switch
 * in invoke casts them back, so the field a value lands in depends on which constructor ran.
 */
package uk.co.valroro.feature.post.ui.feed;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.paging.LoadState;
import androidx.paging.compose.LazyPagingItems;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import uk.co.valroro.feature.post.ui.home.HorizontalSectionWithPagingKt;

public final class HorizontalPagingSection implements Function3 {

    // 0 for the post feed column, 1 for the horizontal paging section.
    public final int variant;

    /**
     * Holds a Function1 in variant 0 and a String in variant 1.
     */
    public final Object primary;

    public final LoadState firstState;

    public final Function2 content;

    public final LoadState secondState;

    /**
     * Holds a Function1 in variant 0 and the LazyPagingItems in variant 1.
     */
    public final Object secondary;

    public final Function3 itemContent;

    public final LoadState thirdState;

    /**
     * Sets variant 1; the three load states are stored in the order given and later passed on in
     * that same order.
     */
    public HorizontalPagingSection(String str, LoadState loadState, Function2 function2, LoadState loadState2, LazyPagingItems lazyPagingItems, Function3 function3, LoadState loadState3) {
        this.variant = 1;
        this.primary = str;
        this.firstState = loadState;
        this.content = function2;
        this.secondState = loadState2;
        this.secondary = lazyPagingItems;
        this.itemContent = function3;
        this.thirdState = loadState3;
    }

    @Override // kotlin.jvm.functions.Function3
    public Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                // The content Function2 goes after all three load states here, whereas the variant
                // 1 call below passes it between the first and second states.
                PostFeedKt.postFeedColumn((Function1) this.primary, this.firstState, this.secondState, (Function1) this.secondary, this.thirdState, this.content, this.itemContent, (BoxScope) obj, (Composer) obj2, (Integer) obj3);
                return kotlin.Unit.INSTANCE;
            default:
                HorizontalSectionWithPagingKt.boxWithConstraintsSectionEntry((String) this.primary, this.firstState, this.content, this.secondState, (LazyPagingItems) this.secondary, this.itemContent, this.thirdState, (BoxWithConstraintsScope) obj, (Composer) obj2, (Integer) obj3);
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Sets variant 0 and stores the ComposableLambdaImpl as the item content for postFeedColumn.
     */
    public HorizontalPagingSection(Function1 function1, LoadState loadState, LoadState loadState2, Function1 function12, LoadState loadState3, Function2 function2, ComposableLambdaImpl composableLambdaImpl) {
        this.variant = 0;
        this.primary = function1;
        this.firstState = loadState;
        this.secondState = loadState2;
        this.secondary = function12;
        this.thirdState = loadState3;
        this.content = function2;
        this.itemContent = composableLambdaImpl;
    }
}
