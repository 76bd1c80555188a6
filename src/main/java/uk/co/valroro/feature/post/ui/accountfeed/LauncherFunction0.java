/*
 * Adapts six no-argument actions to Function0. Each is driven by one captured object whose type
 * depends on caseIndex: a result launcher, nav events, a fragment, an ActionWithResult, a
 * navigation handler or a social icon. Cases 0 to 4 discard their target's result and return Unit,
 * while the default returns what socialIconKeyUpdate returns.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import androidx.activity.compose.ManagedActivityResultLauncher;

import kotlin.jvm.functions.Function0;

import uk.co.valroro.compose.runtime.ActionWithResult;
import uk.co.valroro.feature.deeplink.INavigationHandler;
import uk.co.valroro.feature.post.ui.widgets.account.WidgetSocialIcon;

public final class LauncherFunction0 implements Function0 {
    public final int caseIndex;

    /**
     * Typed as Object because its real type varies with the index; a mismatch throws
     * ClassCastException only when invoke runs.
     */
    public final Object captured;

    public LauncherFunction0(Object captured, int caseIndex) {
        this.caseIndex = caseIndex;
        this.captured = captured;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                AccountFeedScreenKt.launchPicker((ManagedActivityResultLauncher) this.captured); return kotlin.Unit.INSTANCE;
            case 1:
                AccountFeedScreenKt.onNewPostButtonClick((AccountFeedNavEvents) this.captured); return kotlin.Unit.INSTANCE;
            case 2:
                FriendFeedFragment.onNavigateBackClicked((FriendFeedFragment) this.captured); return kotlin.Unit.INSTANCE;
            case 3:
                FriendFeedScreenKt.invokeActionWithResultEntry((ActionWithResult) this.captured); return kotlin.Unit.INSTANCE;
            case 4:
                // Goes through the MemberFieldsNavigation companion rather than an instance,
                // passing the captured handler as its argument.
                MemberFieldsNavigation.Companion.handleNavigation((INavigationHandler) this.captured); return kotlin.Unit.INSTANCE;
            default:
                return MemberFieldsRowKt.socialIconKeyUpdate((WidgetSocialIcon) this.captured);
        }
    }
}
