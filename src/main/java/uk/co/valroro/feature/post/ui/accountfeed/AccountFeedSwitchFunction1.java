/*
 * Adapts six single-argument callbacks to Kotlin's Function1: caseIndex, fixed at construction,
 * picks one static target, and invoke passes it the captured object and the argument. Both values
 * arrive untyped, so each case casts them to the types its target takes. A mismatch throws
 * ClassCastException only when invoke runs, not at construction.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import android.content.Context;
import android.graphics.Picture;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.compose.runtime.MutableState;

import com.google.android.material.button.MaterialButton;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.compose.organism.BadgeData;
import uk.co.valroro.feature.account.domain.Badge;

public final class AccountFeedSwitchFunction1 implements Function1 {
    public final int caseIndex;

    public final Object captured;

    public AccountFeedSwitchFunction1(Object captured, int caseIndex) {
        this.caseIndex = caseIndex;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object argument) {
        int i = this.caseIndex;
        Object captured = this.captured;
        switch (i) {
            case 0:
                return AccountFeedScreenKt.onImageSelected((Function1) captured, (Uri) argument);
            case 1:
                return AccountFeedScreenKt.getErrorMessage((Context) captured, (Throwable) argument);
            case 2:
                return BadgeDialogKt.applyPictureToButton((MaterialButton) captured, (Picture) argument);
            case 3:
                return BadgeDialogKt.bindBadgeView((Badge) captured, (ViewGroup) argument);
            case 4:
                return FriendFeedFragment.onConversationIdEntered((FriendFeedFragment) captured, (String) argument);
            // Every index other than 0 to 4, negative ones included, reaches this branch, so the
            // captured value must then be a MutableState and the argument a BadgeData.
            default:
                return MemberBadgesRowKt.selectBadgeAction((MutableState) captured, (BadgeData) argument);
        }
    }
}
