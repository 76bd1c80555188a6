/*
 * Adapts two hashtag feed composables to Kotlin's two-argument function type, so one class can
 * stand for either. The stored index decides which composable receives the view model when Compose
 * calls it with its composer and an int.
 */
package uk.co.valroro.feature.post.ui.hashtagfeed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

// Renders one of the hashtag feed composables for the view model, chosen by index.
public final class HashtagFeedContentFunction2 implements Function2
{
    public final int index;
    public final HashtagFeedScreenViewModel viewModel;
    
    public HashtagFeedContentFunction2(final HashtagFeedScreenViewModel viewModel, final int index) {
        this.index = index;
        this.viewModel = viewModel;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer) o;
        // The int is unboxed here and passed through unchanged; a null or non-Integer argument
        // throws before either composable runs.
        final int intValue = (Integer) o2;
        switch (index) {
            case 0: {
                HashtagFeedScreenKt.hashtagFeedSnackbar(viewModel, composer, intValue);
                return kotlin.Unit.INSTANCE;
            }
            // Every index other than 0 lands here, so 1 and 42 both render the body.
            default: {
                HashtagFeedScreenKt.hashtagFeedBody(viewModel, composer, intValue);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
