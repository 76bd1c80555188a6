/*
 * Turns a static HomeFragment action into a no-argument callback bound to the held fragment, with
 * variant selecting refresh, see-all-events, close or see-all.
 */
package uk.co.valroro.feature.post.ui.home;

import kotlin.jvm.functions.Function0;

public final class HomeFragmentThunk implements Function0 {
    public final HomeFragment fragment;
    public final int variant;

    public HomeFragmentThunk(HomeFragment homeFragment, int variant) {
        this.variant = variant;
        this.fragment = homeFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only 0, 1 and 2 are matched; any other int, negative ones too, runs onSeeAllClicked.
        switch (this.variant) {
            case 0:
                return HomeFragment.onRefreshAndReload(this.fragment);
            case 1:
                return HomeFragment.onSeeAllEventsClicked(this.fragment);
            case 2:
                return HomeFragment.onCloseClicked(this.fragment);
            default:
                return HomeFragment.onSeeAllClicked(this.fragment);
        }
    }
}
