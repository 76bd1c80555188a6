package uk.co.valroro.compose.molecule

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import uk.co.valroro.feature.deeplink.INavigationHandler

/**
 * Lets code outside injection fetch the singleton INavigationHandler from the Hilt graph.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
internal interface PlaybackIconEntryPoint {
    fun getNavigationHandler(): INavigationHandler
}
