/*
 * Restart callback for the three home sections. It keeps the modifier, paging items, item
 * function, action and two int masks from the first call. When invoked with a composer, it calls
 * the events, groups or recent posts section again with those values.
 */
package uk.co.valroro.feature.post.ui.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.paging.compose.LazyPagingItems;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SectionContentComposable implements Function2 {
    public final Function0 action;
    public final int changed;
    public final int changed1;
    public final Function1 function;
    public final LazyPagingItems items;
    public final Modifier modifier;
    public final int variant;

    /**
     * The parameter list ends in three ints, changed, changed1 and variant, so swapping any two
     * still compiles but sends wrong masks or picks another section.
     */
    public SectionContentComposable(Modifier modifier, LazyPagingItems lazyPagingItems, Function1 function1, Function0 function0, int changed, int changed1, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.items = lazyPagingItems;
        this.function = function1;
        this.action = function0;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedFlags) {
        // 0 goes to events, 1 to groups and any other value to recent posts. All three sections
        // take the same arguments (changed with the restart bit, changed1 as their defaults), so
        // only variant decides.
        switch (this.variant) {
            case 0:
                // OR with 1 sets the lowest bit whatever it held: a stored changed of 4 becomes 5
                // and one of 5 stays 5 before going through updateChangedFlags.
                EventsSectionKt.EventsSection(this.modifier, this.items, this.function, this.action, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changed1); return kotlin.Unit.INSTANCE;
            case 1:
                GroupsSectionKt.GroupsSection(this.modifier, this.items, this.function, this.action, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changed1); return kotlin.Unit.INSTANCE;
            default:
                RecentPostsSectionKt.recentPostsSection(this.modifier, this.items, this.function, this.action, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changed1); return kotlin.Unit.INSTANCE;
        }
    }
}
