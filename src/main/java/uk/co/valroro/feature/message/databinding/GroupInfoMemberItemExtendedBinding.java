/*
 * Binds the group_info_member_item_extended layout, whose root is a LinearLayout, to ten child
 * views covering an add-friend area, a row, two buttons, two progress bars and a status icon and
 * text. bind looks each id up under the root in a fixed order and stops at the first one it cannot
 * find, so a layout that lacks a view fails at binding time with that view's resource name instead
 * of later as a null dereference. The inflate overloads inflate detached, add to the parent only
 * on request, and then defer to bind.
 */
package uk.co.valroro.feature.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import uk.co.valroro.feature.message.R;

public final class GroupInfoMemberItemExtendedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addFriendIcon;

  @NonNull
  public final RelativeLayout addFriendLayout;

  @NonNull
  public final TextView addFriendText;

  @NonNull
  public final RelativeLayout rowLayout;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final ProgressBar friendProgressBar;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ProgressBar loadingBar;

  private GroupInfoMemberItemExtendedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addFriendIcon, @NonNull RelativeLayout addFriendLayout,
      @NonNull TextView addFriendText, @NonNull RelativeLayout rowLayout,
      @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton,
      @NonNull ProgressBar friendProgressBar, @NonNull ImageView statusIcon,
      @NonNull TextView statusText, @NonNull ProgressBar loadingBar) {
    this.rootView = rootView;
    this.addFriendIcon = addFriendIcon;
    this.addFriendLayout = addFriendLayout;
    this.addFriendText = addFriendText;
    this.rowLayout = rowLayout;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.friendProgressBar = friendProgressBar;
    this.statusIcon = statusIcon;
    this.statusText = statusText;
    this.loadingBar = loadingBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupInfoMemberItemExtendedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupInfoMemberItemExtendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the view is added below when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.group_info_member_item_extended, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupInfoMemberItemExtendedBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    // break missingId jumps past the return to the error path below, and the block can only end
    // normally through that return, so the code after it runs only when a lookup came back null.
    missingId: {
      id = R.id.add_friend_icon;
      // The cast assumes the layout declares this id with this view type; a type mismatch throws
      // ClassCastException instead of the missing-view message.
      ImageView addFriendIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (addFriendIcon == null) {
        break missingId;
      }

      id = R.id.addFriendLayout;
      RelativeLayout addFriendLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (addFriendLayout == null) {
        break missingId;
      }

      id = R.id.add_friend_text;
      TextView addFriendText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addFriendText == null) {
        break missingId;
      }

      id = R.id.rowLayout;
      RelativeLayout rowLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowLayout == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      MaterialButton primaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      MaterialButton secondaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.friendProgressBar;
      ProgressBar friendProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (friendProgressBar == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      ImageView statusIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.loadingBar;
      ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups succeed, so a root that is not a LinearLayout
      // passes every lookup and fails here.
      return new GroupInfoMemberItemExtendedBinding((LinearLayout) rootView, addFriendIcon,
          addFriendLayout, addFriendText, rowLayout, primaryButton, secondaryButton,
          friendProgressBar, statusIcon, statusText, loadingBar);
    }
    // For example, if R.id.statusIcon is the first id not found, the seven lookups before it
    // succeed, id still holds statusIcon's id, and the thrown message ends with its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
