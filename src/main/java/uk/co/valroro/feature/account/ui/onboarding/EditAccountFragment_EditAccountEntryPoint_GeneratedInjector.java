/*
 * Declares the fragment-component entry point used to inject an
 * EditAccountFragment.EditAccountEntryPoint. Hilt_EditAccountFragment_EditAccountEntryPoint calls
 * it once, on first attach.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = EditAccountFragment.class
)
public interface EditAccountFragment_EditAccountEntryPoint_GeneratedInjector {
  void injectEditAccountEntryPoint(EditAccountFragment.EditAccountEntryPoint editAccountEntryPoint);
}
