/*
 * Encrypts and decrypts strings with DES. The cipher key comes from the UTF-8 bytes of the key
 * given at construction, and the ciphertext is carried as Base64 text. encrypt appends the salt
 * before encrypting, and decrypt accepts a plaintext only if it still ends with that salt, which
 * it then strips. The private raw methods do the cipher work and turn any failure into null. The
 * public methods pass that null on or map it to an empty string.
 */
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
            // DESKeySpec uses the first 8 key bytes and throws for fewer, so a key shorter than 8
            // UTF-8 bytes makes every call return null.
            val keySpec = DESKeySpec(key.toByteArray(charset(charsetName)))
            val secretKey = SecretKeyFactory.getInstance(algorithm).generateSecret(keySpec)
            val cipher = Cipher.getInstance(algorithm)
            cipher.init(Cipher.DECRYPT_MODE, secretKey)
            String(cipher.doFinal(decode))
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
            val keySpec = DESKeySpec(key.toByteArray(charset(charsetName)))
            val secretKey = SecretKeyFactory.getInstance(algorithm).generateSecret(keySpec)
            val bytes: ByteArray = data.toByteArray(charset(charsetName))
            val cipher = Cipher.getInstance(algorithm)
            cipher.init(Cipher.ENCRYPT_MODE, secretKey)
            val transform = cipher.doFinal(bytes)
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
                // With salt "xy", a decrypted "abcxy" returns "abc". A null result or one missing
                // the suffix falls through to an empty string, so callers cannot tell a failure
                // from an encrypted empty string.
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
