/*
 * Routes a view click either to FiltersActivity's clear handler or to MultiSelectOptionView's
 * click handler, chosen by the case index given at construction.
 */
package uk.co.valroro.feature.member.ui.filter;

import android.view.KeyEvent;
import android.view.View;

// Dispatches clicks to FiltersActivity or MultiSelectOptionView by case index.
public final class FilterClickListener implements View.OnClickListener {
    public final int caseIndex;
    /**
     * Typed as KeyEvent.Callback because both Activity and View implement it, letting one field
     * hold either target.
     */
    public final KeyEvent.Callback target;

    public FilterClickListener(KeyEvent.Callback target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 needs a FiltersActivity target, and any other index needs a
        // MultiSelectOptionView, or the cast throws.
        switch (caseIndex) {
            case 0:
                FiltersActivity.onClearClicked((FiltersActivity) target, view);
                return;
            default:
                MultiSelectOptionView.onViewClicked((MultiSelectOptionView) target, view);
                return;
        }
    }
}
