/*
 * Adapts a Kotlin Function1 to RxJava's Function and Predicate interfaces by handing it, cast to a
 * feed transform type, to a static helper along with the stream value. apply picks the helper by
 * variant, while test always uses testWithTransform and so needs a FeedTransform whatever the
 * variant.
 */
package uk.co.valroro.feature.post.ui.feed;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.post.ui.addpost.PostFeatureLambda;

public final class FunctionPredicateAdapter implements Function, Predicate {

    // Selects which delegate apply() calls.
    public final int variant;

    public final Function1 function;

    public FunctionPredicateAdapter(Function1 function1, int variant) {
        this.variant = variant;
        this.function = function1;
    }

    @Override // io.reactivex.functions.Function
    public Object apply(Object source) {
        int variant = this.variant;
        Function1 function = this.function;
        // There is no case 1, so variant 1 and any value above 3 go to the default branch and
        // require a FeedViewModelTransform.
        switch (variant) {
            case 0:
                return FeedItemSource.mapWithTransform((FeedTransform) function, source);
            case 2:
                return FeedItemViewModel.applyTransform((FeedTransform) function, source);
            case 3:
                return FeedItemViewModel.mapWithPostFeatureLambda((PostFeatureLambda) function, source);
            default:
                return FeedItemViewModel.mapWithViewModelTransform((FeedViewModelTransform) function, source);
        }
    }

    @Override // io.reactivex.functions.Predicate
    public boolean test(Object value) {
        return FeedItemViewModel.testWithTransform((FeedTransform) this.function, value);
    }
}
