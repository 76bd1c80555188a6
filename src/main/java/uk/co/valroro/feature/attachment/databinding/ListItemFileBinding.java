/*
 * Holds the views of one file card for FileViewHolder. inflate builds the layout and passes it to
 * bind, which casts the root and finds the name, type, remove and progress views by id.
 */
package uk.co.valroro.feature.attachment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;

import uk.co.valroro.R;

/**
 * View binding of layout/list_item_file.
 */
public final class ListItemFileBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView fileCard;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextView fileType;

  @NonNull
  public final ImageView fileRemove;

  @NonNull
  public final ProgressBar fileProgress;

  private ListItemFileBinding(@NonNull MaterialCardView rootView, @NonNull TextView fileName, @NonNull TextView fileType, @NonNull ImageView fileRemove, @NonNull ProgressBar fileProgress) {
    this.rootView = rootView;
    // fileCard is the root itself, so the click listener FileViewHolder sets on it covers the
    // whole card.
    this.fileCard = rootView;
    this.fileName = fileName;
    this.fileType = fileType;
    this.fileRemove = fileRemove;
    this.fileProgress = fileProgress;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only for its layout params; addView follows only when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFileBinding bind(@NonNull View rootView) {
    // A root that is not a MaterialCardView fails the cast here.
    return new ListItemFileBinding((MaterialCardView) rootView,
        (TextView) rootView.findViewById(R.id.file_name),
        (TextView) rootView.findViewById(R.id.file_type),
        (ImageView) rootView.findViewById(R.id.file_remove),
        (ProgressBar) rootView.findViewById(R.id.file_progress));
  }
}
