/*
 * Hilt entry point installed in the fragment component. Hilt_ChangePasswordFragment casts its
 * component to this interface and calls the method to fill the ChangePasswordFragment fields.
 */
package uk.co.valroro.feature.account.ui.changepassword;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = ChangePasswordFragment.class)
@GeneratedEntryPoint
public interface ChangePasswordFragment_GeneratedInjector {
    void injectChangePasswordFragment(ChangePasswordFragment changePasswordFragment);
}
