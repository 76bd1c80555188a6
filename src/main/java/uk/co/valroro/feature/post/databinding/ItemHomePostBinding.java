/*
 * Binds the home post card layout, a MaterialCardView root, to an avatar image and three text
 * views for title, subtitle and content. Either inflate overload builds the card and passes its
 * root to bind, which finds the children by id and hands them to the constructor.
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
 * View binding of layout/item_home_post.
 */
public final class ItemHomePostBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView content;

  /**
   * Argument order matches the lookups in bind: avatar, title, subtitle, content.
   */
  private ItemHomePostBinding(@NonNull MaterialCardView rootView, @NonNull ImageView avatar, @NonNull TextView title, @NonNull TextView subtitle, @NonNull TextView content) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.title = title;
    this.subtitle = subtitle;
    this.content = content;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomePostBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the card detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching; attaching happens below only when requested, and
    // then parent must not be null.
    View root = inflater.inflate(R.layout.item_home_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomePostBinding bind(@NonNull View rootView) {
    // Each lookup is cast to its field type, so a view of another class under one of these ids
    // throws ClassCastException.
    return new ItemHomePostBinding((MaterialCardView) rootView,
        (ImageView) rootView.findViewById(R.id.avatar),
        (TextView) rootView.findViewById(R.id.title),
        (TextView) rootView.findViewById(R.id.subtitle),
        (TextView) rootView.findViewById(R.id.content));
  }
}

