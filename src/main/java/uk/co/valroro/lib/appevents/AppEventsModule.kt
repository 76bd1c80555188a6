/*
 * Binds the marketing event interfaces for the app: one shared FacebookAppEvents, and a
 * FacebookTrackingImpl per injection.
 */
package uk.co.valroro.lib.appevents

import android.app.Application
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppEventsModule {

    @Provides
    @Singleton
    @JvmName("provideFacebookLogger\$appevents_impl_release")
    fun provideFacebookLogger(application: Application): AppEvents = FacebookAppEvents(application)

    /**
     * Unscoped, so each injection gets a new instance with its own lazy logger.
     */
    @Provides
    @JvmName("bindFacebookTracking\$appevents_impl_release")
    fun bindFacebookTracking(impl: FacebookTrackingImpl): FacebookTracking = impl
}
