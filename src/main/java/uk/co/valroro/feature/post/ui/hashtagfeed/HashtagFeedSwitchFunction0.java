/*
 * Puts two no-argument callbacks behind Function0. The index picks which static call runs, and the
 * stored target becomes its argument, so the target's runtime type must suit that index.
 */
package uk.co.valroro.feature.post.ui.hashtagfeed;

import kotlin.jvm.functions.Function0;

import uk.co.valroro.compose.runtime.Action;

// Dispatches to one of several no-argument lambdas, chosen by index.
public final class HashtagFeedSwitchFunction0 implements Function0
{
    public final int index;
    public final Object target;
    
    public HashtagFeedSwitchFunction0(final Object o, final int index) {
        this.index = index;
        this.target = o;
    }
    
    @Override
    public final Object invoke() {
        switch (index) {
            case 0: {
                HashtagFeedScreenKt.runToolbarAction((Action) target); return kotlin.Unit.INSTANCE;
            }
            default: {
                // Any index other than 0 casts the target to LegacyHashtagFeedImplementation; a
                // target of another type throws ClassCastException.
                LegacyHashtagFeedImplementation.reloadFeed((LegacyHashtagFeedImplementation) target); return kotlin.Unit.INSTANCE;
            }
        }
    }
}
