/*
 * Hilt installs this entry point in the fragment component of ArchiveFolderFragment; its one
 * method injects an ArchiveFolderFragment.EntryPoint from that component.
 */
package uk.co.valroro.feature.folder.ui.main;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = ArchiveFolderFragment.class
)
public interface ArchiveFolderFragment_EntryPoint_GeneratedInjector {
  /** Called once per fragment from Hilt_ArchiveFolderFragment_EntryPoint.inject. */
  void injectArchiveFolderFragment_EntryPoint(ArchiveFolderFragment.EntryPoint entryPoint);
}
