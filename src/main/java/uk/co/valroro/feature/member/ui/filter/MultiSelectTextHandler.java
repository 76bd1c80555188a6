/*
 * Adapts string callbacks to MultiSelectOptionView: case 0 deselects the given option, and any
 * other index shows the dropdown for that item. Both return Unit.
 */
package uk.co.valroro.feature.member.ui.filter;

import kotlin.jvm.functions.Function1;

// Dispatches option text callbacks to MultiSelectOptionView by case index.
public final class MultiSelectTextHandler implements Function1 {
    public final int caseIndex;
    public final MultiSelectOptionView view;

    public MultiSelectTextHandler(MultiSelectOptionView view, int caseIndex) {
        this.caseIndex = caseIndex;
        this.view = view;
    }

    @Override
    public final Object invoke(Object arg) {
        // Example: index 0 with a given option text deselects it, while 1, or any nonzero index,
        // opens the dropdown for that same text.
        switch (caseIndex) {
            case 0:
                MultiSelectOptionView.deselectOption(view, (String) arg);
                return kotlin.Unit.INSTANCE;
            default:
                MultiSelectOptionView.showDropdownForItem(view, (String) arg);
                return kotlin.Unit.INSTANCE;
        }
    }
}
