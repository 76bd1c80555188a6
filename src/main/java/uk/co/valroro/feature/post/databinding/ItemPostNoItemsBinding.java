/*
 * Binds the item_post_no_items layout, a FrameLayout root with one TextView, to typed fields;
 * inflate builds the tree and bind finds the text by id.
 */
package uk.co.valroro.feature.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import uk.co.valroro.feature.post.R;

/**
 * View binding of layout/item_post_no_items.
 */
public final class ItemPostNoItemsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView noItemsText;

  private ItemPostNoItemsBinding(@NonNull FrameLayout rootView, @NonNull TextView noItemsText) {
    this.rootView = rootView;
    this.noItemsText = noItemsText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostNoItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the root detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostNoItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Root is always the layout's own FrameLayout since attaching is done by hand; a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_post_no_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostNoItemsBinding bind(@NonNull View rootView) {
    // Finds noItemsText by id and casts it; a view of another class there throws
    // ClassCastException.
    return new ItemPostNoItemsBinding((FrameLayout) rootView,
        (TextView) rootView.findViewById(R.id.noItemsText));
  }
}

