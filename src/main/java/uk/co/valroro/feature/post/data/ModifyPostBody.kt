package uk.co.valroro.feature.post.data

import com.google.gson.annotations.SerializedName
import javax.inject.Inject
import uk.co.valroro.feature.post.domain.CreatePostOptions
import uk.co.valroro.feature.post.domain.UpdatePostOptions

/** The body sent to create or edit a post. */
data class ModifyPostBody(
    @SerializedName("wall") val wall: String? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("scheduled_at") val scheduledAt: String? = null,
) {
    class Mapper @Inject constructor() {

        fun map(options: CreatePostOptions): ModifyPostBody =
            ModifyPostBody(options.wall, options.content, options.scheduledAt)

        /** An edit never moves the post to another wall. */
        fun map(options: UpdatePostOptions): ModifyPostBody =
            ModifyPostBody(content = options.content, scheduledAt = options.scheduledAt)
    }
}
