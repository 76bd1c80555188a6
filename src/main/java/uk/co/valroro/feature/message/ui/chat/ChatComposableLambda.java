/*
 * Bundles a modifier, three function arguments and two int flag words, then forwards them with a
 * Composer and an Integer to one of two layout functions chosen by variant. Variant 0 goes to
 * ReplyMessageKt; any other value goes to GroupFeedScreenKt.
 */
package uk.co.valroro.feature.message.ui.chat;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedScreenKt;

public final class ChatComposableLambda implements Function2 {
    /**
     * Chooses the target in invoke; only 0 is tested, so 1, 5 or -1 all take the default branch.
     */
    public final int variant;
    public final Modifier modifier;    public final Function2 content;    public final Function2 header;    public final Function2 bottomBar;    public final int changedFlags; public final int defaultFlags;
    /**
     * The last parameter becomes variant even though it comes after both flag ints.
     */
    public ChatComposableLambda(Modifier modifier, Function2 function2, Function2 function22, Function2 function23, int changedFlags, int defaultFlags, int i2) {
        this.variant = i2; this.modifier = modifier; this.content = function2; this.header = function22; this.bottomBar = function23; this.changedFlags = changedFlags; this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object a1, Object a2) {
        switch (this.variant) {
            case 0:
                return ReplyMessageKt.recomposeReplyTitleAndSubtitle(this.modifier, this.content, this.header, this.bottomBar, this.changedFlags, this.defaultFlags, (Composer) a1, (Integer) a2);
            default:
                return GroupFeedScreenKt.headerLayoutAlt(this.modifier, this.content, this.header, this.bottomBar, this.changedFlags, this.defaultFlags, (Composer) a1, (Integer) a2);
        }
    }
}
