/*
 * Hilt entry point on the fragment component. Hilt_ForgotPasswordFragment.injectIfNeeded casts its
 * generated component to this interface and calls its one method to inject a
 * ForgotPasswordFragment.
 */
package uk.co.valroro.feature.account.ui.forgotpassword;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = ForgotPasswordFragment.class
)
@GeneratedEntryPoint
public interface ForgotPasswordFragment_GeneratedInjector {
  void injectForgotPasswordFragment(ForgotPasswordFragment arg0);
}
