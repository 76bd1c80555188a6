/*
 * Adapts a held composable content lambda to a five-argument image slot. The slot receives box
 * scope, Drawable, Throwable, composer and boxed changed mask, and passes them with the content to
 * the events image helper for variant 0 or the group zoomable image helper otherwise.
 */
package uk.co.valroro.feature.post.ui.home;

import android.graphics.drawable.Drawable;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function5;

public final class ImageLoadStateLambda implements Function5 {
    public final ComposableLambdaImpl content;
    public final int variant;

    public ImageLoadStateLambda(ComposableLambdaImpl composableLambdaImpl, int variant) {
        this.variant = variant;
        this.content = composableLambdaImpl;
    }

    @Override // kotlin.jvm.functions.Function5
    public final Object invoke(Object scope, Object drawable, Object error, Object composer, Object changed) {
        switch (this.variant) {
            case 0:
                return EventsSectionKt.showEventImage$lambda$9$lambda$7(this.content, (BoxScope) scope, (Drawable) drawable, (Throwable) error, (Composer) composer, ((Integer) changed).intValue());
            default:
                return GroupsSectionKt.zoomableImageContent$lambda$13$lambda$11(this.content, (BoxScope) scope, (Drawable) drawable, (Throwable) error, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
