/*
 * Supplies the content of one item slot in a paged horizontal lazy list, delegating to
 * HorizontalSectionWithPagingKt together with the captured content function. The type chooses the
 * leading, paged or trailing item renderer, so one class covers all three slot kinds.
 */
package uk.co.valroro.feature.post.ui.home;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/* Lazy list item content of a paged horizontal section, selected by type. */
public final class HorizontalSectionItemContent implements Function3 {
    public final int type;
    public final Function2 content;

    public HorizontalSectionItemContent(int type, Function2 content) {
        this.type = type;
        this.content = content;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        // Arguments arrive as the item scope, the Composer and an Integer, in that order, and a
        // null third argument fails on unboxing.
        LazyItemScope scope = (LazyItemScope) o;
        Composer composer = (Composer) o1;
        int intValue = (Integer) o2;
        switch (type) {
            case 0:
                HorizontalSectionWithPagingKt.renderLeadingItem(content, scope, composer, intValue);
                return kotlin.Unit.INSTANCE;
            case 1:
                HorizontalSectionWithPagingKt.renderPagedItem(content, scope, composer, intValue);
                return kotlin.Unit.INSTANCE;
            // Any type other than 0 or 1 renders the trailing item.
            default:
                HorizontalSectionWithPagingKt.renderTrailingItem(content, scope, composer, intValue);
                return kotlin.Unit.INSTANCE;
        }
    }
}
