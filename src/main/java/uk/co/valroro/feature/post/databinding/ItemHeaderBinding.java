/*
 * Binds the item header layout, a LinearLayout root with a title text and a see-all button, to
 * typed fields; inflate builds the tree and bind finds both children by id.
 */
package uk.co.valroro.feature.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import uk.co.valroro.feature.post.R;

/**
 * View binding of layout/item_header.
 */
public final class ItemHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button seeAllButton;

  private ItemHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull Button seeAllButton) {
    this.rootView = rootView;
    this.title = title;
    this.seeAllButton = seeAllButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attaching is done by the next step and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderBinding bind(@NonNull View rootView) {
    // The casts fix the types: root must be a LinearLayout, title a TextView and seeAllButton a
    // Button, else ClassCastException.
    return new ItemHeaderBinding((LinearLayout) rootView,
        (TextView) rootView.findViewById(R.id.title),
        (Button) rootView.findViewById(R.id.seeAllButton));
  }
}

