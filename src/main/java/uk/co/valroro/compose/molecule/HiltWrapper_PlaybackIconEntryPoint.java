package uk.co.valroro.compose.molecule;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

/**
 * Makes PlaybackIconEntryPoint reachable from the application-wide singleton component. It adds no
 * members of its own.
 */
@InstallIn(SingletonComponent.class)
@EntryPoint
@OriginatingElement(
    topLevelClass = PlaybackIconEntryPoint.class
)
public interface HiltWrapper_PlaybackIconEntryPoint extends PlaybackIconEntryPoint {
}
