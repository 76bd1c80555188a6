/*
 * Holds direct references to the views of the friend feed layout for code that shows another
 * member's profile and wall. Either inflate overload creates the tree from
 * R.layout.fragment_friend_feed_legacy and passes its root to bind. bind casts the root to
 * LinearLayout and collects thirteen child views by id into final fields through the private
 * constructor. The binding stays tied to that one tree for its lifetime.
 */
package uk.co.valroro.feature.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.AppBarLayout;

import uk.co.valroro.feature.post.R;
import uk.co.valroro.feature.post.ui.accountfeed.FollowButtonOverlay;
import uk.co.valroro.feature.post.ui.widgets.account.BadgesSectionWidget;
import uk.co.valroro.feature.post.ui.widgets.account.CustomFieldsWidget;
import uk.co.valroro.lib.design.member.MemberAvatarView;
import uk.co.valroro.lib.design.member.ProfileHeaderNumbers;

/**
 * View binding of layout/fragment_friend_feed_legacy (the legacy friend feed).
 */
public final class LegacyFragmentFriendFeedBinding implements ViewBinding {
  /**
   * The layout's top view as given to bind, exposed through getRoot; no id lookup is involved in
   * obtaining it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout accountAppBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MemberAvatarView avatar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView menuButton;

  @NonNull
  public final ProfileHeaderNumbers profileNumbers;

  @NonNull
  public final Button followButton;

  @NonNull
  public final FollowButtonOverlay buttonFollowOverlay;

  @NonNull
  public final TextView labelSendMessage;

  @NonNull
  public final BadgesSectionWidget badgesSectionWidget;

  @NonNull
  public final CustomFieldsWidget customFieldsWidget;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView wallListViewRecycler;

  /**
   * Reachable only through bind, which fills every parameter from a single view tree in
   * declaration order.
   */
  private LegacyFragmentFriendFeedBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout accountAppBar, @NonNull Toolbar toolbar, @NonNull MemberAvatarView avatar, @NonNull TextView nameText, @NonNull ImageView menuButton, @NonNull ProfileHeaderNumbers profileNumbers, @NonNull Button followButton, @NonNull FollowButtonOverlay buttonFollowOverlay, @NonNull TextView labelSendMessage, @NonNull BadgesSectionWidget badgesSectionWidget, @NonNull CustomFieldsWidget customFieldsWidget, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView wallListViewRecycler) {
    this.rootView = rootView;
    this.accountAppBar = accountAppBar;
    this.toolbar = toolbar;
    this.avatar = avatar;
    this.nameText = nameText;
    this.menuButton = menuButton;
    this.profileNumbers = profileNumbers;
    this.followButton = followButton;
    this.buttonFollowOverlay = buttonFollowOverlay;
    this.labelSendMessage = labelSendMessage;
    this.badgesSectionWidget = badgesSectionWidget;
    this.customFieldsWidget = customFieldsWidget;
    this.swipeRefresh = swipeRefresh;
    this.wallListViewRecycler = wallListViewRecycler;
  }

  /**
   * Returns LinearLayout rather than plain View, so callers get the root's concrete type without a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root's layout_ attributes are not turned into layout params; whoever
   * attaches the view must supply them.
   */
  @NonNull
  public static LegacyFragmentFriendFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot fixed to false, so LayoutInflater returns the new root instead of
   * the parent, while a non-null parent still shapes the root's layout params. The attachToParent
   * flag then decides whether the root is added to parent.
   */
  @NonNull
  public static LegacyFragmentFriendFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_friend_feed_legacy, parent, false);
    // Attaching manually, after inflation, keeps root as the LinearLayout that bind expects,
    // rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the LinearLayout root of this layout and throws ClassCastException for any other root
   * type. The thirteen lookups search the whole tree under rootView. A view found under an id but
   * of another class also fails its cast. Field names follow the ids, for example avatar from
   * R.id.avatar and profileNumbers from R.id.profileNumbers.
   */
  @NonNull
  public static LegacyFragmentFriendFeedBinding bind(@NonNull View rootView) {
    return new LegacyFragmentFriendFeedBinding((LinearLayout) rootView,
        (AppBarLayout) rootView.findViewById(R.id.accountAppBar),
        (Toolbar) rootView.findViewById(R.id.toolbar),
        (MemberAvatarView) rootView.findViewById(R.id.avatar),
        (TextView) rootView.findViewById(R.id.nameText),
        (ImageView) rootView.findViewById(R.id.menuButton),
        (ProfileHeaderNumbers) rootView.findViewById(R.id.profileNumbers),
        (Button) rootView.findViewById(R.id.followButton),
        (FollowButtonOverlay) rootView.findViewById(R.id.buttonFollowOverlay),
        (TextView) rootView.findViewById(R.id.labelSendMessage),
        (BadgesSectionWidget) rootView.findViewById(R.id.badgesSectionWidget),
        (CustomFieldsWidget) rootView.findViewById(R.id.customFieldsWidget),
        (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefresh),
        (RecyclerView) rootView.findViewById(R.id.wallListViewRecycler));
  }
}
