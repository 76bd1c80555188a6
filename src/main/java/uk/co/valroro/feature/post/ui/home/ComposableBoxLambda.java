package uk.co.valroro.feature.post.ui.home;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function3;

/**
 * Box content wrapper. Variant 0 goes to the event image and any other value to the group zoomable
 * image; content is forwarded as it is.
 */
public final class ComposableBoxLambda implements Function3 {
    public final ComposableLambdaImpl content;
    public final int variant;

    public ComposableBoxLambda(ComposableLambdaImpl composableLambdaImpl, int variant) {
        this.variant = variant;
        this.content = composableLambdaImpl;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scope, Object composer, Object changed) {
        switch (this.variant) {
            case 0:
                return EventsSectionKt.showEventImage$lambda$9$lambda$8(this.content, (BoxScope) scope, (Composer) composer, ((Integer) changed).intValue());
            default:
                return GroupsSectionKt.zoomableImageContent$lambda$13$lambda$12(this.content, (BoxScope) scope, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
