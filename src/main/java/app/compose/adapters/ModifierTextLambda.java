/*
 * Packages a modifier, a text label and two int values for later replay into one of nine
 * composables, picked by kind when Compose calls invoke with a Composer and a boxed Integer. Every
 * target receives the same six arguments in the same order: modifier, label, bits, changed, then
 * the Composer and the unboxed Integer. Only kind 1 discards the callee's result and returns Unit;
 * every other kind returns whatever its callee returns.
 */
package app.compose.adapters;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import uk.co.valroro.compose.organism.AvatarGroupKt;
import uk.co.valroro.feature.account.ui.policy.TermsPolicyScreenKt;
import uk.co.valroro.feature.account.ui.startup.StartupScreenKt;
import uk.co.valroro.feature.bookmark.ui.BookmarkRibbonKt;
import uk.co.valroro.feature.bookmark.ui.FolderImageProviderKt;
import uk.co.valroro.feature.bookmark.ui.PostImageProviderKt;
import uk.co.valroro.feature.folder.ui.compose.CellComponentsKt;
import uk.co.valroro.feature.message.ui.createchat.CreateChatScreenModalKt;
import uk.co.valroro.feature.post.ui.feed.FeedCardFooterKt;

public final class ModifierTextLambda implements Function2 {
    // Selects which composable body this lambda forwards to
    public final int kind;
    public final Modifier modifier;
    /**
     * Forwarded as the second argument exactly as stored; invoke does not check it for null before
     * passing it on.
     */
    public final String label;
    /**
     * Passed through untouched as the third argument of each target, so its meaning is set by the
     * callee.
     */
    public final int bits;
    /**
     * Passed through as the fourth argument, ahead of the Composer. It is separate from the
     * Integer that arrives with invoke.
     */
    public final int changed;

    /**
     * Parameter order differs from field order because kind comes last. For example,
     * ModifierTextLambda(m, s, 0, 0, 6) selects the post image target.
     */
    public ModifierTextLambda(Modifier modifier, String label, int bits, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.label = label;
        this.bits = bits;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // Kinds 0 to 7 each map to one target. Kind 8 and anything outside 0 to 7, such as -1 or
        // 12, reach the feed card footer text.
        switch (kind) {
            case 0:
                return CellComponentsKt.cellLabel(
                        modifier,
                        label,
                        this.bits,
                        this.changed,
                        (Composer) arg1,
                        ((Integer) arg2).intValue()
                );
            case 1:
                // The result of avatarGroupLabel is dropped and Unit returned, so callers of this
                // kind always receive Unit.
                AvatarGroupKt.avatarGroupLabel(
                        modifier,
                        label,
                        this.bits,
                        this.changed,
                        (Composer) arg1,
                        ((Integer) arg2).intValue()
                );
                return kotlin.Unit.INSTANCE;
            case 2:
                return TermsPolicyScreenKt.termsPolicyText(
                        modifier,
                        label,
                        this.bits,
                        this.changed,
                        (Composer) arg1,
                        ((Integer) arg2).intValue()
                );
            case 3:
                return StartupScreenKt.startupText(
                        modifier,
                        label,
                        this.bits,
                        this.changed,
                        (Composer) arg1,
                        ((Integer) arg2).intValue()
                );
            case 4:
                return BookmarkRibbonKt.bookmarkRibbon(
                        modifier,
                        label,
                        this.bits,
                        this.changed,
                        (Composer) arg1,
                        ((Integer) arg2).intValue()
                );
            case 5:
                return FolderImageProviderKt.folderImage(
                        modifier,
                        label,
                        this.bits,
                        this.changed,
                        (Composer) arg1,
                        ((Integer) arg2).intValue()
                );
            case 6:
                return PostImageProviderKt.postImage(
                        modifier,
                        label,
                        this.bits,
                        this.changed,
                        (Composer) arg1,
                        ((Integer) arg2).intValue()
                );
            case 7:
                return CreateChatScreenModalKt.createChatText(
                        modifier,
                        label,
                        this.bits,
                        this.changed,
                        (Composer) arg1,
                        ((Integer) arg2).intValue()
                );
            default:
                return FeedCardFooterKt.feedCardFooterText(
                        modifier,
                        label,
                        this.bits,
                        this.changed,
                        (Composer) arg1,
                        ((Integer) arg2).intValue()
                );

        }
    }
}
