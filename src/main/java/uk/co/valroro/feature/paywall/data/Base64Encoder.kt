package uk.co.valroro.feature.paywall.data

import android.util.Base64
import javax.inject.Inject

/** Reads the Base64 (UTF-8) texts the paywall sends. */
class Base64Encoder @Inject constructor() {
    fun decode(value: String): String = String(Base64.decode(value, Base64.DEFAULT), Charsets.UTF_8)
}
