package uk.co.valroro.feature.folder.ui.player;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point on the service component. Hilt_FolderPlaybackService casts its generated
 * component to this type to inject itself.
 */
@OriginatingElement(
    topLevelClass = FolderPlaybackService.class
)
@InstallIn(ServiceComponent.class)
@GeneratedEntryPoint
public interface FolderPlaybackService_GeneratedInjector {
  void inject(FolderPlaybackService folderPlaybackService);
}
