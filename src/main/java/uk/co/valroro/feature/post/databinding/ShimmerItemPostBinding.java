/*
 * Binds R.layout.shimmer_item_post, a FrameLayout row that exposes only its root and no child
 * views.
 */
package uk.co.valroro.feature.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import uk.co.valroro.feature.post.R;

/**
 * View binding of layout/shimmer_item_post.
 */
public final class ShimmerItemPostBinding implements ViewBinding {
  /**
   * The FrameLayout given to bind, which is all the binding holds.
   */
  @NonNull
  private final FrameLayout rootView;

  private ShimmerItemPostBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerItemPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the FrameLayout is returned, and adds it to parent only
   * when attachToParent is true.
   */
  @NonNull
  public static ShimmerItemPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shimmer_item_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only casts the view, throwing ClassCastException for a root that is not a FrameLayout; there
   * are no id lookups.
   */
  @NonNull
  public static ShimmerItemPostBinding bind(@NonNull View rootView) {
    return new ShimmerItemPostBinding((FrameLayout) rootView);
  }
}

