/*
 * Fragment-component entry point tied to TermsPolicyFragment.
 * Hilt_TermsPolicyFragment_TermsPolicyEntryPoint casts its component to this type and calls inject
 * with itself.
 */
package uk.co.valroro.feature.account.ui.policy;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = TermsPolicyFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TermsPolicyFragment_TermsPolicyEntryPoint_GeneratedInjector {
  void inject(TermsPolicyFragment.TermsPolicyEntryPoint data);
}
