/*
 * Binds fragment_bookmark_list_legacy: a LinearLayout root with a toolbar, a chip group of filters
 * and a recycler view. inflate builds the layout and bind looks up each child in turn, throwing if
 * any is absent rather than returning a binding with a null view.
 */
package uk.co.valroro.feature.bookmark.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.chip.ChipGroup;
import uk.co.valroro.feature.bookmark.R;

/** View binding of fragment_bookmark_list_legacy. */
public final class LegacyFragmentBookmarkListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ChipGroup filters;

  @NonNull
  public final RecyclerView recyclerView;

  private LegacyFragmentBookmarkListBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull ChipGroup filters, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.filters = filters;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LegacyFragmentBookmarkListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root keeps no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LegacyFragmentBookmarkListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; it receives the root only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_bookmark_list_legacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegacyFragmentBookmarkListBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in order, and the first one that finds nothing breaks out, so id holds
    // that view's id. For example, a layout without filters stops there and never looks for the
    // recycler view.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.filters;
      ChipGroup filters = ViewBindings.findChildViewById(rootView, id);
      if (filters == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      return new LegacyFragmentBookmarkListBinding((LinearLayout) rootView, toolbar, filters, recyclerView);
    }
    // Reports the first absent view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
