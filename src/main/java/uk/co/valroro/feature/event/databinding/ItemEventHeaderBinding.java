/*
 * Wraps the event list's header row, whose layout is a single TextView. The root and headerLabel
 * are the same view. inflate builds it from item_event_header, and bind only casts the root.
 * Nothing is looked up by id, so nothing else can be missing.
 */
package uk.co.valroro.feature.event.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import uk.co.valroro.lib.resources.R;

/** View binding of layout/item_event_header.xml: the root is the header's label. */
public final class ItemEventHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView headerLabel;

  private ItemEventHeaderBinding(@NonNull TextView rootView, @NonNull TextView headerLabel) {
    this.rootView = rootView;
    this.headerLabel = headerLabel;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_event_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventHeaderBinding bind(@NonNull View rootView) {
    // A null root fails with the message "rootView" before the cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a TextView fails with ClassCastException.
    TextView headerLabel = (TextView) rootView;
    return new ItemEventHeaderBinding(headerLabel, headerLabel);
  }
}
