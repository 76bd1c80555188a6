/*
 * Declares the injection hook that the activity component implements; Hilt_GiphyDetailActivity
 * casts its component to this type and calls it once to populate GiphyDetailActivity's fields.
 */
package uk.co.valroro.feature.gif.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = GiphyDetailActivity.class)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface GiphyDetailActivity_GeneratedInjector {
    void injectGiphyDetailActivity(GiphyDetailActivity giphyDetailActivity);
}
