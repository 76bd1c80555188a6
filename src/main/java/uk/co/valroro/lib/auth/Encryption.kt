package uk.co.valroro.lib.auth

import android.annotation.SuppressLint
import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec
import timber.log.Timber

/**
 * Utility class to encrypt and decrypt standard Strings. Uses DES algorithm.
 */
@SuppressLint("GetInstance")
class Encryption constructor(private val key: String, private val salt: String) {

    private val charsetName = "UTF8"
    private val flags = Base64.DEFAULT
    private val algorithm = "DES"

    private fun decryptRaw(key: String?, data: String?): String? {
        if (key == null || data == null) {
            return null
        }

        return try {
            val decode = Base64.decode(data, flags)
            val k = DESKeySpec(key.toByteArray(charset(charsetName)))
            val engine = SecretKeyFactory.getInstance(algorithm).generateSecret(k)
            val c = Cipher.getInstance(algorithm)
            c.init(Cipher.DECRYPT_MODE, engine)
            String(c.doFinal(decode))
        } catch (e: Exception) {
            Timber.e(e, "decrypt failed")
            null
        }
    }

    private fun encryptRaw(key: String?, data: String?): String? {
        if (key == null || data == null) {
            return null
        }

        return try {
            val k = DESKeySpec(key.toByteArray(charset(charsetName)))
            val engine = SecretKeyFactory.getInstance(algorithm).generateSecret(k)
            val bytes: ByteArray = data.toByteArray(charset(charsetName))
            val c = Cipher.getInstance(algorithm)
            c.init(Cipher.ENCRYPT_MODE, engine)
            val transform = c.doFinal(bytes)
            Base64.encodeToString(transform, flags)
        } catch (e: Exception) {
            Timber.e(e, "encrypt failed")
            null
        }
    }

    /**
     * Decrypts the passed String (using [key]);
     *
     * @param data The String to decrypt.
     */
    fun decrypt(data: String?): String {
        val result: String? = decryptRaw(key, data)
        if (result != null) {
            if (result.endsWith(salt)) {
                return result.substring(0, result.length - salt.length)
            }
        }
        return ""
    }

    /**
     * Encrypts the passed String (using [key]);
     *
     * @param data The String to encrypt.
     */
    fun encrypt(data: String): String? {
        return encryptRaw(key, data + salt)
    }
}
