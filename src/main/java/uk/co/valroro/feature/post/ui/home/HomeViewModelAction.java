/*
 * Supplies a paging source from HomeViewModelImpl when invoked with no arguments: type 0 yields
 * account groups, 1 recent posts, and any other value upcoming events. Each invoke calls the
 * static helper again rather than keeping a result here.
 */
package uk.co.valroro.feature.post.ui.home;

import kotlin.jvm.functions.Function0;

/* Supplies one of the view model's paging sources, selected by type. */
public final class HomeViewModelAction implements Function0 {
    public final int type;
    public final HomeViewModelImpl viewModel;

    public HomeViewModelAction(HomeViewModelImpl viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                return HomeViewModelImpl.accountGroupsSource(viewModel);
            case 1:
                return HomeViewModelImpl.recentPostsSource(viewModel);
            default:
                return HomeViewModelImpl.upcomingEventsSource(viewModel);
        }
    }
}
