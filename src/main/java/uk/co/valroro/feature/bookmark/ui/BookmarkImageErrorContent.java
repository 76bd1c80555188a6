/*
 * Wraps an image-failure slot as a five-argument Kotlin function that forwards the stored
 * RoundedCornerShape plus the BoxScope, Drawable, Throwable, Composer and unboxed int to the
 * folder or post failure handler.
 */
package uk.co.valroro.feature.bookmark.ui;

import android.graphics.drawable.Drawable;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function5;

public final class BookmarkImageErrorContent implements Function5 {
    // Selects which target the call dispatches to.
    public final int type;
    public final RoundedCornerShape shape;

    public BookmarkImageErrorContent(RoundedCornerShape roundedCornerShape, int type) {
        this.type = type;
        this.shape = roundedCornerShape;
    }

    @Override // kotlin.jvm.functions.Function5
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        // type 0 picks the folder handler and any other value the post one, the same split
        // BookmarkImageBoxContent uses for loading.
        switch (this.type) {
            case 0:
                // Arguments are cast in call order, so a wrong type in any position throws
                // ClassCastException; a null Drawable or Throwable passes through.
                FolderImageProviderKt.folderImageFailure(this.shape, (BoxScope) obj, (Drawable) obj2, (Throwable) obj3, (Composer) obj4, ((Integer) obj5).intValue());
                return Unit.INSTANCE;
            default:
                PostImageProviderKt.postImageFailure(this.shape, (BoxScope) obj, (Drawable) obj2, (Throwable) obj3, (Composer) obj4, ((Integer) obj5).intValue());
                return Unit.INSTANCE;
        }
    }
}
