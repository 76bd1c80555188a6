/*
 * Hilt entry point, installed in the fragment component, through which the generated base class
 * injects an EmailConfirmationFragment.EntryPoint during its inject step.
 */
package uk.co.valroro.feature.account.ui.email;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = EmailConfirmationFragment.class)
@GeneratedEntryPoint
public interface EmailConfirmationFragment_EntryPoint_GeneratedInjector {
  void injectEntryPoint(EmailConfirmationFragment.EntryPoint entryPoint);
}
