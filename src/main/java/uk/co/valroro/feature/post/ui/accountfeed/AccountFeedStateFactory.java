package uk.co.valroro.feature.post.ui.accountfeed;

import kotlin.jvm.functions.Function0;

/**
 * Stateless zero-argument factory that calls the static default providers for screen states and
 * navigation events. Kinds 0 to 10 are explicit, and any other value yields
 * NavEvents.defaultOnMessage, so existing numbers must stay fixed when cases are added.
 */
public final class AccountFeedStateFactory implements Function0 {
    // Selects which handler invoke() forwards to.
    public final int kind;

    public AccountFeedStateFactory(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AccountFeedNavEvents.defaultOnBack();
            case 1:
                return AccountFeedNavEvents.defaultOnSettings();
            case 2:
                return AccountFeedNavEvents.defaultOnEditProfile();
            case 3:
                return AccountFeedNavEvents.defaultOnMessages();
            case 4:
                return AccountFeedScreenState.Ready.defaultOnRefresh();
            case 5:
                return AccountFeedViewModel.OnShowBadge.defaultOnDismiss();
            case 6:
                return FriendFeedScreenState.Ready.defaultOnRefresh();
            case 7:
                return FriendFeedViewModel.OnShowBadge.defaultOnDismiss();
            case 8:
                return MemberFieldsRowKt.defaultOnFieldClick();
            case 9:
                return NavEvents.defaultOnBack();
            case 10:
                return NavEvents.defaultOnMenu();
            default:
                return NavEvents.defaultOnMessage();
        }
    }
}
