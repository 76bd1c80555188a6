/*
 * Wraps a box-scoped loading placeholder as a three-argument Kotlin function, choosing folder or
 * post loading by type and handing each the stored RoundedCornerShape, the call's BoxScope and
 * Composer, and the unboxed int.
 */
package uk.co.valroro.feature.bookmark.ui;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class BookmarkImageBoxContent implements Function3 {
    // Selects which target the call dispatches to.
    public final int type;
    public final RoundedCornerShape shape;

    public BookmarkImageBoxContent(RoundedCornerShape roundedCornerShape, int type) {
        this.type = type;
        this.shape = roundedCornerShape;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Only 0 selects the folder placeholder; any other value, such as 1 or -1, falls to the
        // post placeholder.
        switch (this.type) {
            case 0:
                FolderImageProviderKt.folderImageLoading(this.shape, (BoxScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
                return Unit.INSTANCE;
            default:
                PostImageProviderKt.postImageLoading(this.shape, (BoxScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
                return Unit.INSTANCE;
        }
    }
}
