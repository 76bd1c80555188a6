/*
 * Hilt entry point installed in the fragment component. Hilt_LivestreamSettingsFragment_EntryPoint
 * casts that component to this interface and injects itself through injectEntryPoint as a
 * LivestreamSettingsFragment.EntryPoint.
 */
package uk.co.valroro.feature.settings.ui.livestream;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = LivestreamSettingsFragment.class
)
public interface LivestreamSettingsFragment_EntryPoint_GeneratedInjector {
  void injectEntryPoint(LivestreamSettingsFragment.EntryPoint livestreamSettingsFragmentEntryPoint);
}
