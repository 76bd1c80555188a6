package uk.co.valroro.compose.molecule

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import uk.co.valroro.feature.deeplink.INavigationHandler

/**
 * Lets composables fetch their activity's INavigationHandler from the Hilt graph.
 */
@EntryPoint
@InstallIn(ActivityComponent::class)
internal interface PlaybackIconEntryPoint {
    fun getNavigationHandler(): INavigationHandler
}
