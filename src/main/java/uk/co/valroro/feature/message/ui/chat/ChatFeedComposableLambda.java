/*
 * Holds three captured values, a callback-or-data slot and a flag, and dispatches on variant to
 * one of four composable functions, passing a Composer and an Integer last. The same untyped
 * fields carry different types per variant, so each constructor fixes which value lands in which
 * field, and invoke casts them back to the types its branch expects.
 */
package uk.co.valroro.feature.message.ui.chat;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import uk.co.valroro.compose.molecule.IconButtonColors;
import uk.co.valroro.feature.group.domain.FriendsWithTotalCount;
import uk.co.valroro.feature.post.ui.feed.FeedCardFooterKt;
import uk.co.valroro.feature.post.ui.feed.FeedItem;
import uk.co.valroro.feature.post.ui.member.MembersRowKt;
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedScreenKt;

public final class ChatFeedComposableLambda implements Function2 {
    public final int variant;
    /**
     * Fields are typed Object so one class can serve all four targets; a value of the wrong type
     * only surfaces as a ClassCastException in invoke.
     */
    public final Object first;    public final Object extra;    public final Object second;    public final Object third; public final boolean enabled;
    /**
     * Used for variants 0 and 2, where extra holds the Function0 that both of those branches pass
     * last.
     */
    public ChatFeedComposableLambda(Object obj, Object obj2, Object obj3, boolean enabled, Function0 function0, int i2) {
        this.variant = i2; this.first = obj; this.second = obj2; this.third = obj3; this.enabled = enabled; this.extra = function0;
    }

    /**
     * Fixes variant 3, handled by the default branch; extra holds the first Function0 and third
     * the last, matching the order showDigestEmailCardBody receives them.
     */
    public ChatFeedComposableLambda(Modifier modifier, Function0 function0, Function0 function02, boolean enabled, Function0 function04) {
        this.variant = 3; this.first = modifier; this.extra = function0; this.second = function02; this.enabled = enabled; this.third = function04;
    }

    /**
     * Fixes variant 1; here extra holds a FeedItem.Data rather than a callback, so case 1 casts it
     * back to FeedItem.Data.
     */
    public ChatFeedComposableLambda(Modifier modifier, FeedItem feedItem, boolean enabled, IconButtonColors iconButtonColors, FeedItem.Data data) {
        this.variant = 1;
        this.first = modifier;
        this.second = feedItem;
        this.enabled = enabled;
        this.third = iconButtonColors;
        this.extra = data;
    }

    @Override
    public final Object invoke(Object a1, Object a2) {
        switch (this.variant) {
            case 0:
                return ChatModals.showEditMessageInput((PlainMessage.Personal) this.first, (MutableState) this.second, (EmojiPickerState) this.third, this.enabled, (Function0) this.extra, (Composer) a1, (Integer) a2);
            case 1:
                return FeedCardFooterKt.shareButtonEntry((Modifier) this.first, (FeedItem) this.second, this.enabled, (IconButtonColors) this.third, (FeedItem.Data) this.extra, (Composer) a1, (Integer) a2);
            case 2:
                return MembersRowKt.HeaderWithMembers((Modifier) this.first, (FriendsWithTotalCount) this.second, (String) this.third, this.enabled, (Function0) this.extra, (Composer) a1, (Integer) a2);
            // Any variant other than 0, 1 or 2 lands here, so the extra, second and third order
            // must match the variant-3 constructor.
            default:
                return WallFeedScreenKt.showDigestEmailCardBody((Modifier) this.first, (Function0) this.extra, (Function0) this.second, this.enabled, (Function0) this.third, (Composer) a1, (Integer) a2);
        }
    }
}
