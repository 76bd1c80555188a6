/*
 * The reply to getShareLink: a link, title and text for sharing a post, any of which may be null.
 */
package uk.co.valroro.feature.post.data

import com.google.gson.annotations.SerializedName

class ShareLinkResponseDto(
    @SerializedName("share_link") val shareLink: ShareLinkDto,
) {
    class ShareLinkDto(
        @SerializedName("link") val link: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("text") val text: String? = null,
    )
}
