package uk.co.valroro.feature.post.ui.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function3;

/**
 * Box content wrapper. Variant 0 stands for the event image and any other value for the group
 * image; both compose the held content in the box with changed 0, as Kotlin calls a held
 * composable.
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
                return this.content.invoke((Composer) composer, 0);
            default:
                return this.content.invoke((Composer) composer, 0);
        }
    }
}
