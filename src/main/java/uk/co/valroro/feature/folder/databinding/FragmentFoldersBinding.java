/*
 * Finds the ComposeView by id in an inflated root and keeps both. bind is the only factory, and it
 * fails at once when the view is absent.
 */
package uk.co.valroro.feature.folder.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uk.co.valroro.feature.folder.R;

/** View binding of fragment_folders: a frame holding the folders screen's ComposeView. */
public final class FragmentFoldersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView composeView;

  private FragmentFoldersBinding(@NonNull FrameLayout rootView, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFoldersBinding bind(@NonNull View rootView) {
    // With only one view there is no labelled block; this single lookup reports its own id when it
    // misses.
    ComposeView composeView = ViewBindings.findChildViewById(rootView, R.id.composeView);
    if (composeView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.composeView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // A root that is not a FrameLayout fails this cast with ClassCastException.
    return new FragmentFoldersBinding((FrameLayout) rootView, composeView);
  }
}
