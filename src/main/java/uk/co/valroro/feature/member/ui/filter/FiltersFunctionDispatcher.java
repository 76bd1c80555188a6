/*
 * Adapts one-argument callbacks for the filter screens: it removes an adapter item, passes changed
 * filters to FiltersActivity, delivers a navigation result, or registers a filters launcher on a
 * Fragment. The target's type and the argument's type both depend on the case index.
 */
package uk.co.valroro.feature.member.ui.filter;

import androidx.fragment.app.Fragment;

import java.util.List;

import kotlin.Result;
import kotlin.jvm.functions.Function1;

// Dispatches one-argument callbacks to the filter screen classes by case index.
public final class FiltersFunctionDispatcher implements Function1 {
    public final int caseIndex;
    /**
     * Its expected type is chosen by caseIndex: MultiSelectAdapter, FiltersActivity,
     * FiltersNavigation or Fragment.
     */
    public final Object target;

    public FiltersFunctionDispatcher(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
        // Example: index 0 unboxes the argument as an Integer position and removes that item from
        // the adapter.
        switch (caseIndex) {
            case 0:
                MultiSelectOptionView.MultiSelectAdapter.removeItemAt((MultiSelectOptionView.MultiSelectAdapter) target, (Integer) arg);
                return kotlin.Unit.INSTANCE;
            case 1:
                FiltersActivity.onFiltersChanged((FiltersActivity) target, (List) arg);
                return kotlin.Unit.INSTANCE;
            case 2:
                FiltersNavigation.onResult((FiltersNavigation) target, (Result) arg);
                return kotlin.Unit.INSTANCE;
            default:
                // Returns what registerFiltersLauncher returns instead of Unit, so this case
                // serves as a factory call.
                return FiltersNavigationKt.registerFiltersLauncher((Fragment) target, (Function1) arg);
        }
    }
}
