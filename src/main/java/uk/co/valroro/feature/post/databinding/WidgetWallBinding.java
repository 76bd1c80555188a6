/*
 * Gives typed access to the views of the widget_wall layout, whose root is a LinearLayout. Both
 * inflate overloads build the view tree from R.layout.widget_wall and pass its root to bind. bind
 * can also be called on a tree that was inflated some other way. bind looks up each required id
 * under the root in a fixed order and stops at the first id it cannot find, throwing with that
 * id's resource name. An instance therefore exists only when every lookup succeeded. The object
 * holds no state beyond the view references, all of which the private constructor sets once.
 */
package uk.co.valroro.feature.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewAnimator;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.card.MaterialCardView;
import me.relex.circleindicator.CircleIndicator3;
import uk.co.valroro.feature.post.R;
import uk.co.valroro.feature.post.ui.video.ProgressLikeButton;
import uk.co.valroro.feature.preview.ui.LinkPreviewCard;
import uk.co.valroro.lib.design.member.MemberAvatarView;

/**
 * View binding of layout/widget_wall.
 */
public final class WidgetWallBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout; callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MemberAvatarView authorAvatar;

  /**
   * A CheckBox, so it keeps a checked state of its own, unlike commentButton and likePostButton,
   * which are plain LinearLayouts.
   */
  @NonNull
  public final CheckBox bookmarkButton;

  /**
   * Same class as likeProgressOverlay and sharePostButton, so code written against
   * ProgressLikeButton can take any of the three.
   */
  @NonNull
  public final ProgressLikeButton bookmarkProgressOverlay;

  @NonNull
  public final LinearLayout commentButton;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final ImageView contentImageContainerLeftArrow;

  @NonNull
  public final ImageView contentImageContainerRightArrow;

  /**
   * CircleIndicator3 is the library's indicator for ViewPager2, which matches the type of
   * imageHorizontalList below.
   */
  @NonNull
  public final CircleIndicator3 dotsIndicator;

  @NonNull
  public final ImageView download;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextView fileType;

  /**
   * A ViewPager2 shows nothing until an adapter is set on it; the binding only holds the
   * reference.
   */
  @NonNull
  public final ViewPager2 imageHorizontalList;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final LinearLayout likePostButton;

  @NonNull
  public final ProgressLikeButton likeProgressOverlay;

  @NonNull
  public final ProgressBar menuProgressBar;

  @NonNull
  public final TextView paragraph;

  @NonNull
  public final TextView pollHiddenMessage;

  /**
   * A RecyclerView lays out no rows until it has both an adapter and a layout manager, and the
   * binding sets neither.
   */
  @NonNull
  public final RecyclerView pollItems;

  @NonNull
  public final TextView pollQuestion;

  /**
   * A ViewAnimator shows one child at a time, chosen with setDisplayedChild;
   * resultsMessageSwitcher works the same way.
   */
  @NonNull
  public final ViewAnimator pollSwitcher;

  @NonNull
  public final ImageView postDropdownIcon;

  @NonNull
  public final TextView postFanName;

  @NonNull
  public final ViewAnimator resultsMessageSwitcher;

  /**
   * Typed as plain View, as is ribbonTop, so only View methods such as setVisibility are available
   * without a cast.
   */
  @NonNull
  public final View ribbonBottom;

  @NonNull
  public final ImageView ribbonImage;

  @NonNull
  public final TextView ribbonTitle;

  @NonNull
  public final View ribbonTop;

  @NonNull
  public final TextView scheduledAt;

  /**
   * The share control is itself a ProgressLikeButton, and its icon is a separate ImageView in
   * sharePostButtonIcon.
   */
  @NonNull
  public final ProgressLikeButton sharePostButton;

  @NonNull
  public final ImageView sharePostButtonIcon;

  @NonNull
  public final TextView showMore;

  @NonNull
  public final TextView statusitemDatetext;

  @NonNull
  public final TextView statusitemGroupName;

  @NonNull
  public final TextView statusitemSponsored;

  @NonNull
  public final TextView statusitemTo;

  @NonNull
  public final FrameLayout wallAuthorWidget;

  @NonNull
  public final Button wallButtonWidget;

  @NonNull
  public final MaterialCardView wallFileWidget;

  @NonNull
  public final FrameLayout wallImageListWidget;

  @NonNull
  public final LinkPreviewCard wallLinkWidget;

  @NonNull
  public final LinearLayout wallParagraphWidget;

  @NonNull
  public final LinearLayout wallPollWidget;

  @NonNull
  public final FrameLayout wallProcessingWidget;

  @NonNull
  public final LinearLayout wallSocialWidget;

  @NonNull
  public final FrameLayout wallThreeDotsMenu;

  /**
   * Private, so bind is the only way to build an instance, and every instance has passed the null
   * checks. The argument order must match the call at the end of bind: many parameters share a
   * type, so two swapped TextViews would still compile.
   */
  private WidgetWallBinding(@NonNull LinearLayout rootView, @NonNull MemberAvatarView authorAvatar, @NonNull CheckBox bookmarkButton, @NonNull ProgressLikeButton bookmarkProgressOverlay, @NonNull LinearLayout commentButton, @NonNull TextView commentCount, @NonNull ImageView contentImageContainerLeftArrow, @NonNull ImageView contentImageContainerRightArrow, @NonNull CircleIndicator3 dotsIndicator, @NonNull ImageView download, @NonNull TextView fileName, @NonNull TextView fileType, @NonNull ViewPager2 imageHorizontalList, @NonNull TextView likeCount, @NonNull ImageView likeIcon, @NonNull LinearLayout likePostButton, @NonNull ProgressLikeButton likeProgressOverlay, @NonNull ProgressBar menuProgressBar, @NonNull TextView paragraph, @NonNull TextView pollHiddenMessage, @NonNull RecyclerView pollItems, @NonNull TextView pollQuestion, @NonNull ViewAnimator pollSwitcher, @NonNull ImageView postDropdownIcon, @NonNull TextView postFanName, @NonNull ViewAnimator resultsMessageSwitcher, @NonNull View ribbonBottom, @NonNull ImageView ribbonImage, @NonNull TextView ribbonTitle, @NonNull View ribbonTop, @NonNull TextView scheduledAt, @NonNull ProgressLikeButton sharePostButton, @NonNull ImageView sharePostButtonIcon, @NonNull TextView showMore, @NonNull TextView statusitemDatetext, @NonNull TextView statusitemGroupName, @NonNull TextView statusitemSponsored, @NonNull TextView statusitemTo, @NonNull FrameLayout wallAuthorWidget, @NonNull Button wallButtonWidget, @NonNull MaterialCardView wallFileWidget, @NonNull FrameLayout wallImageListWidget, @NonNull LinkPreviewCard wallLinkWidget, @NonNull LinearLayout wallParagraphWidget, @NonNull LinearLayout wallPollWidget, @NonNull FrameLayout wallProcessingWidget, @NonNull LinearLayout wallSocialWidget, @NonNull FrameLayout wallThreeDotsMenu) {
    this.rootView = rootView;
    this.authorAvatar = authorAvatar;
    this.bookmarkButton = bookmarkButton;
    this.bookmarkProgressOverlay = bookmarkProgressOverlay;
    this.commentButton = commentButton;
    this.commentCount = commentCount;
    this.contentImageContainerLeftArrow = contentImageContainerLeftArrow;
    this.contentImageContainerRightArrow = contentImageContainerRightArrow;
    this.dotsIndicator = dotsIndicator;
    this.download = download;
    this.fileName = fileName;
    this.fileType = fileType;
    this.imageHorizontalList = imageHorizontalList;
    this.likeCount = likeCount;
    this.likeIcon = likeIcon;
    this.likePostButton = likePostButton;
    this.likeProgressOverlay = likeProgressOverlay;
    this.menuProgressBar = menuProgressBar;
    this.paragraph = paragraph;
    this.pollHiddenMessage = pollHiddenMessage;
    this.pollItems = pollItems;
    this.pollQuestion = pollQuestion;
    this.pollSwitcher = pollSwitcher;
    this.postDropdownIcon = postDropdownIcon;
    this.postFanName = postFanName;
    this.resultsMessageSwitcher = resultsMessageSwitcher;
    this.ribbonBottom = ribbonBottom;
    this.ribbonImage = ribbonImage;
    this.ribbonTitle = ribbonTitle;
    this.ribbonTop = ribbonTop;
    this.scheduledAt = scheduledAt;
    this.sharePostButton = sharePostButton;
    this.sharePostButtonIcon = sharePostButtonIcon;
    this.showMore = showMore;
    this.statusitemDatetext = statusitemDatetext;
    this.statusitemGroupName = statusitemGroupName;
    this.statusitemSponsored = statusitemSponsored;
    this.statusitemTo = statusitemTo;
    this.wallAuthorWidget = wallAuthorWidget;
    this.wallButtonWidget = wallButtonWidget;
    this.wallFileWidget = wallFileWidget;
    this.wallImageListWidget = wallImageListWidget;
    this.wallLinkWidget = wallLinkWidget;
    this.wallParagraphWidget = wallParagraphWidget;
    this.wallPollWidget = wallPollWidget;
    this.wallProcessingWidget = wallProcessingWidget;
    this.wallSocialWidget = wallSocialWidget;
    this.wallThreeDotsMenu = wallThreeDotsMenu;
  }

  /**
   * Narrows ViewBinding.getRoot to LinearLayout and returns the same object that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from the XML have no parent to build
   * LayoutParams from and are ignored.
   */
  @NonNull
  public static WidgetWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's LayoutParams from
    // the parent without adding the root. It also makes inflate return the layout root rather than
    // the parent, and attaching is then done by hand below.
    View root = inflater.inflate(R.layout.widget_wall, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gets the layout's own root, which is what its LinearLayout cast expects.
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id the view lacks.
   */
  @NonNull
  public static WidgetWallBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // Each step sets id, looks it up and breaks out on null; falling through to the return means
    // every id was found. Ids are tried in the order below. If both like_icon and wall_poll_widget
    // are absent, the exception names like_icon, and the ids after it are never looked up.
    missingId: {
      // findChildViewById returns whatever type the variable asks for. A view that has the id but
      // is of another class fails with ClassCastException on the assignment and never reaches the
      // null check.
      id = R.id.author_avatar;
      MemberAvatarView authorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (authorAvatar == null) {
        break missingId;
      }

      id = R.id.bookmark_button;
      CheckBox bookmarkButton = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkButton == null) {
        break missingId;
      }

      id = R.id.bookmark_progress_overlay;
      ProgressLikeButton bookmarkProgressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkProgressOverlay == null) {
        break missingId;
      }

      id = R.id.comment_button;
      LinearLayout commentButton = ViewBindings.findChildViewById(rootView, id);
      if (commentButton == null) {
        break missingId;
      }

      id = R.id.comment_count;
      TextView commentCount = ViewBindings.findChildViewById(rootView, id);
      if (commentCount == null) {
        break missingId;
      }

      id = R.id.content_image_container_left_arrow;
      ImageView contentImageContainerLeftArrow = ViewBindings.findChildViewById(rootView, id);
      if (contentImageContainerLeftArrow == null) {
        break missingId;
      }

      id = R.id.content_image_container_right_arrow;
      ImageView contentImageContainerRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (contentImageContainerRightArrow == null) {
        break missingId;
      }

      id = R.id.dots_indicator;
      CircleIndicator3 dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.download;
      ImageView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.file_name;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.file_type;
      TextView fileType = ViewBindings.findChildViewById(rootView, id);
      if (fileType == null) {
        break missingId;
      }

      id = R.id.image_horizontal_list;
      ViewPager2 imageHorizontalList = ViewBindings.findChildViewById(rootView, id);
      if (imageHorizontalList == null) {
        break missingId;
      }

      id = R.id.like_count;
      TextView likeCount = ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.like_icon;
      ImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.like_post_button;
      LinearLayout likePostButton = ViewBindings.findChildViewById(rootView, id);
      if (likePostButton == null) {
        break missingId;
      }

      id = R.id.like_progress_overlay;
      ProgressLikeButton likeProgressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (likeProgressOverlay == null) {
        break missingId;
      }

      id = R.id.menu_progress_bar;
      ProgressBar menuProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (menuProgressBar == null) {
        break missingId;
      }

      id = R.id.paragraph;
      TextView paragraph = ViewBindings.findChildViewById(rootView, id);
      if (paragraph == null) {
        break missingId;
      }

      id = R.id.poll_hidden_message;
      TextView pollHiddenMessage = ViewBindings.findChildViewById(rootView, id);
      if (pollHiddenMessage == null) {
        break missingId;
      }

      id = R.id.poll_items;
      RecyclerView pollItems = ViewBindings.findChildViewById(rootView, id);
      if (pollItems == null) {
        break missingId;
      }

      id = R.id.poll_question;
      TextView pollQuestion = ViewBindings.findChildViewById(rootView, id);
      if (pollQuestion == null) {
        break missingId;
      }

      id = R.id.poll_switcher;
      ViewAnimator pollSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (pollSwitcher == null) {
        break missingId;
      }

      id = R.id.post_dropdown_icon;
      ImageView postDropdownIcon = ViewBindings.findChildViewById(rootView, id);
      if (postDropdownIcon == null) {
        break missingId;
      }

      id = R.id.post_fan_name;
      TextView postFanName = ViewBindings.findChildViewById(rootView, id);
      if (postFanName == null) {
        break missingId;
      }

      id = R.id.results_message_switcher;
      ViewAnimator resultsMessageSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (resultsMessageSwitcher == null) {
        break missingId;
      }

      // Declared as View, so a view of any class with this id passes.
      id = R.id.ribbon_bottom;
      View ribbonBottom = ViewBindings.findChildViewById(rootView, id);
      if (ribbonBottom == null) {
        break missingId;
      }

      id = R.id.ribbon_image;
      ImageView ribbonImage = ViewBindings.findChildViewById(rootView, id);
      if (ribbonImage == null) {
        break missingId;
      }

      id = R.id.ribbon_title;
      TextView ribbonTitle = ViewBindings.findChildViewById(rootView, id);
      if (ribbonTitle == null) {
        break missingId;
      }

      id = R.id.ribbon_top;
      View ribbonTop = ViewBindings.findChildViewById(rootView, id);
      if (ribbonTop == null) {
        break missingId;
      }

      id = R.id.scheduled_at;
      TextView scheduledAt = ViewBindings.findChildViewById(rootView, id);
      if (scheduledAt == null) {
        break missingId;
      }

      id = R.id.share_post_button;
      ProgressLikeButton sharePostButton = ViewBindings.findChildViewById(rootView, id);
      if (sharePostButton == null) {
        break missingId;
      }

      id = R.id.share_post_button_icon;
      ImageView sharePostButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (sharePostButtonIcon == null) {
        break missingId;
      }

      id = R.id.show_more;
      TextView showMore = ViewBindings.findChildViewById(rootView, id);
      if (showMore == null) {
        break missingId;
      }

      id = R.id.statusitem_datetext;
      TextView statusitemDatetext = ViewBindings.findChildViewById(rootView, id);
      if (statusitemDatetext == null) {
        break missingId;
      }

      id = R.id.statusitem_group_name;
      TextView statusitemGroupName = ViewBindings.findChildViewById(rootView, id);
      if (statusitemGroupName == null) {
        break missingId;
      }

      id = R.id.statusitem_sponsored;
      TextView statusitemSponsored = ViewBindings.findChildViewById(rootView, id);
      if (statusitemSponsored == null) {
        break missingId;
      }

      id = R.id.statusitem_to;
      TextView statusitemTo = ViewBindings.findChildViewById(rootView, id);
      if (statusitemTo == null) {
        break missingId;
      }

      id = R.id.wall_author_widget;
      FrameLayout wallAuthorWidget = ViewBindings.findChildViewById(rootView, id);
      if (wallAuthorWidget == null) {
        break missingId;
      }

      id = R.id.wall_button_widget;
      Button wallButtonWidget = ViewBindings.findChildViewById(rootView, id);
      if (wallButtonWidget == null) {
        break missingId;
      }

      id = R.id.wall_file_widget;
      MaterialCardView wallFileWidget = ViewBindings.findChildViewById(rootView, id);
      if (wallFileWidget == null) {
        break missingId;
      }

      id = R.id.wall_image_list_widget;
      FrameLayout wallImageListWidget = ViewBindings.findChildViewById(rootView, id);
      if (wallImageListWidget == null) {
        break missingId;
      }

      id = R.id.wall_link_widget;
      LinkPreviewCard wallLinkWidget = ViewBindings.findChildViewById(rootView, id);
      if (wallLinkWidget == null) {
        break missingId;
      }

      id = R.id.wall_paragraph_widget;
      LinearLayout wallParagraphWidget = ViewBindings.findChildViewById(rootView, id);
      if (wallParagraphWidget == null) {
        break missingId;
      }

      id = R.id.wall_poll_widget;
      LinearLayout wallPollWidget = ViewBindings.findChildViewById(rootView, id);
      if (wallPollWidget == null) {
        break missingId;
      }

      id = R.id.wall_processing_widget;
      FrameLayout wallProcessingWidget = ViewBindings.findChildViewById(rootView, id);
      if (wallProcessingWidget == null) {
        break missingId;
      }

      id = R.id.wall_social_widget;
      LinearLayout wallSocialWidget = ViewBindings.findChildViewById(rootView, id);
      if (wallSocialWidget == null) {
        break missingId;
      }

      id = R.id.wall_three_dots_menu;
      FrameLayout wallThreeDotsMenu = ViewBindings.findChildViewById(rootView, id);
      // Last id checked; once it is found, all lookups have succeeded.
      if (wallThreeDotsMenu == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a LinearLayout throws
      // ClassCastException here even though all its children were found.
      return new WidgetWallBinding((LinearLayout) rootView, authorAvatar, bookmarkButton, bookmarkProgressOverlay, commentButton, commentCount, contentImageContainerLeftArrow, contentImageContainerRightArrow, dotsIndicator, download, fileName, fileType, imageHorizontalList, likeCount, likeIcon, likePostButton, likeProgressOverlay, menuProgressBar, paragraph, pollHiddenMessage, pollItems, pollQuestion, pollSwitcher, postDropdownIcon, postFanName, resultsMessageSwitcher, ribbonBottom, ribbonImage, ribbonTitle, ribbonTop, scheduledAt, sharePostButton, sharePostButtonIcon, showMore, statusitemDatetext, statusitemGroupName, statusitemSponsored, statusitemTo, wallAuthorWidget, wallButtonWidget, wallFileWidget, wallImageListWidget, wallLinkWidget, wallParagraphWidget, wallPollWidget, wallProcessingWidget, wallSocialWidget, wallThreeDotsMenu);
    }
    // getResourceName gives the full name in the form package:id/entry, which reads better in the
    // message than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException reports the layout mismatch; nothing was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
