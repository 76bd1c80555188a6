/*
 * Hilt entry point in the activity component; Hilt_PostVideoPlayerActivity.inject casts the
 * generated component to it and calls inject once.
 */
package uk.co.valroro.feature.post.ui.video;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = PostVideoPlayerActivity.class)
@GeneratedEntryPoint
public interface PostVideoPlayerActivity_GeneratedInjector {
    void inject(PostVideoPlayerActivity postVideoPlayerActivity);
}
