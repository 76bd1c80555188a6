/*
 * Binds the sort button layout, a FrameLayout root holding one Button, to typed fields; inflate
 * builds the tree and bind finds the button by id.
 */
package uk.co.valroro.feature.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import uk.co.valroro.feature.post.R;

/**
 * View binding of layout/item_hottest_latest_btn.
 */
public final class ItemHottestLatestBtnBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button sortButton;

  private ItemHottestLatestBtnBinding(@NonNull FrameLayout rootView, @NonNull Button sortButton) {
    this.rootView = rootView;
    this.sortButton = sortButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHottestLatestBtnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHottestLatestBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only lends layout params here; the optional attach below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_hottest_latest_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHottestLatestBtnBinding bind(@NonNull View rootView) {
    // The root must be a FrameLayout and the view under sortButton a Button, or the casts throw
    // ClassCastException.
    return new ItemHottestLatestBtnBinding((FrameLayout) rootView,
        (Button) rootView.findViewById(R.id.sortButton));
  }
}
