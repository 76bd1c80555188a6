/*
 * Hilt entry point installed in the fragment component, so that component can fill
 * ChangeEmailDialogFragment's injected members through injectChangeEmailDialogFragment.
 */
package uk.co.valroro.feature.settings.ui.email;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ChangeEmailDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ChangeEmailDialogFragment_GeneratedInjector {
  void injectChangeEmailDialogFragment(ChangeEmailDialogFragment changeEmailDialogFragment);
}
