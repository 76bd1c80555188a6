/*
 * Turns an RxJava error into whatever FeedItemSource.mapLoadError returns for it, keeping no
 * state.
 */
package uk.co.valroro.feature.post.ui.feed;

import io.reactivex.functions.Function;

public final class ErrorFunction implements Function {
    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        return FeedItemSource.mapLoadError((Throwable) obj);
    }
}
