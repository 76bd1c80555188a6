/*
 * Turns a single argument into a view model call. Type 0 treats the argument as a
 * HomeViewModel.Navigation and posts it, and any other type treats it as a Throwable for
 * handleError. Both branches return Unit, as a Kotlin callback must.
 */
package uk.co.valroro.feature.post.ui.home;

import kotlin.jvm.functions.Function1;

/* Forwards navigation events or errors to the view model, selected by type. */
public final class HomeViewModelCallback implements Function1 {
    public final int type;
    public final HomeViewModelImpl viewModel;

    public HomeViewModelCallback(HomeViewModelImpl viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o) {
        switch (type) {
            case 0:
                HomeViewModelImpl.postNavigation(viewModel, (HomeViewModel.Navigation) o);
                return kotlin.Unit.INSTANCE;
            default:
                // A non-Throwable argument with a non-zero type fails here with
                // ClassCastException.
                HomeViewModelImpl.handleError(viewModel, (Throwable) o);
                return kotlin.Unit.INSTANCE;
        }
    }
}
