package uk.co.valroro.feature.licenses.ui;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** Routes a load result to the view model: index 0 handles an error, any other index the loaded list. */
public final class LicensesListCallback implements Function1 {
    public final int index;
    public final LicensesListFragment.ViewModel viewModel;

    public LicensesListCallback(final LicensesListFragment.ViewModel viewModel, int index) {
        this.index = index;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object result) {
        int index = this.index;
        final LicensesListFragment.ViewModel viewModel = this.viewModel;
        switch (index) {
            case 0:
                // Here result must be a Throwable; any other type throws ClassCastException.
                return LicensesListFragment.ViewModel.onLoadFailed(viewModel, (Throwable) result);
            default:
                // Every index other than 0, for example 1 or 7, lands here, and result must then
                // be a List.
                return LicensesListFragment.ViewModel.onLoaded(viewModel, (List) result);
        }
    }
}
