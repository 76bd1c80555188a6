/*
 * Binds the load_more_comments layout, a frame holding a text button and a progress bar. Both
 * children are looked up once by id and kept as fields. inflate creates the view and passes it to
 * bind. bind checks the required children in order and throws on the first one that is absent.
 */
package uk.co.valroro.feature.comment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uk.co.valroro.feature.comment.R;

/** View binding of load_more_comments. */
public final class LoadMoreCommentsBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so a layout with a different root type throws
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView viewPreviousCommentsButton;

  @NonNull
  public final ProgressBar viewPreviousCommentsButtonProgress;

  /**
   * Only bind calls this, after both children are found, so neither field is ever null.
   */
  private LoadMoreCommentsBinding(@NonNull FrameLayout rootView, @NonNull TextView viewPreviousCommentsButton, @NonNull ProgressBar viewPreviousCommentsButtonProgress) {
    this.rootView = rootView;
    this.viewPreviousCommentsButton = viewPreviousCommentsButton;
    this.viewPreviousCommentsButtonProgress = viewPreviousCommentsButtonProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadMoreCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_* attributes on the layout's root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadMoreCommentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated unattached and added by hand afterwards, so the parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.load_more_comments, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadMoreCommentsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view it was looking
    // for. The code after the block reports that id.
    missingId: {
      id = R.id.viewPreviousCommentsButton;
      // findChildViewById searches only the root's descendants, not the root itself.
      TextView viewPreviousCommentsButton = ViewBindings.findChildViewById(rootView, id);
      if (viewPreviousCommentsButton == null) {
        break missingId;
      }
      id = R.id.viewPreviousCommentsButtonProgress;
      ProgressBar viewPreviousCommentsButtonProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewPreviousCommentsButtonProgress == null) {
        break missingId;
      }
      return new LoadMoreCommentsBinding((FrameLayout) rootView, viewPreviousCommentsButton, viewPreviousCommentsButtonProgress);
    }
    // getResourceName turns the missing numeric id into its resource name, and the exception
    // message carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
