/*
 * Turns one captured MutableState into a Function0 by passing it to one of twenty-one static
 * helpers. The selector set at construction chooses the helper, and invoke returns that helper's
 * result unchanged. Instances built on the same MutableState act on the same state object, so the
 * selector alone decides which helper touches it.
 */
package uk.co.valroro.feature.account.ui.common;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import uk.co.valroro.feature.account.ui.saml.SamlScreenKt;
import uk.co.valroro.feature.bookmark.ui.BookmarkItemKt;
import uk.co.valroro.feature.member.ui.blocked.BlockedMembersScreenKt;
import uk.co.valroro.feature.message.ui.messages.MessagesScreenKt;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedScreenKt;
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedScreenKt;

// Shared Function0 over a captured MutableState; the selector picks the lambda to run.
public final class MutableStateFunction0 implements Function0 {
    public final int selector;
    public final MutableState state;

    /**
     * No null check is made on state; a null is stored and handed to the helper as is.
     */
    public MutableStateFunction0(MutableState state, int selector) {
        this.selector = selector;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The state is read once into a local and the same object goes to every branch; this class
        // never reads or writes its value itself.
        MutableState state = this.state;
        // Selectors 0 to 19 each map to one helper; 20, or any unmatched value such as -1, goes to
        // WallFeedScreenKt.resetStateFlag.
        switch (this.selector) {
            case 0:
                return FormFields.togglePasswordVisibilityCallback(state);
            case 1:
                return IntroComponents.showFlag(state);
            case 2:
                return IntroComponents.hideFlag(state);
            case 3:
                return SamlScreenKt.setFlagFalse(state);
            case 4:
                return SamlScreenKt.setFlagTrue(state);
            case 5:
                return BookmarkItemKt.openSheetEntry(state);
            case 6:
                return BookmarkItemKt.hideSheet(state);
            case 7:
                return BlockedMembersScreenKt.clearSelectedFriendAction(state);
            case 8:
                return MessagesScreenKt.closeStateEntry(state);
            case 9:
                return MessagesScreenKt.closeFlagEntry(state);
            case 10:
                return MessagesScreenKt.hideModal(state);
            case 11:
                return MessagesScreenKt.closeStateAction(state);
            case 12:
                return MessagesScreenKt.openStateEntry(state);
            case 13:
                return MessagesScreenKt.showStateEntry(state);
            case 14:
                return MessagesScreenKt.resetState(state);
            case 15:
                return GroupFeedScreenKt.showModalWrapper(state);
            case 16:
                return GroupFeedScreenKt.clearFlagWrapper(state);
            case 17:
                return GroupFeedScreenKt.hideModalWrapper(state);
            case 18:
                return WallFeedScreenKt.clearDigestFlag(state);
            case 19:
                return WallFeedScreenKt.markStateTrue(state);
            default:
                return WallFeedScreenKt.resetStateFlag(state);
        }
    }
}
