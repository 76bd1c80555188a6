/*
 * Binds the home feed layout: a FrameLayout root holding a toolbar, a pull-to-refresh container,
 * the post list and a floating action button. inflate creates the tree from
 * R.layout.fragment_home_legacy, and bind casts the root and finds the four children by id.
 */
package uk.co.valroro.feature.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import uk.co.valroro.feature.post.R;

/**
 * View binding of layout/fragment_home_legacy.
 */
public final class LegacyFragmentHomeBinding implements ViewBinding {
  /**
   * The FrameLayout handed to bind, which is the layout's own top view; getRoot returns it as is.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView wallListViewRecycler;

  @NonNull
  public final FloatingActionButton floatingButton;

  private LegacyFragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull Toolbar toolbar, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView wallListViewRecycler, @NonNull FloatingActionButton floatingButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.swipeRefresh = swipeRefresh;
    this.wallListViewRecycler = wallListViewRecycler;
    this.floatingButton = floatingButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes are not applied and the caller
   * must set layout params when it attaches the view.
   */
  @NonNull
  public static LegacyFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * LayoutInflater is always called with attachToRoot false so it returns the new FrameLayout. The
   * optional parent still supplies layout params, and the root is added to it only when
   * attachToParent is true.
   */
  @NonNull
  public static LegacyFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_legacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a FrameLayout root, otherwise it throws ClassCastException. The four lookups search
   * every descendant of rootView, and the floating action button is found under
   * R.id.floatingButton.
   */
  @NonNull
  public static LegacyFragmentHomeBinding bind(@NonNull View rootView) {
    return new LegacyFragmentHomeBinding((FrameLayout) rootView,
        (Toolbar) rootView.findViewById(R.id.toolbar),
        (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefresh),
        (RecyclerView) rootView.findViewById(R.id.wallListViewRecycler),
        (FloatingActionButton) rootView.findViewById(R.id.floatingButton));
  }
}

