/*
 * Binding for the empty bookmark list's placeholder. Its root is a FrameLayout with no child views
 * bound, so bind only casts the root.
 */
package uk.co.valroro.feature.bookmark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import uk.co.valroro.feature.bookmark.R;

/** View binding of empty_bookmarks_placeholder: the empty bookmark list's placeholder. */
public final class EmptyBookmarksPlaceholderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private EmptyBookmarksPlaceholderBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyBookmarksPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only its layout params here; the view is added to it below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.empty_bookmarks_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyBookmarksPlaceholderBinding bind(@NonNull View rootView) {
    // Throws if the root is not a FrameLayout.
    return new EmptyBookmarksPlaceholderBinding((FrameLayout) rootView);
  }
}
