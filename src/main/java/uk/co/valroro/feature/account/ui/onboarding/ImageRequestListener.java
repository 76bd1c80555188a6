/*
 * A five-argument callback shared by three image paths: a composable load-failure slot in the
 * setup screen, an artwork resource-ready handler in MusicPlayerPresenter, and an image
 * resource-ready handler in MediaWidget. The captured first and second values change type with
 * variant, and the five call arguments are read differently in each branch. The target method's
 * result is returned as is.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import android.graphics.drawable.Drawable;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;

import uk.co.valroro.feature.folder.ui.player.MusicPlayerPresenter;
import uk.co.valroro.feature.post.ui.widgets.media.MediaData;
import uk.co.valroro.feature.post.ui.widgets.media.MediaWidget;

public final class ImageRequestListener implements Function5 {
    public final int variant;
    /**
     * Variant 0 passes this on without a cast, variant 1 casts it to WeakReference, and any other
     * variant casts it to MediaWidget.
     */
    public final Object first;
    public final Object second;

    public ImageRequestListener(int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5) {
        switch (variant) {
            case 0:
                {
                    Function4 content = (Function4) this.second;
                    BoxScope boxScope = (BoxScope) p1;
                    Drawable drawable = (Drawable) p2;
                    // In this branch p1 is the box scope and p4 and p5 are the composition
                    // arguments. In the two branches below, p1 is instead the loaded resource.
                    Throwable throwable = (Throwable) p3;
                    Composer composer = (Composer) p4;
                    int intValue = (Integer) p5;
                    return SetupAccountScreenKt.onImageLoadFailed(first, content, boxScope, drawable, throwable,
                            composer, intValue);
                }
            case 1:
                // Here p1 to p5 follow Glide's resource-ready shape: resource, model, target, data
                // source and first-resource flag. The model p2 is passed on without a cast.
                return MusicPlayerPresenter.onArtworkResourceReady((WeakReference) first, (WeakReference) this.second,
                        (Drawable) p1, p2, (Target) p3, (DataSource) p4, (Boolean) p5);
            default:
                return MediaWidget.onImageResourceReady((MediaWidget) first, (MediaData) this.second, p1, p2,
                        (Target) p3, (DataSource) p4, (Boolean) p5);
        }
    }
}
