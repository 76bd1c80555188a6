/*
 * Pairs a PaywallFragment with a fixed text so a one-argument callback can reach a message-dialog
 * handler. Selector 0 handles a DialogInterface click through onMessageDialogClick. Any other
 * value sets up a Dialog through setupMessageDialog, and both receive the same captured text.
 */
package uk.co.valroro.feature.paywall.ui;

import android.app.Dialog;
import android.content.DialogInterface;

import kotlin.jvm.functions.Function1;

public final class PaywallFragmentStringCallback implements Function1 {
    public final String text;
    public final PaywallFragment fragment;
    public final int selector;

    public PaywallFragmentStringCallback(PaywallFragment paywallFragment, String str, int i) {
        this.selector = i;
        this.fragment = paywallFragment;
        this.text = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                return PaywallFragment.onMessageDialogClick(this.fragment, this.text, (DialogInterface) obj);
            default:
                return PaywallFragment.setupMessageDialog(this.fragment, this.text, (Dialog) obj);
        }
    }
}
