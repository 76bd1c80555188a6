/*
 * A no-argument action bound to one MutableState. The variant picks which helper runs on that
 * state when invoked, and the helper's result is returned.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class StateGetterThunk implements Function0 {
    public final int variant;
    public final MutableState state;

    public StateGetterThunk(MutableState state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Cases 0 and 1 call CustomFieldScope helpers and cases 2 and up call EditProfileScreenKt
        // helpers. Every value of 4 or more reaches showDialog.
        int variant = this.variant;
        MutableState state = this.state;
        switch (variant) {
            case 0:
                return CustomFieldScope.openSheetEntry(state);
            case 1:
                return CustomFieldScope.setFlagTrue(state);
            case 2:
                return EditProfileScreenKt.hideDialog(state);
            case 3:
                return EditProfileScreenKt.dismissDialog(state);
            default:
                return EditProfileScreenKt.showDialog(state);
        }
    }
}
