package uk.co.valroro.compose.molecule;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.android.components.ActivityComponent;

/**
 * Makes PlaybackIconEntryPoint reachable from the activity component. It adds no
 * members of its own.
 */
@InstallIn(ActivityComponent.class)
@EntryPoint
@OriginatingElement(
    topLevelClass = PlaybackIconEntryPoint.class
)
public interface HiltWrapper_PlaybackIconEntryPoint extends PlaybackIconEntryPoint {
}
