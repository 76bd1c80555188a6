/*
 * Gives typed access to the widget_wall_invite layout: a LinearLayout root and its invite button.
 * inflate builds the tree and passes the root to bind, which casts the root and finds the button
 * by id.
 */
package uk.co.valroro.feature.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import uk.co.valroro.feature.post.R;

/**
 * View binding of layout/widget_wall_invite.
 */
public final class WidgetWallInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnInviteMembers;

  private WidgetWallInviteBinding(@NonNull LinearLayout rootView, @NonNull Button btnInviteMembers) {
    this.rootView = rootView;
    this.btnInviteMembers = btnInviteMembers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetWallInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetWallInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_wall_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetWallInviteBinding bind(@NonNull View rootView) {
    // The button is found with findViewById and not checked. A tree without that id yields a
    // binding whose btnInviteMembers is null, and a view of another class throws
    // ClassCastException.
    return new WidgetWallInviteBinding((LinearLayout) rootView,
        (Button) rootView.findViewById(R.id.btnInviteMembers));
  }
}
