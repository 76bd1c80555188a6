/*
 * Binds GetEvent, GetEvents and IsLivestreamAvailable to their network implementations in the
 * singleton component. A @Binds method only aliases an implementation, so each one must itself be
 * injectable.
 */
package uk.co.valroro.feature.event.data

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import uk.co.valroro.feature.event.domain.GetEvent
import uk.co.valroro.feature.event.domain.GetEvents
import uk.co.valroro.feature.event.domain.IsLivestreamAvailable

/** The network implementations of the event use cases. */
@Module
@InstallIn(SingletonComponent::class)
interface EventsModule {
    @Binds
    fun bindGetEvent(impl: NetworkGetEvent): GetEvent

    @Binds
    fun bindGetEvents(impl: NetworkGetEvents): GetEvents

    @Binds
    fun bindIsLivestreamAvailable(impl: NetworkIsLivestreamAvailable): IsLivestreamAvailable
}
