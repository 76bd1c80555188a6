/*
 * Stores an override server URL in a private SharedPreferences file, but only when IsCompanionApp
 * reports true. In any other app, writes are dropped, reads return null, and the file is never
 * opened, because the preferences are created lazily on first use.
 */
package uk.co.valroro.lib.network

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import javax.inject.Inject
import javax.inject.Singleton
import uk.co.valroro.feature.configuration.domain.IsCompanionApp

@Singleton
class OnDiskServerUrlStorage @Inject constructor(
  private val application: Application,
  private val isCompanionApp: IsCompanionApp
) : ServerUrlStorage {

  private val preferencesLazy = lazy { openPreferences() }
  private val preferences: SharedPreferences by preferencesLazy

  override fun setUrl(url: String?) {
    if (isCompanionApp()) {
      preferences.edit {
        // Passing null removes the stored URL, since SharedPreferences treats a null string as
        // removal of the key.
        putString("url", url)
      }
    }
  }

  override fun get(): String? {
    if (isCompanionApp()) {
      return preferences.getString("url", null)
    }
    return null
  }

  private fun openPreferences() =
    application.getSharedPreferences("serverUrl", Context.MODE_PRIVATE)
}
