package uk.co.valroro.feature.livestream.ui.compose;

import androidx.compose.foundation.lazy.LazyListScope;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.livestream.compose.atom.LivestreamColorScheme;

/**
 * Adds the chat items to a lazy list; the layout is chosen by {@code kind}.
 */
public final class ChatItemsBuilder implements Function1 {
    public final int kind;
    public final List items;
    public final LivestreamColorScheme colorScheme;

    @Override
    public final Object invoke(Object obj) {
        // The argument must be the LazyListScope being filled. Every kind uses buildChatItems, with
        // the same captured items and colours.
        switch (this.kind) {
            case 0:
                ChatKt.buildChatItems(this.items, this.colorScheme, (LazyListScope) obj);
                return kotlin.Unit.INSTANCE;
            default:
                ChatKt.buildChatItems(this.items, this.colorScheme, (LazyListScope) obj);
                return kotlin.Unit.INSTANCE;
        }
    }

    public ChatItemsBuilder(List items, LivestreamColorScheme livestreamColorScheme, int kind) {
        this.kind = kind;
        this.items = items;
        this.colorScheme = livestreamColorScheme;
    }
}
