/*
 * Binds the profile badge layout, a FrameLayout root holding one MaterialButton, to typed fields.
 * Either inflate overload builds the tree and passes the root to bind, which requires the button
 * and throws if it is absent.
 */
package uk.co.valroro.feature.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import uk.co.valroro.feature.post.R;

/**
 * View binding of layout/item_profile_badge.
 */
public final class ItemProfileBadgeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton badgeButton;

  private ItemProfileBadgeBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton badgeButton) {
    this.rootView = rootView;
    this.badgeButton = badgeButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False limits parent to supplying layout params; attaching below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_profile_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id the view lacks.
   */
  @NonNull
  public static ItemProfileBadgeBinding bind(@NonNull View rootView) {
    // Set before the lookup so that, after a break out of the labeled block, the exception can
    // name the id that was not found.
    int id;
    missingId: {
      id = R.id.badge_button;
      MaterialButton badgeButton = ViewBindings.findChildViewById(rootView, id);
      if (badgeButton == null) {
        break missingId;
      }

      // Reached only when the button was found; the root cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new ItemProfileBadgeBinding((FrameLayout) rootView, badgeButton);
    }
    // getResourceName gives the id as package:id/entry, so the message ends in id/badge_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
