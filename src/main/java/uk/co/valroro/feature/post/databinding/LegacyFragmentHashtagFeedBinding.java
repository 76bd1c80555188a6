/*
 * Gives typed access to the hashtag feed layout: a toolbar, a pull-to-refresh container and the
 * list of posts. inflate builds the tree from R.layout.fragment_legacy_hashtag_feed and bind casts
 * the LinearLayout root and finds the three children by id.
 */
package uk.co.valroro.feature.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import uk.co.valroro.feature.post.R;

/**
 * View binding of layout/fragment_legacy_hashtag_feed.
 */
public final class LegacyFragmentHashtagFeedBinding implements ViewBinding {
  /**
   * The LinearLayout that bind received, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Found under R.id.swipeRefreshLayout, whereas the other feed bindings here look their refresh
   * container up under R.id.swipeRefresh.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView wallListViewRecycler;

  private LegacyFragmentHashtagFeedBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView wallListViewRecycler) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.wallListViewRecycler = wallListViewRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root's layout_ attributes are not applied until the view is added with
   * params of its own.
   */
  @NonNull
  public static LegacyFragmentHashtagFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to LayoutInflater so the inflated root, not the parent, comes back.
   * attachToParent then adds it to parent by hand, which needs parent to be non-null.
   */
  @NonNull
  public static LegacyFragmentHashtagFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_legacy_hashtag_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a LinearLayout or if any view found under these
   * ids has another class.
   */
  @NonNull
  public static LegacyFragmentHashtagFeedBinding bind(@NonNull View rootView) {
    return new LegacyFragmentHashtagFeedBinding((LinearLayout) rootView,
        (Toolbar) rootView.findViewById(R.id.toolbar),
        (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout),
        (RecyclerView) rootView.findViewById(R.id.wallListViewRecycler));
  }
}

