/*
 * Puts six two-argument callbacks behind Function2. Indices 0 to 4 pass the target plus a composer
 * and an int to a composable, and any other index sends a string and an ActionButton to the legacy
 * implementation. The stored target's type must suit the chosen index.
 */
package uk.co.valroro.feature.post.ui.hashtagfeed;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.lifecycle.ViewModelLazy;
import androidx.paging.compose.LazyPagingItems;

import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.button.domain.ActionButton;

// Dispatches to one of several two-argument lambdas, chosen by index.
public final class HashtagFeedSwitchFunction2 implements Function2
{
    public final int index;
    public final Object target;
    
    public HashtagFeedSwitchFunction2(final Object o, final int index) {
        this.index = index;
        this.target = o;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int index = this.index;
        final Object target = this.target;
        switch (index) {
            case 0:
                // The composable cases return the callee's result directly, unlike the dispatchers
                // above that return Unit themselves.
                return ComposableSingletons$HashtagFeedScreenKt.renderEmptyState((LazyItemScope) target, (Composer) o, (Integer) o2);
            case 1:
                return HashtagFeedFragment.renderHashtagScreen((ViewModelLazy) target, (Composer) o, (Integer) o2);
            case 2:
                return HashtagFeedScreenKt.renderPostFeedSection((LazyPagingItems) target, (Composer) o, (Integer) o2);
            case 3:
                return HashtagFeedScreenKt.renderFailedScreenBody((HashtagFeedScreenState.Failed) target, (Composer) o, (Integer) o2);
            case 4:
                return HashtagFeedScreenKt.renderToolbarTitle((String) target, (Composer) o, (Integer) o2);
            // Covers index 5 and above, and negative indices; here o and o2 are a String and an
            // ActionButton rather than a composer and an int.
            default:
                return LegacyHashtagFeedImplementation.handleActionButton((LegacyHashtagFeedImplementation) target, (String) o, (ActionButton) o2);
        }
    }
}
