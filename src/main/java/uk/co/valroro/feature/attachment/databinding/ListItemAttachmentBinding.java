/*
 * Holds the views of one attachment card so a holder such as MediaViewHolder can reach them
 * without searching again. inflate builds the layout and hands it to bind, which casts the root
 * and finds its four child views by id.
 */
package uk.co.valroro.feature.attachment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;

import uk.co.valroro.R;

/**
 * View binding of layout/list_item_attachment.
 */
public final class ListItemAttachmentBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView attachmentCard;

  @NonNull
  public final ImageView attachmentImage;

  @NonNull
  public final ImageView attachmentPlay;

  @NonNull
  public final ImageView attachmentRemove;

  @NonNull
  public final ProgressBar attachmentProgress;

  private ListItemAttachmentBinding(@NonNull MaterialCardView rootView, @NonNull ImageView attachmentImage, @NonNull ImageView attachmentPlay, @NonNull ImageView attachmentRemove, @NonNull ProgressBar attachmentProgress) {
    this.rootView = rootView;
    // The card and the root are the same view, so styling or click listeners set on attachmentCard
    // act on the whole item.
    this.attachmentCard = rootView;
    this.attachmentImage = attachmentImage;
    this.attachmentPlay = attachmentPlay;
    this.attachmentRemove = attachmentRemove;
    this.attachmentProgress = attachmentProgress;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for its layout params and is not attached here. It is added below
    // only when asked, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAttachmentBinding bind(@NonNull View rootView) {
    // The root must be a MaterialCardView, or the cast throws.
    return new ListItemAttachmentBinding((MaterialCardView) rootView,
        (ImageView) rootView.findViewById(R.id.attachment_image),
        (ImageView) rootView.findViewById(R.id.attachment_play),
        (ImageView) rootView.findViewById(R.id.attachment_remove),
        (ProgressBar) rootView.findViewById(R.id.attachment_progress));
  }
}
