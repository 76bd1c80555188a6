/*
 * Binds one receiver value into a scoped composable slot and renders it through a group name,
 * button label or post card helper, depending on variant.
 */
package uk.co.valroro.feature.post.ui.home;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import uk.co.valroro.feature.group.domain.Group;
import uk.co.valroro.feature.post.domain.Post;

public final class ItemScopeComposable implements Function3 {
    /**
     * Untyped; the branch chosen by variant casts it to Group, String or Post, so receiver and
     * variant must be built together.
     */
    public final Object receiver;
    public final int variant;

    public ItemScopeComposable(Object receiver, int variant) {
        this.variant = variant;
        this.receiver = receiver;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scope, Object composer, Object changed) {
        switch (this.variant) {
            case 0:
                // Unlike the sibling adapters, the changed value is passed on as a boxed Integer
                // rather than unboxed.
                return GroupsSectionKt.groupName$lambda$10$lambda$7((Group) this.receiver, (BoxWithConstraintsScope) scope, (Composer) composer, (Integer) changed);
            case 1:
                // The label helper's result is not returned; this branch yields Unit itself.
                HorizontalSectionWithPagingKt.buttonLabel((String) this.receiver, (RowScope) scope, (Composer) composer, (Integer) changed);
                return kotlin.Unit.INSTANCE;
            default:
                return RecentPostsSectionKt.postCardContent((Post) this.receiver, (BoxWithConstraintsScope) scope, (Composer) composer, (Integer) changed);
        }
    }
}
