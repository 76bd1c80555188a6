/*
 * Binds a list item layout made of one TextView, which is both the root and the only view exposed.
 */
package uk.co.valroro.feature.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import uk.co.valroro.feature.post.R;

/**
 * View binding of layout/list_item_comments_disabled.
 */
public final class ListItemCommentsDisabledBinding implements ViewBinding {
  /**
   * The TextView that bind received; because the layout has no children to bind, this is the
   * binding's only field.
   */
  @NonNull
  private final TextView rootView;


  private ListItemCommentsDisabledBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCommentsDisabledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the TextView itself is returned, then adds it to parent
   * only if attachToParent is true.
   */
  @NonNull
  public static ListItemCommentsDisabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_comments_disabled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCommentsDisabledBinding bind(@NonNull View rootView) {
    // Does no id lookups, only the cast, which throws ClassCastException if rootView is not a
    // TextView.
    return new ListItemCommentsDisabledBinding((TextView) rootView);
  }
}
