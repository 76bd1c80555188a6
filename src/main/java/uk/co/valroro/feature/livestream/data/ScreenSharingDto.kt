package uk.co.valroro.feature.livestream.data

import com.google.gson.annotations.SerializedName

/** Body of GET livestreams/{id}/screen_sharing. */
class ScreenSharingDto(
    @SerializedName("uid") val uid: Int = 0,
)
