/*
 * Binds one long, captured at construction, to one of six functions chosen by kind, passing it
 * ahead of the three call-time arguments: a layout scope, the Composer and an Integer that is
 * unboxed.
 */
package app.compose.adapters;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import uk.co.valroro.compose.organism.UserAvatarKt;
import uk.co.valroro.feature.folder.ui.compose.CellComponentsKt;
import uk.co.valroro.feature.livestream.ui.compose.ParticipantsKt;
import uk.co.valroro.feature.message.ui.messages.MessagesScreenKt;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedScreenKt;

/**
 * Three-argument lambda holding one captured long; {@code kind} selects the target it forwards to.
 */
public final class ComposeLambda3 implements Function3 {
    public final int kind;
    /**
     * Passed unchanged as the first argument in every branch.
     */
    public final long value;

    public ComposeLambda3(long value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * The expected scope type of p1 differs by branch: BoxScope, BoxWithConstraintsScope,
     * LazyItemScope or RowScope. p3 must be a non-null Integer for the unboxing to succeed.
     */
    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.kind) {
            case 0:
                return CellComponentsKt.cellIcon(this.value, (BoxScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 1:
                // The call's result, if any, is not used; this branch yields Unit.INSTANCE
                // instead.
                UserAvatarKt.coloredAvatarIcon(this.value, (BoxWithConstraintsScope) p1, (Composer) p2, ((Integer) p3).intValue());
                return kotlin.Unit.INSTANCE;
            case 2:
                return ParticipantsKt.renderListHeader(this.value, (LazyItemScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 3:
                return ParticipantsKt.BorderedTextItemPublic(this.value, (LazyItemScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 4:
                return MessagesScreenKt.placeholderIconWrapper(this.value, (BoxWithConstraintsScope) p1, (Composer) p2, ((Integer) p3).intValue());
            // Any kind other than 0 to 4, negatives included, ends here.
            default:
                return GroupFeedScreenKt.outlinedButtonLabel(this.value, (RowScope) p1, (Composer) p2, ((Integer) p3).intValue());
        }
    }
}
