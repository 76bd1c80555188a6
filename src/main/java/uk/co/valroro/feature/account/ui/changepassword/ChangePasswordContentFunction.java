/*
 * Adapts a ChangePasswordFragment and a String into a Kotlin two-argument function for Compose.
 * Invoked with a Composer and an Integer, it calls ComposeContent when variant is 0 and
 * ComposeScreen for any other variant, always returning Unit.
 */
package uk.co.valroro.feature.account.ui.changepassword;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ChangePasswordContentFunction implements Function2 {
    public final ChangePasswordFragment fragment;
    public final String text;
    public final int variant;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // The second argument is cast and unboxed, so passing anything but a non-null
                // Integer throws.
                this.fragment.ComposeContent(this.text, (Composer) obj, ((Integer) obj2).intValue());
                return kotlin.Unit.INSTANCE;
            default:
                this.fragment.ComposeScreen(this.text, (Composer) obj, ((Integer) obj2).intValue());
                return kotlin.Unit.INSTANCE;
        }
    }

    public ChangePasswordContentFunction(String text, ChangePasswordFragment changePasswordFragment, int variant) {
        this.variant = variant;
        this.text = text;
        this.fragment = changePasswordFragment;
    }
}
