/*
 * Binds a ChangePasswordFragment to a no-argument Kotlin function whose variant chooses the
 * fragment call. A variant of 0 pops the back stack, 1 dismisses the fragment, and any other value
 * clears and closes it; every branch returns Unit.
 */
package uk.co.valroro.feature.account.ui.changepassword;

import kotlin.jvm.functions.Function0;

public final class ChangePasswordFragmentFunction implements Function0 {
    public final ChangePasswordFragment fragment;
    public final int variant;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.fragment.popBackStack();
                return kotlin.Unit.INSTANCE;
            case 1:
                this.fragment.dismissFragment();
                return kotlin.Unit.INSTANCE;
            default:
                this.fragment.clearAndClose();
                return kotlin.Unit.INSTANCE;
        }
    }

    public ChangePasswordFragmentFunction(ChangePasswordFragment changePasswordFragment, int variant) {
        this.variant = variant;
        this.fragment = changePasswordFragment;
    }
}
