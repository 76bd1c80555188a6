/*
 * Captures a Modifier with two integer values and, when invoked with a Composer and an integer
 * flag value, re-invokes one of sixteen modifier-only recompose functions chosen by variant. Here
 * the caller passes variant directly to the single constructor instead of it being implied by an
 * overload. invoke returns whatever the selected target returns.
 */
package app.compose.adapters;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.bookmark.ui.BookmarksRowEmptyKt;
import uk.co.valroro.feature.folder.ui.compose.HorizontalCellPlaceholderKt;
import uk.co.valroro.feature.message.ui.chat.ChatIndicatorKt;
import uk.co.valroro.feature.message.ui.chat.ChatScreenKt;
import uk.co.valroro.feature.message.ui.messages.MessagesScreenKt;
import uk.co.valroro.feature.post.ui.feed.FeedCardKt;
import uk.co.valroro.feature.post.ui.feed.FeedCardPlaceholderKt;
import uk.co.valroro.feature.post.ui.feed.FeedNoItemsKt;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedScreenKt;
import uk.co.valroro.feature.post.ui.home.EventsSectionKt;
import uk.co.valroro.feature.post.ui.home.GroupsSectionKt;
import uk.co.valroro.feature.post.ui.home.RecentPostsSectionKt;
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedScreenKt;

/**
 * Recomposition callback for composables that only take a modifier, chosen by {@code variant}.
 */
public final class SectionSwitchComposable implements Function2 {
    /**
     * Not range-checked: codes 0 to 14 each select their own target, and every other value,
     * negative or above 14, runs the default branch; for example 15 and 99 both call
     * recomposeWallFeedScreenPlaceholder.
     */
    public final int variant;
    public final Modifier modifier;
    /**
     * Forwarded unchanged, together with defaults, to every target ahead of the composer and the
     * invoke-time flags.
     */
    public final int changed;
    public final int defaults;

    /**
     * The three trailing parameters are all ints, so passing them in the wrong order still
     * compiles; variant comes last, after changed and defaults.
     */
    public SectionSwitchComposable(Modifier modifier, int changed, int defaults, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerValue, Object flagsValue) {
        // Three classes back two codes each: 4 and 5 both call into MessagesScreenKt, 10 and 11
        // into EventsSectionKt, and 14 and the default into WallFeedScreenKt, each pair splitting
        // a function from its placeholder counterpart.
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerValue;
                // Each branch casts the Composer and unboxes the flags itself; a null flag value
                // throws NullPointerException before any target is called.
                int flags = ((Integer) flagsValue).intValue();
                // The argument list is identical in every branch; only the called function
                // differs, so code 0 differs from code 13 solely in which recompose function
                // receives the same five values.
                return HorizontalCellPlaceholderKt.recomposeHorizontalCellPlaceholder(this.modifier, this.changed, this.defaults, composer, flags);
            }
            case 1: {
                Composer composer = (Composer) composerValue;
                int flags = ((Integer) flagsValue).intValue();
                return BookmarksRowEmptyKt.recomposeBookmarksRowEmpty(this.modifier, this.changed, this.defaults, composer, flags);
            }
            case 2: {
                Composer composer = (Composer) composerValue;
                int flags = ((Integer) flagsValue).intValue();
                return ChatIndicatorKt.recomposeChatIndicator(this.modifier, this.changed, this.defaults, composer, flags);
            }
            case 3: {
                Composer composer = (Composer) composerValue;
                int flags = ((Integer) flagsValue).intValue();
                return ChatScreenKt.recomposeChatScreen(this.modifier, this.changed, this.defaults, composer, flags);
            }
            case 4: {
                Composer composer = (Composer) composerValue;
                int flags = ((Integer) flagsValue).intValue();
                return MessagesScreenKt.recomposeMessagesScreen(this.modifier, this.changed, this.defaults, composer, flags);
            }
            case 5: {
                Composer composer = (Composer) composerValue;
                int flags = ((Integer) flagsValue).intValue();
                return MessagesScreenKt.recomposeMessagesScreenPlaceholder(this.modifier, this.changed, this.defaults, composer, flags);
            }
            case 6: {
                Composer composer = (Composer) composerValue;
                int flags = ((Integer) flagsValue).intValue();
                return FeedCardKt.recomposeFeedCard(this.modifier, this.changed, this.defaults, composer, flags);
            }
            case 7: {
                Composer composer = (Composer) composerValue;
                int flags = ((Integer) flagsValue).intValue();
                return FeedCardPlaceholderKt.recomposeFeedCardPlaceholder(this.modifier, this.changed, this.defaults, composer, flags);
            }
            case 8: {
                Composer composer = (Composer) composerValue;
                int flags = ((Integer) flagsValue).intValue();
                return FeedNoItemsKt.recomposeFeedNoItems(this.modifier, this.changed, this.defaults, composer, flags);
            }
            case 9: {
                Composer composer = (Composer) composerValue;
                int flags = ((Integer) flagsValue).intValue();
                return GroupFeedScreenKt.recomposeGroupFeedScreen(this.modifier, this.changed, this.defaults, composer, flags);
            }
            case 10: {
                Composer composer = (Composer) composerValue;
                int flags = ((Integer) flagsValue).intValue();
                return EventsSectionKt.recomposeEventsSection(this.modifier, this.changed, this.defaults, composer, flags);
            }
            case 11: {
                Composer composer = (Composer) composerValue;
                int flags = ((Integer) flagsValue).intValue();
                return EventsSectionKt.recomposeEventsSectionPlaceholder(this.modifier, this.changed, this.defaults, composer, flags);
            }
            case 12: {
                Composer composer = (Composer) composerValue;
                int flags = ((Integer) flagsValue).intValue();
                return GroupsSectionKt.recomposeGroupsSection(this.modifier, this.changed, this.defaults, composer, flags);
            }
            case 13: {
                Composer composer = (Composer) composerValue;
                int flags = ((Integer) flagsValue).intValue();
                return RecentPostsSectionKt.recomposeRecentPostsSection(this.modifier, this.changed, this.defaults, composer, flags);
            }
            case 14: {
                Composer composer = (Composer) composerValue;
                int flags = ((Integer) flagsValue).intValue();
                return WallFeedScreenKt.recomposeWallFeedScreen(this.modifier, this.changed, this.defaults, composer, flags);
            }
            // Reached by code 15 and by any code outside 0 to 14, so a new target needs its own
            // case placed before this branch rather than reusing the default.
            default: {
                Composer composer = (Composer) composerValue;
                int flags = ((Integer) flagsValue).intValue();
                return WallFeedScreenKt.recomposeWallFeedScreenPlaceholder(this.modifier, this.changed, this.defaults, composer, flags);
            }
        }
    }
}
