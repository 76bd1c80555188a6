/*
 * Dispatches one four-argument Kotlin function to an image-state composable or a paged feed item,
 * chosen by kind. The stored target changes meaning with kind: a composable lambda, a loading or
 * failure content function, or the paged items list. Case 0 and the default return the callee's
 * result, while cases 1 and 2 discard it and return Unit.
 */
package app.compose.adapters;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.paging.compose.LazyPagingItems;

import com.skydoves.landscapist.glide.GlideImageState;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;

import uk.co.valroro.compose.molecule.RemoteImageKt;
import uk.co.valroro.feature.folder.ui.compose.CellComponentsKt;
import uk.co.valroro.feature.post.ui.scheduledfeed.ScheduledFeedScreenKt;

public final class ImageStateLambda implements Function4 {
    // Selects which composable body this lambda forwards to
    public final int kind;
    /**
     * Held as Object because its type depends on kind. The cast in invoke throws
     * ClassCastException when the two disagree.
     */
    public final Object target;

    public ImageStateLambda(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3, Object arg4) {
        int i = this.kind;
        Object target = this.target;
        switch (i) {
            case 0:
                return CellComponentsKt.cellImageContent((ComposableLambdaImpl) target, (BoxScope) arg1, (Painter) arg2, (Composer) arg3, ((Integer) arg4).intValue());
            case 1:
                RemoteImageKt.remoteImageLoading((Function3) target, (BoxScope) arg1, (GlideImageState.Loading) arg2, (Composer) arg3, ((Integer) arg4).intValue());
                return kotlin.Unit.INSTANCE;
            case 2:
                RemoteImageKt.remoteImageFailure((Function5) target, (BoxScope) arg1, (GlideImageState.Failure) arg2, (Composer) arg3, ((Integer) arg4).intValue());
                return kotlin.Unit.INSTANCE;
            // Every kind above 2, and any negative one, lands here. The second argument is then an
            // Integer rather than an image state.
            default:
                return ScheduledFeedScreenKt.scheduledFeedItem((LazyPagingItems) target, (LazyItemScope) arg1, ((Integer) arg2).intValue(), (Composer) arg3, ((Integer) arg4).intValue());
        }
    }
}
