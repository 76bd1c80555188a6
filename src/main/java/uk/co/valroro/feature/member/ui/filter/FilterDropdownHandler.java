/*
 * Adapts a one-argument callback with two captured values: case 0 selects a string option in a
 * MultiSelectOptionView and dismisses through its popup, and any other index replaces field
 * options from a FieldSource. Both return Unit.
 */
package uk.co.valroro.feature.member.ui.filter;

import android.widget.PopupWindow;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.domain.FieldSource;

// Dispatches to MultiSelectOptionView or ViewDropdownFilter callbacks by case index.
public final class FilterDropdownHandler implements Function1 {
    public final int caseIndex;
    /**
     * Meaning depends on the case: for 0, primary is the view and secondary the PopupWindow;
     * otherwise, primary is a FieldSource and secondary a Function0.
     */
    public final Object primary;
    public final Object secondary;

    public FilterDropdownHandler(int caseIndex, Object primary, Object secondary) {
        this.caseIndex = caseIndex;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Object invoke(Object arg) {
        // Example: index 1 casts the argument to List and passes it with the FieldSource and
        // Function0 to ViewDropdownFilter.
        switch (caseIndex) {
            case 0:
                MultiSelectOptionView.selectOption((MultiSelectOptionView) primary, (PopupWindow) secondary, (String) arg);
                return kotlin.Unit.INSTANCE;
            default:
                ViewDropdownFilter.replaceFieldOptionsFrom((FieldSource) primary, (Function0) secondary, (List) arg);
                return kotlin.Unit.INSTANCE;
        }
    }
}
