/*
 * Hilt entry point installed in the fragment component. Hilt_EmailsSettingsFragment_EntryPoint
 * casts that component to this interface and calls injectEntryPoint with itself as an
 * EmailsSettingsFragment.EntryPoint.
 */
package uk.co.valroro.feature.settings.ui.email;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = EmailsSettingsFragment.class
)
public interface EmailsSettingsFragment_EntryPoint_GeneratedInjector {
  void injectEntryPoint(EmailsSettingsFragment.EntryPoint emailsSettingsFragmentEntryPoint);
}
