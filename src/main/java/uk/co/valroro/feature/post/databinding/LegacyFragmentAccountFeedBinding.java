/*
 * Holds direct references to the views of the inflated account feed layout, so callers read fields
 * instead of looking views up by id. Both inflate overloads build the tree from
 * R.layout.fragment_account_feed_legacy and pass its root to bind. bind casts the root to
 * FrameLayout, finds the fourteen child views once, and hands them all to the private constructor.
 * The fields are final, so a binding always points at the tree it was built from, and a fresh
 * inflation needs a fresh binding.
 */
package uk.co.valroro.feature.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import uk.co.valroro.feature.post.R;
import uk.co.valroro.feature.post.ui.widgets.account.BadgesSectionWidget;
import uk.co.valroro.feature.post.ui.widgets.account.CustomFieldsWidget;
import uk.co.valroro.lib.design.member.MemberAvatarView;
import uk.co.valroro.lib.design.member.ProfileHeaderNumbers;

/**
 * View binding of layout/fragment_account_feed_legacy (the legacy account feed).
 */
public final class LegacyFragmentAccountFeedBinding implements ViewBinding {
  /**
   * The top view of the layout, returned by getRoot; it is the view passed to bind itself, not a
   * child found by id.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout accountAppBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MemberAvatarView accountAvatar;

  @NonNull
  public final ProgressBar imageProgressBar;

  @NonNull
  public final ImageView editAvatarButton;

  @NonNull
  public final TextView accountName;

  @NonNull
  public final ProfileHeaderNumbers profileHeaderNumbers;

  @NonNull
  public final TextView bookmarksSeeAll;

  @NonNull
  public final RecyclerView bookmarksList;

  @NonNull
  public final BadgesSectionWidget badgesSectionWidget;

  @NonNull
  public final CustomFieldsWidget customFieldsWidget;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView wallListViewRecycler;

  @NonNull
  public final FloatingActionButton floatingButton;

  /**
   * Private, so instances come only from bind, which supplies the arguments in this parameter
   * order.
   */
  private LegacyFragmentAccountFeedBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout accountAppBar, @NonNull Toolbar toolbar, @NonNull MemberAvatarView accountAvatar, @NonNull ProgressBar imageProgressBar, @NonNull ImageView editAvatarButton, @NonNull TextView accountName, @NonNull ProfileHeaderNumbers profileHeaderNumbers, @NonNull TextView bookmarksSeeAll, @NonNull RecyclerView bookmarksList, @NonNull BadgesSectionWidget badgesSectionWidget, @NonNull CustomFieldsWidget customFieldsWidget, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView wallListViewRecycler, @NonNull FloatingActionButton floatingButton) {
    this.rootView = rootView;
    this.accountAppBar = accountAppBar;
    this.toolbar = toolbar;
    this.accountAvatar = accountAvatar;
    this.imageProgressBar = imageProgressBar;
    this.editAvatarButton = editAvatarButton;
    this.accountName = accountName;
    this.profileHeaderNumbers = profileHeaderNumbers;
    this.bookmarksSeeAll = bookmarksSeeAll;
    this.bookmarksList = bookmarksList;
    this.badgesSectionWidget = badgesSectionWidget;
    this.customFieldsWidget = customFieldsWidget;
    this.swipeRefresh = swipeRefresh;
    this.wallListViewRecycler = wallListViewRecycler;
    this.floatingButton = floatingButton;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to FrameLayout, so callers that need the
   * concrete type do not have to cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment, so LayoutInflater does not apply the root's
   * layout_ attributes, and the caller must give the view layout params when it adds it somewhere.
   */
  @NonNull
  public static LegacyFragmentAccountFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false to LayoutInflater, so that call returns the inflated root rather than the
   * parent, and the parent only supplies layout params for the root. When attachToParent is true,
   * the root is added afterwards by hand, which needs a non-null parent.
   */
  @NonNull
  public static LegacyFragmentAccountFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_account_feed_legacy, parent, false);
    // Adding the view after inflation keeps root pointing at the layout's own top view, which is
    // what bind must receive to cast it to FrameLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts rootView to FrameLayout, so a root of another type throws ClassCastException. Each
   * findViewById searches rootView and its descendants for the id, and each cast fails the same
   * way if the view found has a different type. It works on any tree built from this layout,
   * whether inflate just created it or it came from elsewhere.
   */
  @NonNull
  public static LegacyFragmentAccountFeedBinding bind(@NonNull View rootView) {
    return new LegacyFragmentAccountFeedBinding((FrameLayout) rootView,
        (AppBarLayout) rootView.findViewById(R.id.accountAppBar),
        (Toolbar) rootView.findViewById(R.id.toolbar),
        (MemberAvatarView) rootView.findViewById(R.id.accountAvatar),
        (ProgressBar) rootView.findViewById(R.id.imageProgressBar),
        (ImageView) rootView.findViewById(R.id.editAvatarButton),
        (TextView) rootView.findViewById(R.id.accountName),
        (ProfileHeaderNumbers) rootView.findViewById(R.id.profileHeaderNumbers),
        (TextView) rootView.findViewById(R.id.bookmarksSeeAll),
        (RecyclerView) rootView.findViewById(R.id.bookmarksList),
        (BadgesSectionWidget) rootView.findViewById(R.id.badgesSectionWidget),
        (CustomFieldsWidget) rootView.findViewById(R.id.customFieldsWidget),
        (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefresh),
        (RecyclerView) rootView.findViewById(R.id.wallListViewRecycler),
        (FloatingActionButton) rootView.findViewById(R.id.floatingButton));
  }
}
