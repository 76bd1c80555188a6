/*
 * Carries one email string, serialized by Gson under the email key.
 */
package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

data class ChangeDisplayEmailRequestDto(@SerializedName("email") val email: String)
