/*
 * Binds a media block with a ConstraintLayout root, an image, a play icon and two premium content
 * views. inflate creates the tree from R.layout.widget_media, and bind casts the root and finds
 * the four children by id.
 */
package uk.co.valroro.feature.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import uk.co.valroro.feature.post.R;

/**
 * View binding of layout/widget_media.
 */
public final class WidgetMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView widgetMediaImage;

  /**
   * Typed as a plain View and bound without a cast, as is premiumContentCta, so the layout can use
   * any view class for these ids.
   */
  @NonNull
  public final View premiumContent;

  @NonNull
  public final View premiumContentCta;

  @NonNull
  public final ImageView playImage;

  private WidgetMediaBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView widgetMediaImage, @NonNull View premiumContent, @NonNull View premiumContentCta, @NonNull ImageView playImage) {
    this.rootView = rootView;
    this.widgetMediaImage = widgetMediaImage;
    this.premiumContent = premiumContent;
    this.premiumContentCta = premiumContentCta;
    this.playImage = playImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent leaves the root's layout_ attributes unapplied until the caller attaches the
   * view with params.
   */
  @NonNull
  public static WidgetMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the ConstraintLayout is returned, then adds it to parent
   * only when attachToParent is true.
   */
  @NonNull
  public static WidgetMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a ConstraintLayout or if either image id finds a
   * view that is not an ImageView.
   */
  @NonNull
  public static WidgetMediaBinding bind(@NonNull View rootView) {
    return new WidgetMediaBinding((ConstraintLayout) rootView,
        (ImageView) rootView.findViewById(R.id.widgetMediaImage),
        rootView.findViewById(R.id.premiumContent),
        rootView.findViewById(R.id.premiumContentCta),
        (ImageView) rootView.findViewById(R.id.playImage));
  }
}
