/*
 * Forwards single results into WallFeedViewModelImpl, always with the captured view model as the
 * first argument. The id selects both the static target and the cast applied to the incoming
 * value. These values cover refresh events, lists, pages, marketing preferences, strings, errors,
 * booleans and friend counts. ViewModelFunctionAdapter ids 0 and 2 hold an instance of this class.
 */
package uk.co.valroro.feature.post.ui.wallfeed;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.disciple.core.kernel.eventbus.RxEvent;
import uk.co.valroro.feature.account.domain.MarketingPreferences;
import uk.co.valroro.feature.group.domain.FriendsWithTotalCount;
import uk.co.valroro.lib.pagination.domain.Page;

public final /* synthetic */ class ViewModelResultCallback implements Function1 {
    public final /* synthetic */ int $id;
    public final /* synthetic */ WallFeedViewModelImpl viewModel;

    public /* synthetic */ ViewModelResultCallback(WallFeedViewModelImpl wallFeedViewModelImpl, int i2) {
        this.$id = i2;
        this.viewModel = wallFeedViewModelImpl;
    }

    public final Object invoke(Object obj) {
        int i2 = this.$id;
        WallFeedViewModelImpl wallFeedViewModelImpl = this.viewModel;
        // The id, not the value type, decides the handling. Ids 3 and 7 both take
        // MarketingPreferences but reach O0 and E0, and ids 1 and 9 both take a List but reach J0
        // and Q0.
        switch (i2) {
            case 0:
                return WallFeedViewModelImpl.e1(wallFeedViewModelImpl, (RxEvent.RefreshPost) obj);
            case 1:
                return WallFeedViewModelImpl.J0(wallFeedViewModelImpl, (List) obj);
            case 2:
                return WallFeedViewModelImpl.X0(wallFeedViewModelImpl, (Page) obj);
            case 3:
                return WallFeedViewModelImpl.O0(wallFeedViewModelImpl, (MarketingPreferences) obj);
            case 4:
                return WallFeedViewModelImpl.S0(wallFeedViewModelImpl, (String) obj);
            case 5:
                return WallFeedViewModelImpl.G0(wallFeedViewModelImpl, (Throwable) obj);
            case 6:
                // The Boolean is unboxed here, so null throws NullPointerException. The reference
                // casts in the other branches let null through to their targets.
                return WallFeedViewModelImpl.N0(wallFeedViewModelImpl, ((Boolean) obj).booleanValue());
            case 7:
                return WallFeedViewModelImpl.E0(wallFeedViewModelImpl, (MarketingPreferences) obj);
            case 8:
                return WallFeedViewModelImpl.g1(wallFeedViewModelImpl, (FriendsWithTotalCount) obj);
            // Any id from 9 upward, or a negative id, reaches Q0 with the value cast to List.
            default:
                return WallFeedViewModelImpl.Q0(wallFeedViewModelImpl, (List) obj);
        }
    }
}
