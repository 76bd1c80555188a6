/*
 * Declares the Hilt entry point, installed in the activity component, that
 * Hilt_FiltersActivity.inject uses to inject FiltersActivity.
 */
package uk.co.valroro.feature.member.ui.filter;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FiltersActivity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface FiltersActivity_GeneratedInjector {
    void injectActivity(FiltersActivity filtersActivity);
}
