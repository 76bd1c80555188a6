/*
 * Holds a two-argument block and adapts it to a Function3 that also receives a scope. invoke casts
 * the scope to the type its kind expects, then passes the block, the Composer and the unboxed
 * flags to one helper per kind. Kinds 0 and 3 take a BoxScope, kind 2 a LazyGridItemScope, and
 * kinds 1, 4, 5, 6 and every other value a LazyItemScope. Kind 3 returns Unit.INSTANCE, and the
 * other kinds return the helper's result.
 */
package app.compose.adapters;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import uk.co.valroro.compose.layout.LazyScopeMediatorKt$toScopeMediator$1;
import uk.co.valroro.compose.layout.LazyScopeMediatorKt$toScopeMediator$2;
import uk.co.valroro.compose.organism.UserAvatarKt;
import uk.co.valroro.feature.bookmark.ui.BookmarksScreenKt;
import uk.co.valroro.feature.folder.ui.compose.CellComponentsKt;
import uk.co.valroro.feature.message.ui.messages.MessagesScreenKt;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedScreenKt;

public final class ComposeScopeDispatcher implements Function3 {

    public final int kind;
    /**
     * Takes only the Composer and flags, so the scope given to invoke goes only to the helper,
     * passed alongside this block.
     */
    public final Function2 content;

    public ComposeScopeDispatcher(int kind, Function2 content) {
        this.kind = kind;
        this.content = content;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scope, Object composer, Object changedFlags) {
        switch (this.kind) {
            case 6:
                return MessagesScreenKt.invokeMessagesItemContent(this.content, (LazyItemScope) scope, (Composer) composer, ((Integer) changedFlags).intValue());
            case 5:
                return BookmarksScreenKt.invokeBookmarksListContent(this.content, (LazyItemScope) scope, (Composer) composer, ((Integer) changedFlags).intValue());
            case 4:
                return BookmarksScreenKt.invokeBookmarksItemContent(this.content, (LazyItemScope) scope, (Composer) composer, ((Integer) changedFlags).intValue());
            case 3:
                // The helper's result is dropped here, unlike in the other branches.
                UserAvatarKt.invokeAvatarContent(this.content, (BoxScope) scope, (Composer) composer, ((Integer) changedFlags).intValue());
                return kotlin.Unit.INSTANCE;
            case 2:
                // Kinds 2 and 1 route to the grid-item and list-item helpers of the two
                // scope-mediator classes, so the scope must be a LazyGridItemScope and a
                // LazyItemScope respectively.
                return LazyScopeMediatorKt$toScopeMediator$2.invokeGridItemContent(this.content, (LazyGridItemScope) scope, (Composer) composer, ((Integer) changedFlags).intValue());
            case 1:
                return LazyScopeMediatorKt$toScopeMediator$1.invokeItemContent(this.content, (LazyItemScope) scope, (Composer) composer, ((Integer) changedFlags).intValue());
            case 0:
                return CellComponentsKt.invokeBoxContent(this.content, (BoxScope) scope, (Composer) composer, ((Integer) changedFlags).intValue());
            // Reached by any kind outside 0 to 6, for example 7 or -1, and routes to the group
            // feed item helper with a LazyItemScope.
            default:
                return GroupFeedScreenKt.invokeGroupFeedItemContent(this.content, (LazyItemScope) scope, (Composer) composer, ((Integer) changedFlags).intValue());
        }
    }
}
