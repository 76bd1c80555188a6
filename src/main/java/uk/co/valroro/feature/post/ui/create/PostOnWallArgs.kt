/*
 * Carries, as a Parcelable, the arguments for creating a wall post: the group key, an optional
 * post or live stream id, and reveal coordinates. create sets the coordinates from the center of a
 * given view.
 */
package uk.co.valroro.feature.post.ui.create

import android.os.Parcelable
import android.view.View
import kotlinx.parcelize.Parcelize
import kotlin.math.roundToInt

@Parcelize
data class PostOnWallArgs(
  val groupKey: String,
  val postId: String? = null,
  val liveStreamId: String? = null,
  val revealX: Int = 0,
  val revealY: Int = 0
) : Parcelable {
  companion object {
    fun create(
      view: View,
      groupKey: String,
      postId: String? = null
    ): PostOnWallArgs {
      val center = centerOf(view)
      return PostOnWallArgs(
        groupKey = groupKey,
        revealX = center.first,
        revealY = center.second,
        postId = postId
      )
    }

    private fun centerOf(view: View): Pair<Int, Int> {
      // view.width / 2 is integer division, added to view.x in the parent's coordinates: x = 10.4
      // and width 101 give 10.4 + 50 = 60.4, which rounds to 60.
      val x = (view.x + view.width / 2).roundToInt()
      val y = (view.y + view.height / 2).roundToInt()
      return Pair(first = x, second = y)
    }
  }
}
