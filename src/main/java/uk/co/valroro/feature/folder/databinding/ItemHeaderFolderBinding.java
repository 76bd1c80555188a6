/*
 * Inflates item_header_folder, or wraps one already inflated, and holds its image, title and
 * description views under a LinearLayout root. Both inflate overloads end in bind, which looks up
 * each view by id.
 */
package uk.co.valroro.feature.folder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uk.co.valroro.feature.folder.R;

/** View binding of item_header_folder. */
public final class ItemHeaderFolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView secondaryImage;

  @NonNull
  public final TextView articleTitle;

  @NonNull
  public final TextView description;

  private ItemHeaderFolderBinding(@NonNull LinearLayout rootView, @NonNull ImageView secondaryImage, @NonNull TextView articleTitle, @NonNull TextView description) {
    this.rootView = rootView;
    this.secondaryImage = secondaryImage;
    this.articleTitle = articleTitle;
    this.description = description;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the layout parameters the layout file gives its root are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout parameters and nothing is attached here. Attaching
    // through addView keeps the returned view the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.item_header_folder, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderFolderBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labelled block with id set to the view it missed, for
    // the error message.
    missingId: {
      id = R.id.secondaryImage;
      ImageView secondaryImage = ViewBindings.findChildViewById(rootView, id);
      if (secondaryImage == null) {
        break missingId;
      }
      id = R.id.articleTitle;
      TextView articleTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleTitle == null) {
        break missingId;
      }
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }
      return new ItemHeaderFolderBinding((LinearLayout) rootView, secondaryImage, articleTitle, description);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
