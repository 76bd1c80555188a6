/*
 * Provides default values with no arguments. Each type code maps to one static factory or no-op in
 * the group feed, group header, home integrations, digest email, wall feed, billing, purchase
 * verification or progress-bar code. No state is captured, so one instance per code can be shared,
 * and each invoke calls its factory again.
 */
package uk.co.valroro.feature.post.ui.groupfeed;

import kotlin.jvm.functions.Function0;

import uk.co.valroro.feature.post.ui.home.FolderIntegration;
import uk.co.valroro.feature.post.ui.home.GroupIntegration;
import uk.co.valroro.feature.post.ui.home.HomeScreenEvents;
import uk.co.valroro.feature.post.ui.home.OneFeedIntegration;
import uk.co.valroro.feature.post.ui.home.adapter.HeaderAdapter;
import uk.co.valroro.feature.post.ui.wallfeed.DigestEmailStatus;
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedNavEvents;
import uk.co.valroro.feature.post.ui.wallfeed.WallWidgetEventHandler;
import uk.co.valroro.feature.purchase.data.BillingFlowParamsFactory;
import uk.co.valroro.feature.purchase.data.verify.VerifyPurchaseJobScheduler;
import uk.co.valroro.feature.theme.CircleProgressBarCompat;

public final class NavEventSupplier implements Function0 {
    /**
     * The only state. Codes 0 to 28 are listed explicitly, and every other value reaches the
     * default branch.
     */
    public final int type;

    public NavEventSupplier(int i) {
        this.type = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only the code decides the result. For example, 6, 7 and 8 return the group header's
        // default info, members and action.
        switch (this.type) {
            // Codes 0 to 3 return the group-feed nav-event defaults, in the same order as the
            // wall-feed ones at 20 to 23.
            case 0:
                return GroupFeedNavEvents._init_$lambda$0();
            case 1:
                return GroupFeedNavEvents._init_$lambda$1();
            case 2:
                return GroupFeedNavEvents._init_$lambda$2();
            case 3:
                return GroupFeedNavEvents._init_$lambda$3();
            case 4:
                return GroupFeedPresenter._init_$lambda$0();
            case 5:
                return GroupFeedPresenter$observeEvents$1._init_$lambda$1();
            case 6:
                return GroupHeader.defaultInfo$lambda$0();
            case 7:
                return GroupHeader.defaultMembers$lambda$1();
            case 8:
                return GroupHeader.defaultAction$lambda$2();
            // Codes 9 to 16 return the no-op actions for the folder, group, home screen, one-feed
            // and header-adapter integrations.
            case 9:
                return FolderIntegration.noOpAction$lambda$1();
            case 10:
                return GroupIntegration.noOp$lambda$0();
            case 11:
                return HomeScreenEvents.createPostNoop$lambda$0();
            case 12:
                return HomeScreenEvents.refreshNoop$lambda$3();
            case 13:
                return HomeScreenEvents.notificationsNoop$lambda$1();
            case 14:
                return HomeScreenEvents.backNoop$lambda$2();
            case 15:
                return OneFeedIntegration.noOp$lambda$0();
            case 16:
                return HeaderAdapter._init_$lambda$0();
            case 17:
                return DigestEmailStatus._init_$lambda$1();
            case 18:
                return DigestEmailStatus._init_$lambda$3();
            case 19:
                return DigestEmailStatus._init_$lambda$4();
            case 20:
                return WallFeedNavEvents._init_$lambda$0();
            case 21:
                return WallFeedNavEvents._init_$lambda$1();
            case 22:
                return WallFeedNavEvents._init_$lambda$2();
            case 23:
                return WallFeedNavEvents._init_$lambda$3();
            case 24:
                return WallWidgetEventHandler._init_$lambda$0();
            // Codes 25 to 27 return builders for billing flow parameters, subscription updates and
            // job constraints.
            case 25:
                return BillingFlowParamsFactory.defaultBillingFlowParamsBuilder$lambda$0();
            case 26:
                return BillingFlowParamsFactory.defaultSubscriptionUpdateBuilder$lambda$1();
            case 27:
                return VerifyPurchaseJobScheduler.constraintsBuilder$lambda$0();
            case 28:
                return CircleProgressBarCompat.colorField$lambda$0();
            // Any code outside 0 to 28 returns the progress-bar progress field, so a mistyped code
            // quietly gives this value instead of failing.
            default:
                return CircleProgressBarCompat.progressField$lambda$1();
        }
    }
}
