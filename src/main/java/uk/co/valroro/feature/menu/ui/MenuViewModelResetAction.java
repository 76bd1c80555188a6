/*
 * Zero-argument Kotlin callback that resets a MenuViewModel by setting its mutable state to a
 * freshly constructed default State.
 */
package uk.co.valroro.feature.menu.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final /* synthetic */ class MenuViewModelResetAction implements Function0 {
    public final int index;
    public final /* synthetic */ MenuViewModel viewModel;

    public /* synthetic */ MenuViewModelResetAction(MenuViewModel menuViewModel, int index) {
        this.index = index;
        this.viewModel = menuViewModel;
    }

    // Both variants publish the default menu state.
    @Override
    public final Object invoke() {
        MenuViewModel viewModel = this.viewModel;
        switch (index) {
            case 0:
                viewModel.mutableState.setValue(new MenuViewModel.State());
                break;
            default:
                viewModel.mutableState.setValue(new MenuViewModel.State());
                break;
        }
        // The result is always Unit.INSTANCE, matching a Kotlin function typed to return Unit.
        return Unit.INSTANCE;
    }
}
