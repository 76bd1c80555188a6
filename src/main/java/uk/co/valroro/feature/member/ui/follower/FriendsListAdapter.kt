/*
 * Endless-list adapter for friends that uses the caller's item layout with a fixed header and
 * footer, and turns every item view into a FriendListViewHolder that shares the theme drawables
 * and click callback.
 */
package uk.co.valroro.feature.member.ui.follower

import android.view.View
import uk.co.valroro.adapter.BaseEndlessListAdapter2
import uk.co.valroro.adapter.BaseEndlessListViewHolder2
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.account.domain.FriendContext
import uk.co.valroro.feature.member.R
import uk.co.valroro.theme.ThemeDrawables

class FriendsListAdapter(
    private val themeDrawables: ThemeDrawables.Family,
    itemLayoutId: Int,
    // xxx can we use better type for onClick?
    val onClick: (Friend, Int) -> Unit
) : BaseEndlessListAdapter2<FriendContext, Void>(
    itemLayout = itemLayoutId,
    footerLayout = R.layout.friends_list_footer,
    headerLayouts = arrayListOf(R.layout.friends_list_header)
) {

  override fun createCustomViewHolder(
      view: View,
      itemLayoutId: Int
  ): BaseEndlessListViewHolder2<FriendContext, Void> {
    // The itemLayoutId argument is not used, so the layout id never changes which holder is built.
    return FriendListViewHolder(view, themeDrawables, onClick)
  }
}
