package uk.co.valroro.feature.message.ui.chat;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.paging.compose.LazyPagingItems;

import kotlin.jvm.functions.Function2;

/**
 * Shares one list state and one set of paged items between two list composables. caseIndex 0 calls
 * ChatMessageList and so does any other value, with the same arguments in the same order.
 */
public final class ChatListComposable implements Function2 {
    public final LazyListState listState;
    public final Modifier modifier;
    public final LazyPagingItems items;
    public final int changed;
    public final int defaultBits;
    // Selects which composable invoke() forwards to.
    public final int caseIndex;

    public ChatListComposable(Modifier modifier, LazyListState lazyListState, LazyPagingItems items, int changed, int defaultBits, int caseIndex) {
        this.caseIndex = caseIndex;
        this.modifier = modifier;
        this.listState = lazyListState;
        this.items = items;
        this.changed = changed;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                Composer composer = (Composer) obj;
                int iIntValue = ((Integer) obj2).intValue();
                // The second invoke() argument must be a non-null Integer, or unboxing fails.
                ChatScreenKt.ChatMessageList(this.modifier, this.listState, this.items, this.changed, this.defaultBits, composer, iIntValue);
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int iIntValue2 = ((Integer) obj2).intValue();
                ChatScreenKt.ChatMessageList(this.modifier, this.listState, this.items, this.changed, this.defaultBits, composer2, iIntValue2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
