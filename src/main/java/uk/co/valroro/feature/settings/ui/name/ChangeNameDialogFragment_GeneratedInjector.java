/*
 * Fragment-component entry point that Hilt_ChangeNameDialogFragment.inject casts its generated
 * component to, so that it can inject ChangeNameDialogFragment members.
 */
package uk.co.valroro.feature.settings.ui.name;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ChangeNameDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ChangeNameDialogFragment_GeneratedInjector {
  void injectChangeNameDialogFragment(ChangeNameDialogFragment changeNameDialogFragment);
}
