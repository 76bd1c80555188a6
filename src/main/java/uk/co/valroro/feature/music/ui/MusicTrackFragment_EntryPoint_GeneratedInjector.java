/*
 * Hilt entry point in the fragment component. Hilt_MusicTrackFragment_EntryPoint casts the
 * generated component to it and calls injectMusicTrackFragment to fill the fragment's @Inject
 * fields.
 */
package uk.co.valroro.feature.music.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MusicTrackFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MusicTrackFragment_EntryPoint_GeneratedInjector {
  void injectMusicTrackFragment(MusicTrackFragment.EntryPoint musicTrackFragment);
}
