/*
 * Turns a click on a plan card into a call on PlanCardAdapter.ViewHolder, passing the captured
 * holder and callback. Selector 0 handles a click on the card itself; any other value handles a
 * click on its purchase button. The clicked View is passed through in both cases.
 */
package uk.co.valroro.feature.paywall.ui;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class PlanCardClickListener implements View.OnClickListener {
    public final Function1 callback;
    public final PlanCardAdapter.ViewHolder holder;
    public final int selector;

    public PlanCardClickListener(PlanCardAdapter.ViewHolder viewHolder, Function1 function1, int i) {
        this.selector = i;
        this.holder = viewHolder;
        this.callback = function1;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        switch (this.selector) {
            case 0:
                PlanCardAdapter.ViewHolder.onPlanCardClick(this.holder, this.callback, it);
                return;
            default:
                PlanCardAdapter.ViewHolder.onPurchaseButtonClick(this.holder, this.callback, it);
                return;
        }
    }
}
