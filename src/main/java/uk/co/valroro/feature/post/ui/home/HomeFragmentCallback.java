/*
 * Forwards a one-argument click to a static HomeFragment handler, always passing the held fragment
 * ahead of the clicked value.
 */
package uk.co.valroro.feature.post.ui.home;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.group.domain.Group;

public final class HomeFragmentCallback implements Function1 {
    public final HomeFragment fragment;
    public final int variant;

    public HomeFragmentCallback(HomeFragment homeFragment, int variant) {
        this.variant = variant;
        this.fragment = homeFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        // Variant 0 and the default both cast to String, so a swapped number still runs without
        // error but calls onQueryClicked instead of onUserClicked; variant 1 expects a Group.
        switch (this.variant) {
            case 0:
                return HomeFragment.onUserClicked(this.fragment, (String) value);
            case 1:
                return HomeFragment.onGroupClicked(this.fragment, (Group) value);
            default:
                return HomeFragment.onQueryClicked(this.fragment, (String) value);
        }
    }
}
