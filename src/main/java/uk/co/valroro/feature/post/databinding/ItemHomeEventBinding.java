/*
 * Binds the home event card layout, whose root is a MaterialCardView, to an image and two text
 * views; inflate builds the card and bind finds each child by id and stores it.
 */
package uk.co.valroro.feature.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;

import uk.co.valroro.feature.post.R;

/**
 * View binding of layout/item_home_event.
 */
public final class ItemHomeEventBinding implements ViewBinding {
  /**
   * The card itself, returned by getRoot typed as MaterialCardView so callers can use
   * card-specific methods without a cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView date;

  private ItemHomeEventBinding(@NonNull MaterialCardView rootView, @NonNull ImageView image, @NonNull TextView name, @NonNull TextView date) {
    this.rootView = rootView;
    this.image = image;
    this.name = name;
    this.date = date;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the card with no parent, so it is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, parent only lends layout params; attaching follows only on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_home_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeEventBinding bind(@NonNull View rootView) {
    // Finds image, name and date by id and casts each; a view of another class under these ids
    // throws ClassCastException.
    return new ItemHomeEventBinding((MaterialCardView) rootView,
        (ImageView) rootView.findViewById(R.id.image),
        (TextView) rootView.findViewById(R.id.name),
        (TextView) rootView.findViewById(R.id.date));
  }
}

