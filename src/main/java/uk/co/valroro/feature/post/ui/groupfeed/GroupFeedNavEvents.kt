/*
 * Holds navigation callbacks for the group feed, each a replaceable lambda defaulting to a no-op,
 * so events without a handler do nothing.
 */
package uk.co.valroro.feature.post.ui.groupfeed

import androidx.compose.runtime.Stable

@Stable
class GroupFeedNavEvents {
  var onCreatePost: () -> Unit = {}
  var onShowProfile: (String) -> Unit = {}
  var onGroupSelected: (String) -> Unit = {}
  var onScheduledPostsClick: () -> Unit = {}
  var onGroupInfo: () -> Unit = {}
  var onBackClick: () -> Unit = {}
  var onSettings: () -> Unit = {}
  var onMembers: () -> Unit = {}
  var onSearch: () -> Unit = {}
  var onNotifications: () -> Unit = {}
  var onRefresh: () -> Unit = {}
}
