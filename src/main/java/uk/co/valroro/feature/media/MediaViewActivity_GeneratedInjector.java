/*
 * Hilt entry point in ActivityComponent. Hilt_MediaViewActivity.inject casts its component to this
 * type to fill MediaViewActivity's fields.
 */
package uk.co.valroro.feature.media;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = MediaViewActivity.class)
@GeneratedEntryPoint
public interface MediaViewActivity_GeneratedInjector {
    void inject(MediaViewActivity mediaViewActivity);
}
