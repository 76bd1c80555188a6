/*
 * Row holder for a friends list that shows a friend's display name and a circle-cropped avatar
 * sized to its image view. bind stores the FriendContext that the row click reads, and the click
 * passes that friend and OPEN_PROFILE_ACTION to the onClick supplied by the adapter. Clicks before
 * the first bind do nothing. Views are looked up once through the companion functions and then
 * cached lazily.
 */
package uk.co.valroro.feature.member.ui.follower

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import uk.co.valroro.adapter.BaseEndlessListViewHolder2
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.account.domain.FriendContext
import uk.co.valroro.feature.member.R
import uk.co.valroro.image.drawableTransitionOptions
import uk.co.valroro.theme.ThemeDrawables

class FriendListViewHolder(
    private val root: View,
    private val themeDrawables: ThemeDrawables.Family,
    onClick: (Friend, Int) -> Unit
) : BaseEndlessListViewHolder2<FriendContext, Void>(root) {
  companion object {
    /**
     * Action code passed as the second argument of onClick when the row is tapped.
     */
    const val OPEN_PROFILE_ACTION = 3

    // The lazy view lookups, named for FriendListViewHolderAction (kind 0 and other).
    @JvmStatic
    fun nameViewOf(holder: FriendListViewHolder): TextView = holder.root.findViewById(R.id.friend_name)

    @JvmStatic
    fun avatarViewOf(holder: FriendListViewHolder): ImageView = holder.root.findViewById(R.id.friend_avatar)
  }

  private var friendContext: FriendContext? = null

  private val nameView: TextView
    get() = name

  private val name: TextView by lazy {
    nameViewOf(this)
  }

  private val avatarView: ImageView
    get() = avatar

  private val avatar: ImageView by lazy {
    avatarViewOf(this)
  }

  /**
   * The listener reads friendContext at click time, so a recycled holder reports whichever friend
   * was bound last.
   */
  init {
    root.setOnClickListener {
      friendContext?.let { onClick.invoke(it.friend, OPEN_PROFILE_ACTION) }
    }
  }

  override fun bind(element: FriendContext, holder: Void?) {
    this.friendContext = element
    val friend = element.friend

    nameView.text = friend.displayName
    loadAvatar(friend)
  }

  private fun loadAvatar(friend: Friend) {
    // Without a measured size yet, the image is loaded after the next layout pass
    if (avatarView.measuredHeight == 0 && (!avatarView.isLaidOut || avatarView.isLayoutRequested)) {
      avatarView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            leftWas: Int,
            topWas: Int,
            rightWas: Int,
            bottomWas: Int
        ) {
          // Removing the listener keeps the load from repeating on later layout changes.
          view.removeOnLayoutChangeListener(this)

          val avatar = friend.avatar
          // Picks an avatar version at least as large as the measured view; the URL stays null
          // when the friend has no avatar or no version qualifies.
          val resizedAvatarImage =
              if (avatar == null) null else avatar.findVersionAtLeast(
                  view.measuredWidth.toFloat(),
                  view.measuredHeight.toFloat()
              )
          val avatarUrl = if (avatar == null) null else resizedAvatarImage?.url

          with(Glide.with(avatarView)) {
            // Clearing first cancels any request still running for this recycled view, so an older
            // image cannot land on it; the placeholder covers both loading and error.
            clear(avatarView)
            load(avatarUrl)
                .placeholder(themeDrawables.avatarPlaceholder())
                .error(themeDrawables.avatarPlaceholder())
                .apply(RequestOptions.circleCropTransform())
                .transition(drawableTransitionOptions())
                .into(avatarView)
          }
        }
      })
    } else {
      val avatar = friend.avatar
      val resizedAvatarImage =
          if (avatar == null) null else avatar.findVersionAtLeast(
              avatarView.measuredWidth.toFloat(),
              avatarView.measuredHeight.toFloat()
          )
      val avatarUrl = if (avatar == null) null else resizedAvatarImage?.url

      with(Glide.with(avatarView)) {
        clear(avatarView)
        load(avatarUrl)
            .placeholder(themeDrawables.avatarPlaceholder())
            .error(themeDrawables.avatarPlaceholder())
            .apply(RequestOptions.circleCropTransform())
            .transition(drawableTransitionOptions())
            .into(avatarView)
      }
    }
  }
}
