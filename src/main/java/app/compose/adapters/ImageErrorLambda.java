/*
 * Adapts a single five-argument Kotlin function to one of three image composables, chosen by the
 * kind value fixed at construction. Each call casts its loose arguments to the chosen target's
 * parameter types, passes the stored content lambda first, and returns Unit whatever the target
 * does.
 */
package app.compose.adapters;

import android.graphics.drawable.Drawable;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.graphics.painter.Painter;

import com.skydoves.landscapist.glide.GlideImageState;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;

import uk.co.valroro.compose.molecule.RemoteImageKt;
import uk.co.valroro.feature.bookmark.ui.BookmarkRibbonKt;
import uk.co.valroro.feature.folder.ui.compose.CellComponentsKt;

public final class ImageErrorLambda implements Function5 {
    // Selects which composable body this lambda forwards to
    public final int kind;
    public final Function4 content;

    public ImageErrorLambda(int kind, Function4 content) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final Object invoke(Object arg, Object arg2, Object arg3, Object arg4, Object arg5) {
        // Kinds 0 and 1 read a Drawable and a Throwable from the second and third slots. Any other
        // kind, such as 2, expects a GlideImageState.Success and a Painter there instead, and a
        // mismatch throws ClassCastException.
        switch (kind) {
            case 0:
                CellComponentsKt.cellImageError((Function4) (ComposableLambdaImpl) content, (BoxScope) arg, (Drawable) arg2, (Throwable) arg3, (Composer) arg4, ((Integer) arg5).intValue());
                return kotlin.Unit.INSTANCE;
            case 1:
                BookmarkRibbonKt.ribbonImageError((kotlin.jvm.functions.Function2) (ComposableLambdaImpl) content, (BoxScope) arg, (Drawable) arg2, (Throwable) arg3, (Composer) arg4, ((Integer) arg5).intValue());
                return kotlin.Unit.INSTANCE;
            default:
                RemoteImageKt.remoteImageSuccess(content, (BoxScope) arg, (GlideImageState.Success) arg2, (Painter) arg3, (Composer) arg4, ((Integer) arg5).intValue());
                return kotlin.Unit.INSTANCE;
        }
    }
}
