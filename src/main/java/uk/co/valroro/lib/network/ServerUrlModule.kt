/*
 * Provides the app-wide @ServerUrl string by precedence: a URL stored on disk, then one held in
 * memory, then the string resource bundled with the build. The disk and in-memory sources may
 * return null, but the bundled one must exist, or resolution throws.
 */
package uk.co.valroro.lib.network

import android.annotation.SuppressLint
import android.app.Application
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import timber.log.Timber

@Module
@InstallIn(SingletonComponent::class)
object ServerUrlModule {

  @Provides
  @ServerUrl
  fun resolveServerUrl(
    application: Application,
    onDiskServerUrlStorage: OnDiskServerUrlStorage,
    inMemoryServerUrlStorage: InMemoryServerUrlStorage
  ): String {
    val fromDisk = onDiskServerUrlStorage.get()
    val fromMemory = inMemoryServerUrlStorage.get()
    // The bundled value is read on every resolution, even when disk or memory wins, so a missing
    // resource fails regardless.
    val fromBundle = loadBundledServerUrl(application)

    Timber.d("Server URL: disk=$fromDisk, memory=$fromMemory, bundled=$fromBundle")

    return fromDisk ?: fromMemory ?: fromBundle
  }

  @SuppressLint("DiscouragedApi")
  fun loadBundledServerUrl(application: Application): String {
    // Looking the resource up by name means its absence shows up at runtime, as the exception
    // below.
    val id = application.resources.getIdentifier("disciple_server", "string", application.packageName)
    // getIdentifier returns 0 when the resource does not exist
    if (id == 0) {
      throw IllegalStateException("The community misconfigured we do expect R.string.disciple_server in the generated sources")
    }

    return application.resources.getString(id)
  }
}
