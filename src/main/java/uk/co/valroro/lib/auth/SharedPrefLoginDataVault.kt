/*
 * Persists one authentication token in shared preferences as a snake_case JSON string under a
 * single key, converting through a DTO mapper in both directions. save and clear write under a
 * lock on the companion object and use apply, so the disk write happens asynchronously; load reads
 * without locking. Preferences come from the injected factory. The public constructor fixes it to
 * the encrypted variant, while the internal one accepts any factory. Read failures become null,
 * save failures are logged and dropped, and clear rethrows SecurityException after logging it.
 */
package uk.co.valroro.lib.auth

import android.content.SharedPreferences
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.lib.network.AuthenticationTokenDto

class SharedPrefLoginDataVault internal constructor(private val prefFactory: SharedPrefFactory) :
  LoginDataVault {
  @Inject
  internal constructor(prefFactory: EncryptedSharedPrefFactory) : this(prefFactory as SharedPrefFactory)

  // Cached mapper instance
  private val mapper = AuthenticationTokenDto.Mapper()

  private val gson: Gson =
    GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()

  private fun logInfo(message: String) {
    Timber.tag("Session").i(message)
  }

  private fun logError(t: Throwable, message: String) {
    Timber.tag("Session").e(t, message)
  }

  override fun save(authToken: AuthenticationToken) {
    logInfo("Saving auth token")

    try {
      val sharedPreferences: SharedPreferences = prefFactory.preferences
      val dto: AuthenticationTokenDto = mapper.toDto(authToken)
      val data: String = gson.toJson(dto)
      // Locking on the companion serialises writes across every instance of this vault, not just
      // this one.
      synchronized(Companion) {
        val editor: SharedPreferences.Editor = sharedPreferences.edit()
        editor.putString(TOKEN_KEY, data)
        editor.apply()
        logInfo("Succeed to save a token")
      }
    } catch (e: SecurityException) {
      logError(e, "Failed to save token")
    }
  }

  override fun load(): AuthenticationToken? {
    try {
      val sharedPrefs: SharedPreferences = prefFactory.preferences
      val tokenData = sharedPrefs.getString(TOKEN_KEY, null)
      logInfo("The token data is null=" + (tokenData == null))
      // Writing null in clear removes the key, so after clear this check returns null; an empty
      // stored string is treated the same way.
      if (tokenData.isNullOrEmpty()) {
        return null
      }
      try {
        val dto: AuthenticationTokenDto = gson.fromJson(tokenData, AuthenticationTokenDto::class.java)
        return dto.toAuthenticationToken()
      } catch (e: IllegalArgumentException) {
        logError(e, "Deserialized malformed token")
      } catch (e: JsonSyntaxException) {
        logError(e, "Exception inflating AuthenticationToken from prefs")
      }
    } catch (e: SecurityException) {
      logError(e, "Failed to retrieve the token")
    }
    return null
  }

  override fun clear() {
    logInfo("Cleaning login token")
    try {
      synchronized(Companion) {
        val editor: SharedPreferences.Editor = prefFactory.preferences.edit()
        editor.putString(TOKEN_KEY, null)
        editor.apply()
        logInfo("Success in cleaning login token")
      }
    } catch (e: SecurityException) {
      logError(e, "Failed to clean shared preferences")
      throw e
    }
  }

  interface SharedPrefFactory {
    val preferences: SharedPreferences
  }

  private companion object {
    private const val TOKEN_KEY = "authToken"
  }
}
