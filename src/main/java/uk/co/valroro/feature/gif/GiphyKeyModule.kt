/*
 * Binds GiphyKey.Provider in the singleton component to a provider that reads the key from the
 * application's string resources.
 */
package uk.co.valroro.feature.gif

import android.app.Application
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import uk.co.valroro.R
import uk.co.valroro.feature.gif.domain.GiphyKey

/** The Giphy key comes from the app's resources (R.string.giphy_api_key). */
@InstallIn(SingletonComponent::class)
@Module
object GiphyKeyModule {

    @Provides
    fun provideGiphyKeyProvider(application: Application): GiphyKey.Provider = object : GiphyKey.Provider {
        // The string is read on every get call, not once; with no scope, each injection gets a new
        // provider object.
        override fun get() = GiphyKey(application.getString(R.string.giphy_api_key))
    }
}
