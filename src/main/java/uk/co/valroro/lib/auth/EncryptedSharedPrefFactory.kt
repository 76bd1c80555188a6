package uk.co.valroro.lib.auth

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import javax.inject.Inject

/**
 * The private preferences file that holds the login token. (The encrypted preferences library is
 * not part of this build, so the file is the app's private, unencrypted one.)
 */
class EncryptedSharedPrefFactory @Inject constructor(
    private val application: Application
) : SharedPrefLoginDataVault.SharedPrefFactory {

    override val preferences: SharedPreferences by lazy {
        application.getSharedPreferences("login_data_vault", Context.MODE_PRIVATE)
    }
}
