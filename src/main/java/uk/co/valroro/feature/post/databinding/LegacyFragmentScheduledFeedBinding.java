/*
 * Binds the scheduled feed layout, whose root is a CoordinatorLayout holding a toolbar, a
 * pull-to-refresh container and a list. inflate creates the tree from
 * R.layout.legacy_fragment_scheduled_feed, and bind casts the root and looks the three children up
 * once.
 */
package uk.co.valroro.feature.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import uk.co.valroro.feature.post.R;

/**
 * View binding of layout/legacy_fragment_scheduled_feed.
 */
public final class LegacyFragmentScheduledFeedBinding implements ViewBinding {
  /**
   * The CoordinatorLayout passed to bind; getRoot returns this same instance.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Found under R.id.recyclerView, not under R.id.wallListViewRecycler as the lists in the other
   * feed bindings are.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private LegacyFragmentScheduledFeedBinding(@NonNull CoordinatorLayout rootView, @NonNull Toolbar toolbar, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not applied until the view is attached with
   * params.
   */
  @NonNull
  public static LegacyFragmentScheduledFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false so the CoordinatorLayout itself is returned. A
   * non-null parent still supplies layout params, and the root is added to it only on request.
   */
  @NonNull
  public static LegacyFragmentScheduledFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.legacy_fragment_scheduled_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException unless rootView is a CoordinatorLayout and each view found under
   * these ids has the declared type.
   */
  @NonNull
  public static LegacyFragmentScheduledFeedBinding bind(@NonNull View rootView) {
    return new LegacyFragmentScheduledFeedBinding((CoordinatorLayout) rootView,
        (Toolbar) rootView.findViewById(R.id.toolbar),
        (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefresh),
        (RecyclerView) rootView.findViewById(R.id.recyclerView));
  }
}
