/*
 * Provides RxNetwork as an RxNetworkImpl over the Application; with no scope annotation, each
 * injection point gets a new instance.
 */
package uk.co.valroro.lib.rx.network

import android.app.Application
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class RxNetworkModule {
    companion object {
        @Provides
        @JvmStatic
        fun provideNetwork(application: Application): RxNetwork = RxNetworkImpl(application)
    }
}
