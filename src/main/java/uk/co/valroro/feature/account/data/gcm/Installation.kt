/*
 * Reads an identifier for this installation from an app-private preferences file or the platform
 * settings, and writes nothing itself.
 */
package uk.co.valroro.feature.account.data.gcm

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.provider.Settings

import javax.inject.Inject

class Installation @Inject constructor(
  private val application: Application
) {
  // Prefers the stored installation UUID and falls back to the device's Android ID.
  @SuppressLint("HardwareIds")
  fun getInstallationId(): String? {
    val sharedPreferences = application.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    // Nothing here stores UUID_KEY, so a value is found only if other code wrote it; the result is
    // null when both lookups give null.
    return sharedPreferences.getString(UUID_KEY, null)
      ?: Settings.Secure.getString(application.contentResolver, Settings.Secure.ANDROID_ID)
  }

  private companion object {
    const val PREFERENCES_NAME = "mi.c3"
    const val UUID_KEY = "UUID"
  }

}
