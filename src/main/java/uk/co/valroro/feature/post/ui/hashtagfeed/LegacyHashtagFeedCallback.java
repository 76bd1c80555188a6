package uk.co.valroro.feature.post.ui.hashtagfeed;

import androidx.paging.CombinedLoadStates;

import kotlin.Result;
import kotlin.jvm.functions.Function1;

/**
 * Three routes keyed by kind: 0 takes a posts Result, 1 takes CombinedLoadStates, and any other
 * value takes a String. The argument type must match the kind.
 */
public final class LegacyHashtagFeedCallback implements Function1 {
    // Selects which feed callback the call is routed to.
    public final int kind;
    public final LegacyHashtagFeedImplementation implementation;

    public LegacyHashtagFeedCallback(LegacyHashtagFeedImplementation legacyHashtagFeedImplementation, int kind) {
        this.kind = kind;
        this.implementation = legacyHashtagFeedImplementation;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return LegacyHashtagFeedImplementation.onPostsResult(this.implementation, (Result) obj);
            case 1:
                return LegacyHashtagFeedImplementation.onLoadStatesChanged(this.implementation, (CombinedLoadStates) obj);
            default:
                return LegacyHashtagFeedImplementation.fetchPosts$lambda$1(this.implementation, (String) obj);
        }
    }
}
