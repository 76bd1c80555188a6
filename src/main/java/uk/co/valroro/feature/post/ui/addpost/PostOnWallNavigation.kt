/*
 * Declares how the post-on-wall screen is opened from a view, with an optional callback that
 * receives a group key, plus the bundle keys used for its fragment result.
 */
package uk.co.valroro.feature.post.ui.addpost

import android.view.View
import uk.co.valroro.feature.post.ui.create.PostOnWallArgs

interface PostOnWallNavigation {
    fun openPostOnWall(
        containerView: View,
        data: PostOnWallArgs,
        onResult: ((groupKey: String?) -> Unit)?
    )

    companion object {
        const val GROUP_KEY_ARG = "group_key"
        const val POST_CHANGE_RESULT_KEY = "on_post_change"
    }
}
