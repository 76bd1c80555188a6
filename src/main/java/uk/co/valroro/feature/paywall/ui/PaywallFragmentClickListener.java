/*
 * Routes a click on a paywall view to one of four PaywallFragment handlers. The selector picks the
 * handler: 0 close, 1 restore, 2 terms, and every other value privacy.
 */
package uk.co.valroro.feature.paywall.ui;

import android.view.View;

public final class PaywallFragmentClickListener implements View.OnClickListener {
    public final PaywallFragment fragment;
    public final int selector;

    public PaywallFragmentClickListener(PaywallFragment paywallFragment, int i) {
        this.selector = i;
        this.fragment = paywallFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        switch (this.selector) {
            case 0:
                PaywallFragment.onCloseClick(this.fragment, it);
                return;
            case 1:
                PaywallFragment.onRestoreClick(this.fragment, it);
                return;
            case 2:
                PaywallFragment.onTermsClick(this.fragment, it);
                return;
            default:
                PaywallFragment.onPrivacyClick(this.fragment, it);
                return;
        }
    }
}
