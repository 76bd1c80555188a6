/*
 * Holds a list and a callback for two scoped content lambdas: index 0 renders badges inside a
 * FlowRow and any other index renders menu items inside a Column. The Composer and the int are
 * unwrapped up front. The scope is cast only inside the chosen branch, because the two targets
 * expect different scope types.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.FlowRowScope;
import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import uk.co.valroro.feature.post.ui.feed.FeedCardMenuKt;

public final class FlowRowFunction3 implements Function3 {
    public final int caseIndex;

    public final Function1 callback;

    public final List items;

    /**
     * Here caseIndex comes first, unlike in most sibling classes, and the list comes before the
     * callback.
     */
    public FlowRowFunction3(int caseIndex, List list, Function1 function1) {
        this.caseIndex = caseIndex;
        this.items = list;
        this.callback = function1;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        int i = this.caseIndex;
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        List items = this.items;
        Function1 callback = this.callback;
        switch (i) {
            case 0:
                FlowRowScope flowRowScope = (FlowRowScope) scopeArg;
                return MemberBadgesRowKt.renderBadgesFlowRow(items, callback, flowRowScope, composer, intValue);
            default:
                ColumnScope columnScope = (ColumnScope) scopeArg;
                return FeedCardMenuKt.renderMenuItems(items, callback, columnScope, composer, intValue);
        }
    }
}
