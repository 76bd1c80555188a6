/*
 * Binds the empty-list layout: inflate creates its views and bind finds the text view and wraps
 * them, so both entry points end in the same check.
 */
package uk.co.valroro.lib.pagination.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import uk.co.valroro.lib.resources.R;

/** View binding of layout/pagination_list_empty.xml. */
public final class PaginationListEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView paginationEmptyText;

  private PaginationListEmptyBinding(@NonNull FrameLayout rootView, @NonNull TextView paginationEmptyText) {
    this.rootView = rootView;
    this.paginationEmptyText = paginationEmptyText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaginationListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout's own root, not the parent, which bind needs to
    // cast; attaching is then done by hand.
    View root = inflater.inflate(R.layout.pagination_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaginationListEmptyBinding bind(@NonNull View rootView) {
    TextView text = rootView.findViewById(R.id.pagination_empty_text);
    // A layout without the text view fails here with an exception naming its id.
    if (text == null) {
      throw new NullPointerException("Missing required view with ID: pagination_empty_text");
    }
    // The root must be a FrameLayout, or this cast throws.
    return new PaginationListEmptyBinding((FrameLayout) rootView, text);
  }
}
