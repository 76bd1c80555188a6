package uk.co.valroro.feature.post.data

import com.google.gson.annotations.SerializedName
import javax.inject.Inject
import uk.co.valroro.feature.post.domain.PostAttachment

/** A file attached to a post. */
class PostAttachmentDto(
    @SerializedName("id") val id: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("mimetype") val mimetype: String? = null,
    @SerializedName("name") val name: String? = null,
) {
    class Mapper @Inject constructor() {

        /** An attachment missing any of its fields maps to null. */
        fun map(dto: PostAttachmentDto): PostAttachment? {
            return PostAttachment(
                id = dto.id ?: return null,
                url = dto.url ?: return null,
                mimetype = dto.mimetype ?: return null,
                name = dto.name ?: return null,
            )
        }
    }
}
