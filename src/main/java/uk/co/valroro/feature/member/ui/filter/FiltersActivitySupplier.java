/*
 * Adapts no-argument callbacks to FiltersActivity: case 0 returns the inflated binding, and any
 * other index signals a data change and returns Unit.
 */
package uk.co.valroro.feature.member.ui.filter;

import kotlin.jvm.functions.Function0;

// Dispatches no-argument callbacks to FiltersActivity by case index.
public final class FiltersActivitySupplier implements Function0 {
    public final int caseIndex;
    public final FiltersActivity activity;

    public FiltersActivitySupplier(FiltersActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                // Unlike the other branch, this one returns the handler's result, so callers use
                // it as a lazy binding supplier.
                return FiltersActivity.inflateBinding(activity);
            default:
                FiltersActivity.onDataChanged(activity);
                return kotlin.Unit.INSTANCE;
        }
    }
}
