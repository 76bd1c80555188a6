/*
 * Fragment-free entry point in the activity component; Hilt_ImageViewActivity.inject casts the
 * component to it and fills ImageViewActivity's fields.
 */
package uk.co.valroro.feature.post.ui.image;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = ImageViewActivity.class)
@GeneratedEntryPoint
public interface ImageViewActivity_GeneratedInjector {
    void inject(ImageViewActivity imageViewActivity);
}
