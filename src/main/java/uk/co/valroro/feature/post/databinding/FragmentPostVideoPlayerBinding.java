/*
 * Binds the video player layout, whose root is a FrameLayout, to fifteen typed fields covering the
 * player, its progress bars, the overlay like button and the share and comment controls. Both
 * inflate overloads inflate the layout and pass its root to bind. bind looks up each child by id
 * in a fixed order and stops at the first one absent, throwing an exception that names it, and the
 * private constructor only stores the found views. getRoot returns the tree that all fields point
 * into.
 */
package uk.co.valroro.feature.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uk.co.valroro.feature.post.R;
import uk.co.valroro.feature.post.ui.video.ProgressLikeButton;

/**
 * View binding of layout/fragment_post_video_player.
 */
public final class FragmentPostVideoPlayerBinding implements ViewBinding {
  /**
   * Not exposed as a public field; callers reach the root only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clPostLayout;

  @NonNull
  public final ImageView ivShareFacebook;

  @NonNull
  public final ImageView ivShareMore;

  @NonNull
  public final ImageView ivShareTwitter;

  /**
   * A custom view type; bind assigns the lookup to this type, so a view of another class under
   * overlay_like_button fails with ClassCastException rather than being reported as missing.
   */
  @NonNull
  public final ProgressLikeButton overlayLikeButton;

  /**
   * Separate from progressBar: the two are found under different ids, playback_progress_bar and
   * progress_bar.
   */
  @NonNull
  public final ProgressBar playbackProgressBar;

  @NonNull
  public final TextView playbackStateInfo;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final LinearLayout postVideoOptions;

  @NonNull
  public final LinearLayout postVideoOptionsBottom;

  /**
   * Typed as plain View, so any view class under post_video_divider is accepted.
   */
  @NonNull
  public final View postVideoDivider;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView shareLabel;

  @NonNull
  public final ImageView videoCommentButton;

  @NonNull
  public final FrameLayout videoControlsOverlay;

  /**
   * Only stores references; each child view argument comes from bind, which has already checked it
   * for null.
   */
  private FragmentPostVideoPlayerBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clPostLayout, @NonNull ImageView ivShareFacebook, @NonNull ImageView ivShareMore, @NonNull ImageView ivShareTwitter, @NonNull ProgressLikeButton overlayLikeButton, @NonNull ProgressBar playbackProgressBar, @NonNull TextView playbackStateInfo, @NonNull PlayerView playerView, @NonNull LinearLayout postVideoOptions, @NonNull LinearLayout postVideoOptionsBottom, @NonNull View postVideoDivider, @NonNull ProgressBar progressBar, @NonNull TextView shareLabel, @NonNull ImageView videoCommentButton, @NonNull FrameLayout videoControlsOverlay) {
    this.rootView = rootView;
    this.clPostLayout = clPostLayout;
    this.ivShareFacebook = ivShareFacebook;
    this.ivShareMore = ivShareMore;
    this.ivShareTwitter = ivShareTwitter;
    this.overlayLikeButton = overlayLikeButton;
    this.playbackProgressBar = playbackProgressBar;
    this.playbackStateInfo = playbackStateInfo;
    this.playerView = playerView;
    this.postVideoOptions = postVideoOptions;
    this.postVideoOptionsBottom = postVideoOptionsBottom;
    this.postVideoDivider = postVideoDivider;
    this.progressBar = progressBar;
    this.shareLabel = shareLabel;
    this.videoCommentButton = videoCommentButton;
    this.videoControlsOverlay = videoControlsOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the root with no parent, leaving it detached and without a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, so root is the layout's own FrameLayout; parent,
    // when given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_post_video_player, parent, false);
    // Attaching by hand needs a non-null parent; true with a null parent throws
    // NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id the view lacks.
   */
  @NonNull
  public static FragmentPostVideoPlayerBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so that, after a break out of the labeled block, the
    // exception can name that view.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the message names the earliest
      // one here, cl_post_layout before any other.
      id = R.id.cl_post_layout;
      ConstraintLayout clPostLayout = ViewBindings.findChildViewById(rootView, id);
      if (clPostLayout == null) {
        break missingId;
      }

      id = R.id.iv_share_facebook;
      ImageView ivShareFacebook = ViewBindings.findChildViewById(rootView, id);
      if (ivShareFacebook == null) {
        break missingId;
      }

      id = R.id.iv_share_more;
      ImageView ivShareMore = ViewBindings.findChildViewById(rootView, id);
      if (ivShareMore == null) {
        break missingId;
      }

      id = R.id.iv_share_twitter;
      ImageView ivShareTwitter = ViewBindings.findChildViewById(rootView, id);
      if (ivShareTwitter == null) {
        break missingId;
      }

      id = R.id.overlay_like_button;
      ProgressLikeButton overlayLikeButton = ViewBindings.findChildViewById(rootView, id);
      if (overlayLikeButton == null) {
        break missingId;
      }

      id = R.id.playback_progress_bar;
      ProgressBar playbackProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (playbackProgressBar == null) {
        break missingId;
      }

      id = R.id.playback_state_info;
      TextView playbackStateInfo = ViewBindings.findChildViewById(rootView, id);
      if (playbackStateInfo == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.post_video_options;
      LinearLayout postVideoOptions = ViewBindings.findChildViewById(rootView, id);
      if (postVideoOptions == null) {
        break missingId;
      }

      id = R.id.post_video_options_bottom;
      LinearLayout postVideoOptionsBottom = ViewBindings.findChildViewById(rootView, id);
      if (postVideoOptionsBottom == null) {
        break missingId;
      }

      id = R.id.post_video_divider;
      View postVideoDivider = ViewBindings.findChildViewById(rootView, id);
      if (postVideoDivider == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.share_label;
      TextView shareLabel = ViewBindings.findChildViewById(rootView, id);
      if (shareLabel == null) {
        break missingId;
      }

      id = R.id.video_comment_button;
      ImageView videoCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (videoCommentButton == null) {
        break missingId;
      }

      id = R.id.video_controls_overlay;
      FrameLayout videoControlsOverlay = ViewBindings.findChildViewById(rootView, id);
      if (videoControlsOverlay == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned a view; the root cast fails with
      // ClassCastException if the layout's root is not a FrameLayout.
      return new FragmentPostVideoPlayerBinding((FrameLayout) rootView, clPostLayout, ivShareFacebook, ivShareMore, ivShareTwitter, overlayLikeButton, playbackProgressBar, playbackStateInfo, playerView, postVideoOptions, postVideoOptionsBottom, postVideoDivider, progressBar, shareLabel, videoCommentButton, videoControlsOverlay);
    }
    // getResourceName turns the id into package:id/entry form, e.g. a missing player_view yields a
    // message ending in id/player_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
