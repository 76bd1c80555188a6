/*
 * Returns, on each invoke, one view from the change-email dialog, picked by the index given at
 * construction. Indexes 0 to 3 each map to a fixed view id, and every other index maps to one last
 * id. Each call searches the fragment's view through requireView, so it must run only while that
 * view exists.
 */
package uk.co.valroro.feature.settings.ui.email;

import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.functions.Function0;

/* Looks up one of the dialog's views, chosen by viewIndex. */
public final class ChangeEmailViewLookup implements Function0 {
    public final int viewIndex;
    public final ChangeEmailDialogFragment fragment;

    public ChangeEmailViewLookup(ChangeEmailDialogFragment fragment, int viewIndex) {
        this.viewIndex = viewIndex;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (viewIndex) {
            case 0:
                return (TextView) fragment.requireView().findViewById(2131363112);
            case 1:
                return (TextInputEditText) fragment.requireView().findViewById(2131363151);
            case 2:
                return (TextInputLayout) fragment.requireView().findViewById(2131363154);
            case 3:
                return fragment.requireView().findViewById(2131362057);
            default:
                // Any index outside 0 to 3 lands here, so an unexpected index returns this view
                // instead of failing.
                return fragment.requireView().findViewById(2131361857);
        }
    }
}
