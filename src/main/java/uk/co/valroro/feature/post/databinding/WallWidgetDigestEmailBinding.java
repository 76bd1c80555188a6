/*
 * Binds the digest email card of the wall: a title, a subtitle, an overflow image and a row
 * holding two buttons. inflate creates the tree from R.layout.wall_widget_digest_email, and bind
 * casts the LinearLayout root and finds the six child views by id. Click handling and text are
 * left to the code that holds the binding.
 */
package uk.co.valroro.feature.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import uk.co.valroro.feature.post.R;

/**
 * View binding of layout/wall_widget_digest_email.
 */
public final class WallWidgetDigestEmailBinding implements ViewBinding {
  /**
   * The LinearLayout that bind received; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emailTitle;

  @NonNull
  public final TextView emailSubtitle;

  @NonNull
  public final ImageView emailThreeDots;

  /**
   * Exposed as a LinearLayout of its own, in addition to the two buttons, so callers can act on
   * the container as a whole.
   */
  @NonNull
  public final LinearLayout emailActions;

  @NonNull
  public final Button emailNotNow;

  @NonNull
  public final Button emailOptIn;

  private WallWidgetDigestEmailBinding(@NonNull LinearLayout rootView, @NonNull TextView emailTitle, @NonNull TextView emailSubtitle, @NonNull ImageView emailThreeDots, @NonNull LinearLayout emailActions, @NonNull Button emailNotNow, @NonNull Button emailOptIn) {
    this.rootView = rootView;
    this.emailTitle = emailTitle;
    this.emailSubtitle = emailSubtitle;
    this.emailThreeDots = emailThreeDots;
    this.emailActions = emailActions;
    this.emailNotNow = emailNotNow;
    this.emailOptIn = emailOptIn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent leaves the root's layout_ attributes unapplied until the caller attaches the
   * view with params.
   */
  @NonNull
  public static WallWidgetDigestEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes attachToRoot false so the card's own LinearLayout is returned. When
   * attachToParent is true it is added to parent afterwards, so parent must not be null in that
   * case.
   */
  @NonNull
  public static WallWidgetDigestEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wall_widget_digest_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a LinearLayout or if any view found under these
   * ids has a different type. Each lookup covers the whole tree under rootView.
   */
  @NonNull
  public static WallWidgetDigestEmailBinding bind(@NonNull View rootView) {
    return new WallWidgetDigestEmailBinding((LinearLayout) rootView,
        (TextView) rootView.findViewById(R.id.emailTitle),
        (TextView) rootView.findViewById(R.id.emailSubtitle),
        (ImageView) rootView.findViewById(R.id.emailThreeDots),
        (LinearLayout) rootView.findViewById(R.id.emailActions),
        (Button) rootView.findViewById(R.id.emailNotNow),
        (Button) rootView.findViewById(R.id.emailOptIn));
  }
}
