/*
 * Hilt entry point installed in the activity component. Hilt_FolderPlaybackActivity casts the
 * component to this interface and calls inject once to fill the activity's fields.
 */
package uk.co.valroro.feature.folder.ui.player;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FolderPlaybackActivity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface FolderPlaybackActivity_GeneratedInjector {
  void inject(FolderPlaybackActivity folderPlaybackActivity);
}
