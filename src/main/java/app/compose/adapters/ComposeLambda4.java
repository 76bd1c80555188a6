/*
 * Binds two captured values to one of five targets chosen by kind and passes them ahead of the
 * four call-time arguments. Four branches take a scope, an Integer, the Composer and a second
 * Integer. Branch 3 instead handles a Glide load failure: it forwards two captured WeakReferences
 * together with the GlideException, an uncast second argument, the Target and a Boolean.
 */
package app.compose.adapters;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.paging.compose.LazyPagingItems;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import uk.co.valroro.compose.runtime.ImmutableList;
import uk.co.valroro.feature.bookmark.ui.BookmarksScreenKt;
import uk.co.valroro.feature.bookmark.ui.BookmarksScreenNavEvents;
import uk.co.valroro.feature.folder.ui.compose.CellComponentsKt;
import uk.co.valroro.feature.folder.ui.player.MusicPlayerPresenter;
import uk.co.valroro.feature.message.ui.createchat.CreateChatScreenModalKt;

/**
 * Four-argument lambda holding two captured values; {@code kind} selects the target it forwards to.
 */
public final class ComposeLambda4 implements Function4 {
    public final int kind;
    public final Object first;
    public final Object second;

    public ComposeLambda4(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Casts fail only for non-null arguments of another type; a null passes every cast here and
     * reaches the target as it is.
     */
    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        switch (this.kind) {
            case 0:
                return CellComponentsKt.imageCardSlot((RoundedCornerShape) this.first, (Function3) this.second, (BoxScope) p1, (Painter) p2, (Composer) p3, (Integer) p4);
            case 1:
                // Both bookmark branches take the item scope and the two Integers in the same
                // positions. Kind 1 captures an ImmutableList with a Function1, and kind 2
                // captures paging items with nav events.
                return BookmarksScreenKt.showStickyFilterHeader((ImmutableList) this.first, (Function1) this.second, (LazyItemScope) p1, (Integer) p2, (Composer) p3, (Integer) p4);
            case 2:
                return BookmarksScreenKt.showBookmarkItem((LazyPagingItems) this.first, (BookmarksScreenNavEvents) this.second, (LazyItemScope) p1, (Integer) p2, (Composer) p3, (Integer) p4);
            case 3:
                // p2 is handed on with no cast, so any object is accepted in that position. A
                // non-null p1, p3 or p4 of the wrong type throws ClassCastException before the
                // call.
                return MusicPlayerPresenter.onImageLoadFailed((WeakReference) this.first, (WeakReference) this.second, (GlideException) p1, p2, (Target) p3, (Boolean) p4);
            // Any kind other than 0 to 3, negatives included, selects this branch.
            default:
                return CreateChatScreenModalKt.userItemEntry((LazyPagingItems) this.first, (Function1) this.second, (LazyItemScope) p1, (Integer) p2, (Composer) p3, (Integer) p4);
        }
    }
}
