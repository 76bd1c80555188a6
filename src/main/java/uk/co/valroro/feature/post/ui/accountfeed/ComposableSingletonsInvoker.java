/*
 * Routes a two-argument Kotlin function call to one of several static content builders, chosen by
 * the variant fixed at construction, so that one class can stand in for many distinct lambdas.
 * Variants 0 to 9 treat the arguments as a Compose Composer and a boxed int, and they call content
 * builders for the account feed screen, the bookmarks row and the friend feed screen. Variant 10
 * and the default expect entirely different argument types.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import uk.co.valroro.compose.runtime.Action1;
import uk.co.valroro.feature.post.domain.Post;

public final class ComposableSingletonsInvoker implements Function2 {
    public final int variant;

    public ComposableSingletonsInvoker(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The casts depend on the variant, so the caller must pass matching arguments. A Composer
        // passed where variant 10 expects an Action1 and a String, or where the default expects a
        // Post and an int array, fails with ClassCastException. Any variant above 10 reaches the
        // default.
        switch (this.variant) {
            case 0:
                return ComposableSingletons$AccountFeedScreenKt.titleContent((Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return ComposableSingletons$AccountFeedScreenKt.iconContent((Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return ComposableSingletons$AccountFeedScreenKt.emptyContent((Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return ComposableSingletons$AccountFeedScreenKt.loadingContent((Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return ComposableSingletons$AccountFeedScreenKt.errorContent((Composer) obj, ((Integer) obj2).intValue());
            case 5:
                return ComposableSingletons$BookmarksRowKt.iconContent((Composer) obj, ((Integer) obj2).intValue());
            case 6:
                return ComposableSingletons$FriendFeedScreenKt.titleContent((Composer) obj, ((Integer) obj2).intValue());
            case 7:
                return ComposableSingletons$FriendFeedScreenKt.iconContent((Composer) obj, ((Integer) obj2).intValue());
            case 8:
                return ComposableSingletons$FriendFeedScreenKt.emptyContent((Composer) obj, ((Integer) obj2).intValue());
            case 9:
                return ComposableSingletons$FriendFeedScreenKt.loadingContent((Composer) obj, ((Integer) obj2).intValue());
            case 10:
                return FriendFeedScreenState.Ready.invokeAction((Action1) obj, (String) obj2);
            default:
                return LegacyFriendFeedImplementation.handlePost((Post) obj, (int[]) obj2);
        }
    }
}
