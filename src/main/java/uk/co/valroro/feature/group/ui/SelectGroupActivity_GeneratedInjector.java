/*
 * Hilt entry point installed in the activity component. Hilt_SelectGroupActivity casts its
 * generated component to this type and calls inject once.
 */
package uk.co.valroro.feature.group.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = SelectGroupActivity.class)
@GeneratedEntryPoint
public interface SelectGroupActivity_GeneratedInjector {
    void inject(SelectGroupActivity selectGroupActivity);
}
