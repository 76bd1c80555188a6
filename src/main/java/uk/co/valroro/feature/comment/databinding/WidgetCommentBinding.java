/*
 * Binds the widget_comment row, a linear layout with twelve child views. They are the avatar,
 * author name, time, menu button, text, image, video, sticker, link, and the like, reply and
 * replies buttons. Each is looked up by id once and held as a public final field for a row to
 * fill. inflate creates the view, optionally adds it to a parent, and hands it to bind. bind
 * checks the children in a fixed order and throws on the first one it cannot find. The throw means
 * a layout change that drops or renames an id fails at bind time, not later when a field is used.
 */
package uk.co.valroro.feature.comment.databinding;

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
import uk.co.valroro.feature.comment.R;

/** View binding of widget_comment (one comment row). */
public final class WidgetCommentBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so changing the layout's root type makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every field below is non-null because bind constructs the binding only after all twelve
   * lookups succeed.
   */
  @NonNull
  public final ImageView commentAvatar;

  @NonNull
  public final TextView commentAuthorName;

  @NonNull
  public final TextView commentTime;

  @NonNull
  public final ImageView commentMenuButton;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final ImageView commentImage;

  @NonNull
  public final ImageView commentVideo;

  @NonNull
  public final ImageView commentSticker;

  @NonNull
  public final TextView commentLink;

  @NonNull
  public final TextView commentLikeButton;

  @NonNull
  public final TextView commentReplyButton;

  @NonNull
  public final TextView commentRepliesButton;

  /**
   * The constructor is private, so instances come only from bind, and the non-null guarantee holds
   * for each field.
   */
  private WidgetCommentBinding(@NonNull LinearLayout rootView, @NonNull ImageView commentAvatar, @NonNull TextView commentAuthorName, @NonNull TextView commentTime, @NonNull ImageView commentMenuButton, @NonNull TextView commentText, @NonNull ImageView commentImage, @NonNull ImageView commentVideo, @NonNull ImageView commentSticker, @NonNull TextView commentLink, @NonNull TextView commentLikeButton, @NonNull TextView commentReplyButton, @NonNull TextView commentRepliesButton) {
    this.rootView = rootView;
    this.commentAvatar = commentAvatar;
    this.commentAuthorName = commentAuthorName;
    this.commentTime = commentTime;
    this.commentMenuButton = commentMenuButton;
    this.commentText = commentText;
    this.commentImage = commentImage;
    this.commentVideo = commentVideo;
    this.commentSticker = commentSticker;
    this.commentLink = commentLink;
    this.commentLikeButton = commentLikeButton;
    this.commentReplyButton = commentReplyButton;
    this.commentRepliesButton = commentRepliesButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the row's top view, which the caller adds to a list or container.
    return rootView;
  }

  @NonNull
  public static WidgetCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_* attributes on the row's root are ignored until some container adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The row is inflated unattached and then added by hand, so the parent's layout params still
    // apply to it.
    View root = inflater.inflate(R.layout.widget_comment, parent, false);
    if (attachToParent) {
      // This throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCommentBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after a break it names the view that
    // was missing.
    int id;
    // Each null lookup leaves this labeled block early and skips the constructor call.
    missingId: {
      id = R.id.commentAvatar;
      // findChildViewById searches the root's descendants, not the root view itself.
      ImageView commentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (commentAvatar == null) {
        break missingId;
      }
      id = R.id.commentAuthorName;
      TextView commentAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (commentAuthorName == null) {
        break missingId;
      }
      id = R.id.commentTime;
      TextView commentTime = ViewBindings.findChildViewById(rootView, id);
      if (commentTime == null) {
        break missingId;
      }
      id = R.id.commentMenuButton;
      ImageView commentMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (commentMenuButton == null) {
        break missingId;
      }
      id = R.id.commentText;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }
      id = R.id.commentImage;
      ImageView commentImage = ViewBindings.findChildViewById(rootView, id);
      if (commentImage == null) {
        break missingId;
      }
      id = R.id.commentVideo;
      ImageView commentVideo = ViewBindings.findChildViewById(rootView, id);
      if (commentVideo == null) {
        break missingId;
      }
      // The lookup order decides only which id the error reports. If both commentVideo and
      // commentLink are missing, the error names commentVideo, because it is checked first.
      id = R.id.commentSticker;
      ImageView commentSticker = ViewBindings.findChildViewById(rootView, id);
      if (commentSticker == null) {
        break missingId;
      }
      id = R.id.commentLink;
      TextView commentLink = ViewBindings.findChildViewById(rootView, id);
      if (commentLink == null) {
        break missingId;
      }
      id = R.id.commentLikeButton;
      TextView commentLikeButton = ViewBindings.findChildViewById(rootView, id);
      if (commentLikeButton == null) {
        break missingId;
      }
      id = R.id.commentReplyButton;
      TextView commentReplyButton = ViewBindings.findChildViewById(rootView, id);
      if (commentReplyButton == null) {
        break missingId;
      }
      id = R.id.commentRepliesButton;
      TextView commentRepliesButton = ViewBindings.findChildViewById(rootView, id);
      if (commentRepliesButton == null) {
        break missingId;
      }
      // This is reached only when all twelve views were found, and it fixes the constructor
      // argument order.
      return new WidgetCommentBinding((LinearLayout) rootView, commentAvatar, commentAuthorName, commentTime, commentMenuButton, commentText, commentImage, commentVideo, commentSticker, commentLink, commentLikeButton, commentReplyButton, commentRepliesButton);
    }
    // getResourceName turns the failed numeric id into a readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
