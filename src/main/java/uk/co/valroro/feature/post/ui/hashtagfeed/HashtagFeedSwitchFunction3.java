/*
 * One Function3 dispatcher shared by several screens. Indices 0 to 11 call composable lambdas from
 * the hashtag feed, members row, scheduled feed and wall feed screens with a receiver, a composer
 * and an int. The default case tints an ImageView from layout attributes. No target is stored, so
 * all inputs arrive as arguments, and the index alone fixes the argument types expected.
 */
package uk.co.valroro.feature.post.ui.hashtagfeed;

import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import uk.co.valroro.compose.organism.ToolbarIcons;
import uk.co.valroro.feature.post.ui.member.ComposableSingletons$MembersRowKt;
import uk.co.valroro.feature.post.ui.scheduledfeed.ComposableSingletons$ScheduledFeedScreenKt;
import uk.co.valroro.feature.post.ui.wallfeed.ComposableSingletons$WallFeedScreenKt;
import uk.co.valroro.feature.theme.ImageViewInterceptorKt;

// Dispatches to one of several three-argument lambdas, chosen by index.
public final class HashtagFeedSwitchFunction3 implements Function3
{
    public final int index;
    
    public HashtagFeedSwitchFunction3(final int index) {
        this.index = index;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) {
        // Mapping of index to screen: 0–1 hashtag feed, 2 members row, 3–4 scheduled feed, 5–11
        // wall feed. An argument of the wrong type for the index throws ClassCastException.
        switch (this.index) {
            case 0: {
                // Indices 0, 3 and 8 take a LazyItemScope, 1, 4 and 6 take ToolbarIcons, and 2, 5,
                // 7, 9, 10 and 11 take a RowScope as the first argument.
                return ComposableSingletons$HashtagFeedScreenKt.renderItemContent((LazyItemScope)o, (Composer)o2, (Integer)o3);
            }
            case 1: {
                return ComposableSingletons$HashtagFeedScreenKt.renderNavigationIcon((ToolbarIcons)o, (Composer)o2, (Integer)o3);
            }
            case 2: {
                return ComposableSingletons$MembersRowKt.renderButton((RowScope)o, (Composer)o2, (Integer)o3);
            }
            case 3: {
                return ComposableSingletons$ScheduledFeedScreenKt.renderScheduledItem((LazyItemScope)o, (Composer)o2, (Integer)o3);
            }
            case 4: {
                return ComposableSingletons$ScheduledFeedScreenKt.renderNavigationIcon((ToolbarIcons)o, (Composer)o2, (Integer)o3);
            }
            case 5: {
                return ComposableSingletons$WallFeedScreenKt.renderActionsRow((RowScope)o, (Composer)o2, (Integer)o3);
            }
            case 6: {
                return ComposableSingletons$WallFeedScreenKt.renderNavigationIcon((ToolbarIcons)o, (Composer)o2, (Integer)o3);
            }
            case 7: {
                return ComposableSingletons$WallFeedScreenKt.renderButtonRow((RowScope)o, (Composer)o2, (Integer)o3);
            }
            case 8: {
                return ComposableSingletons$WallFeedScreenKt.renderFeedItem((LazyItemScope)o, (Composer)o2, (Integer)o3);
            }
            case 9: {
                return ComposableSingletons$WallFeedScreenKt.renderHeaderRow((RowScope)o, (Composer)o2, (Integer)o3);
            }
            case 10: {
                return ComposableSingletons$WallFeedScreenKt.renderLeadingRow((RowScope)o, (Composer)o2, (Integer)o3);
            }
            case 11: {
                return ComposableSingletons$WallFeedScreenKt.renderTrailingRow((RowScope)o, (Composer)o2, (Integer)o3);
            }
            default: {
                // Index 12 and above, and any negative index, land here, where the arguments are
                // an ImageView, an AttributeSet and an int rather than a receiver and a composer.
                return ImageViewInterceptorKt.tintImageView((ImageView)o, (AttributeSet)o2, (Integer)o3);
            }
        }
    }
}
