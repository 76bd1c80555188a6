/*
 * Invokes one of two composables, bookmark filters or selected users, as a two-argument Kotlin
 * function, passing the stored Modifier, ImmutableList and Function1 callback plus the call's
 * Composer.
 */
package uk.co.valroro.feature.bookmark.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import uk.co.valroro.compose.runtime.ImmutableList;
import uk.co.valroro.feature.message.ui.createchat.CreateChatScreenModalKt;

public final class BookmarkScreenContent implements Function2 {
    // Selects which target the call dispatches to.
    public final int type;
    public final int defaultMask;
    public final Function1 callback;
    public final ImmutableList list;
    /**
     * changed is stored raw; invoke adjusts it on each call rather than at construction.
     */
    public final int changed;
    public final Modifier modifier;

    public BookmarkScreenContent(Modifier modifier, ImmutableList immutableList, Function1 function1, int changed, int defaultMask, int type) {
        this.type = type;
        this.modifier = modifier;
        this.list = immutableList;
        this.callback = function1;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            // Only obj is read; obj2 is ignored, and the flags come from the stored changed field
            // instead.
            case 0:
                // obj must be a Composer and obj2 an Integer, or the cast throws.
                BookmarksScreenKt.BookmarkFilters(this.modifier, this.list, this.callback, (Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultMask);
                return kotlin.Unit.INSTANCE;
            default:
                // changed | 1 sets bit 0 and keeps the other bits before updateChangedFlags runs,
                // e.g. 4 becomes 5 while 5 stays 5; every type but 0 lands here.
                CreateChatScreenModalKt.SelectedUsers(this.modifier, this.list, this.callback, (Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultMask);
                return kotlin.Unit.INSTANCE;
        }
    }
}
