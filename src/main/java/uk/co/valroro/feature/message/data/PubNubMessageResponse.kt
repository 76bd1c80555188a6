/*
 * Gson envelope pairing a PubNub payload's type tag with its message.
 */
package uk.co.valroro.feature.message.data

import com.google.gson.annotations.SerializedName

class PubNubMessageResponse(
  @SerializedName("type") val type: String?,
  @SerializedName("object") val obj: MessageDto? = null
)
