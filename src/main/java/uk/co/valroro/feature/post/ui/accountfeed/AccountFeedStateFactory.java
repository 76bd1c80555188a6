package uk.co.valroro.feature.post.ui.accountfeed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Stateless zero-argument callback standing for the empty ({@code {}}) defaults of screen states
 * and navigation events: AccountFeedNavEvents' (0 to 3), AccountFeedScreenState.Ready's refresh
 * (4), AccountFeedViewModel.OnShowBadge's onBadgeShown (5), FriendFeedScreenState.Ready's refresh
 * (6), FriendFeedViewModel.OnShowBadge's onBadgeShown (7), the member field click (8) and
 * NavEvents' (9, 10 and any other value). Each does nothing and returns Unit; existing numbers must
 * stay fixed when cases are added.
 */
public final class AccountFeedStateFactory implements Function0 {
    // Selects which default the instance stands for.
    public final int kind;

    public AccountFeedStateFactory(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            case 3:
                return Unit.INSTANCE;
            case 4:
                return Unit.INSTANCE;
            case 5:
                return Unit.INSTANCE;
            case 6:
                return Unit.INSTANCE;
            case 7:
                return Unit.INSTANCE;
            case 8:
                return Unit.INSTANCE;
            case 9:
                return Unit.INSTANCE;
            case 10:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
