package uk.co.valroro.feature.post.ui.accountfeed;

import androidx.activity.compose.ManagedActivityResultLauncher;

import kotlin.jvm.functions.Function0;

import uk.co.valroro.compose.runtime.ActionWithResult;
import uk.co.valroro.feature.deeplink.INavigationHandler;
import uk.co.valroro.feature.post.ui.widgets.account.WidgetSocialIcon;

/**
 * Action with no arguments over one captured object whose type is fixed by caseIndex. Index 0 is a
 * launcher, 1 nav events, 2 a fragment, 3 an ActionWithResult, 4 a navigation handler, and any
 * other index a WidgetSocialIcon.
 */
public final class LauncherFunction0 implements Function0 {
    public final int caseIndex;

    public final Object captured;

    public LauncherFunction0(Object captured, int caseIndex) {
        this.caseIndex = caseIndex;
        this.captured = captured;
    }

    @Override
    public final Object invoke() {
        int i = this.caseIndex;
        // A mismatched pairing fails only when invoked, not at construction.
        Object obj = this.captured;
        switch (i) {
            case 0:
                return AccountFeedScreenKt.launchPicker((ManagedActivityResultLauncher) obj);
            case 1:
                return AccountFeedScreenKt.onEditButtonClick((AccountFeedNavEvents) obj);
            case 2:
                return FriendFeedFragment.onNavigateBackClicked((FriendFeedFragment) obj);
            case 3:
                return FriendFeedScreenKt.invokeActionWithResultEntry((ActionWithResult) obj);
            case 4:
                return MemberFieldsNavigation.Companion.handleNavigation((INavigationHandler) obj);
            default:
                return MemberFieldsRowKt.socialIconKeyUpdate((WidgetSocialIcon) obj);
        }
    }
}
