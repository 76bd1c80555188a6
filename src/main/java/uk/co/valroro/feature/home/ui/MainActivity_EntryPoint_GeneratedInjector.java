/*
 * Hilt entry point in the activity component whose one method injects members into a
 * MainActivity.EntryPoint instance.
 */
package uk.co.valroro.feature.home.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = MainActivity.class)
@GeneratedEntryPoint
public interface MainActivity_EntryPoint_GeneratedInjector {
    void inject(MainActivity.EntryPoint entryPoint);
}
