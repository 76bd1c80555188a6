/*
 * Entry point installed in the activity component. Hilt_StartupActivity casts its component to
 * this interface and calls inject to fill StartupActivity's injected members.
 */
package uk.co.valroro.feature.account.ui.startup;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = StartupActivity.class)
@GeneratedEntryPoint
public interface StartupActivity_GeneratedInjector {
    void inject(StartupActivity startupActivity);
}
