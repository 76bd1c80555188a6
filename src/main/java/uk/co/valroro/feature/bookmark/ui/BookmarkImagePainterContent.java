/*
 * Wraps an image-success slot as a four-argument Kotlin function: it forwards the stored shape and
 * ImageOptions ahead of the call's BoxScope, Painter, Composer and unboxed int to the folder or
 * post success handler.
 */
package uk.co.valroro.feature.bookmark.ui;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

import uk.co.valroro.compose.molecule.ImageOptions;

public final class BookmarkImagePainterContent implements Function4 {
    // Selects which target the call dispatches to.
    public final int type;
    public final ImageOptions options;
    public final RoundedCornerShape shape;

    /**
     * Both stored values are fixed per instance, so every invocation of one instance reuses the
     * same shape and options.
     */
    public BookmarkImagePainterContent(RoundedCornerShape roundedCornerShape, ImageOptions imageOptions, int type) {
        this.type = type;
        this.shape = roundedCornerShape;
        this.options = imageOptions;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // 0 means folder and anything else means post, matching the split in
        // BookmarkImageBoxContent and BookmarkImageErrorContent.
        switch (this.type) {
            case 0:
                FolderImageProviderKt.folderImageSuccess(this.shape, this.options, (BoxScope) obj, (Painter) obj2, (Composer) obj3, ((Integer) obj4).intValue());
                return Unit.INSTANCE;
            default:
                PostImageProviderKt.postImageSuccess(this.shape, this.options, (BoxScope) obj, (Painter) obj2, (Composer) obj3, ((Integer) obj4).intValue());
                return Unit.INSTANCE;
        }
    }
}
