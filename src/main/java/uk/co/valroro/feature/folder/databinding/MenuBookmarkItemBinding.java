/*
 * Binds the bookmark menu item's layout to typed fields. inflate inflates menu_bookmark_item with
 * no parent and hands its root to bind. bind looks up the check box and the progress view by id,
 * and builds the binding only when both are found. Otherwise it throws, naming the first id it
 * could not find.
 */
package uk.co.valroro.feature.folder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uk.co.valroro.feature.folder.R;
import uk.co.valroro.feature.post.ui.video.ProgressLikeButton;

/** View binding of menu_bookmark_item: the bookmark toggle's check box and its progress view. */
public final class MenuBookmarkItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox bookmarkCheckBox;

  @NonNull
  public final ProgressLikeButton bookmarkProgress;

  private MenuBookmarkItemBinding(@NonNull FrameLayout rootView, @NonNull CheckBox bookmarkCheckBox,
      @NonNull ProgressLikeButton bookmarkProgress) {
    this.rootView = rootView;
    this.bookmarkCheckBox = bookmarkCheckBox;
    this.bookmarkProgress = bookmarkProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuBookmarkItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is not attached; the caller adds
    // it.
    return bind(inflater.inflate(R.layout.menu_bookmark_item, null, false));
  }

  @NonNull
  public static MenuBookmarkItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that was not found.
    missingId: {
      id = R.id.bookmarkCheckBox;
      CheckBox bookmarkCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkCheckBox == null) {
        break missingId;
      }
      id = R.id.bookmarkProgress;
      ProgressLikeButton bookmarkProgress = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkProgress == null) {
        break missingId;
      }
      // The root must be a FrameLayout; any other root fails this cast.
      return new MenuBookmarkItemBinding((FrameLayout) rootView, bookmarkCheckBox, bookmarkProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
