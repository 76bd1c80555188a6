/*
 * Binds the scheduled posts button layout, a FrameLayout root holding one Button, to typed fields;
 * inflate builds the tree and bind finds the button by id.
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
 * View binding of layout/item_scheduled_posts_btn.
 */
public final class ItemScheduledPostsBtnBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button scheduledPostsButton;

  private ItemScheduledPostsBtnBinding(@NonNull FrameLayout rootView, @NonNull Button scheduledPostsButton) {
    this.rootView = rootView;
    this.scheduledPostsButton = scheduledPostsButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduledPostsBtnBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduledPostsBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater does not attach; the attach below runs only when asked and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_scheduled_posts_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduledPostsBtnBinding bind(@NonNull View rootView) {
    // Casts the root to FrameLayout and the view under scheduledPostsButton to Button; another
    // class in either place throws ClassCastException.
    return new ItemScheduledPostsBtnBinding((FrameLayout) rootView,
        (Button) rootView.findViewById(R.id.scheduledPostsButton));
  }
}
