/*
 * Declares the member-injection hook that the activity component implements; Hilt_GiphyActivity
 * casts its component to this type and calls it once to fill GiphyActivity's fields.
 */
package uk.co.valroro.feature.gif.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = GiphyActivity.class)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface GiphyActivity_GeneratedInjector {
    void injectGiphyActivity(GiphyActivity giphyActivity);
}
