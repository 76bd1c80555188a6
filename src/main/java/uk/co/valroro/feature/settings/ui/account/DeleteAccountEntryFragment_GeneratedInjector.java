/*
 * Declares the Hilt entry point installed in the fragment component. Its inject method fills the
 * injected members of a DeleteAccountEntryFragment, and Hilt_DeleteAccountEntryFragment casts its
 * component to this type to call it.
 */
package uk.co.valroro.feature.settings.ui.account;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DeleteAccountEntryFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface DeleteAccountEntryFragment_GeneratedInjector {
  void inject(DeleteAccountEntryFragment deleteAccountEntryFragment);
}
