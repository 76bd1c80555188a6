/*
 * Adapts a ForgotPasswordFragment to a two-argument Kotlin function of composer and change flags.
 * A composable body can then be passed around as a lambda and routed back, by index, to one of the
 * fragment's static content methods.
 */
package uk.co.valroro.feature.account.ui.forgotpassword;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class FragmentComposableLambda implements Function2 {
        public final int index;
        public final ForgotPasswordFragment fragment;

        public FragmentComposableLambda(ForgotPasswordFragment forgotPasswordFragment, int index) {
            this.index = index;
            this.fragment = forgotPasswordFragment;
        }

        @Override
        public final Object invoke(Object composerObject, Object changedObject) {
            Composer composer = (Composer) composerObject;
            // The flags arrive boxed. A null value fails here with NullPointerException, and a
            // non-Integer with ClassCastException, before any content method runs.
            int intValue = ((Integer) changedObject).intValue();
            // Index 0 renders the fragment content, every other index the screen. Both get the held fragment
            // along with the composer and change flags.
            switch (this.index) {
                case 0:
                    ForgotPasswordFragment.fragmentContent(this.fragment, composer, intValue);
                    return kotlin.Unit.INSTANCE;
                default:
                    ForgotPasswordFragment.screenContent(this.fragment, composer, intValue);
                    return kotlin.Unit.INSTANCE;
            }
        }
    }
