/*
 * Holds the views of the fragment_menu layout. The inflate overloads inflate the layout and hand
 * its root to bind. bind looks up avatar, buttonNotifications and content in that order and wraps
 * them together with the root, cast to LinearLayout.
 */
package uk.co.valroro.disciple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uk.co.valroro.lib.resources.R;

/** View binding of layout/fragment_menu.xml. */
public final class FragmentMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageButton buttonNotifications;

  @NonNull
  public final RecyclerView content;

  public FragmentMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar, @NonNull ImageButton buttonNotifications, @NonNull RecyclerView content) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.buttonNotifications = buttonNotifications;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root; adding it to parent happens
    // only on request, and a true flag with a null parent throws.
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id naming that view, so only the first missing one of the
    // three is reported; for example, a layout lacking content but having the other two reports
    // content.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      id = R.id.buttonNotifications;
      ImageButton buttonNotifications = ViewBindings.findChildViewById(rootView, id);
      if (buttonNotifications == null) {
        break missingId;
      }
      id = R.id.content;
      RecyclerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      return new FragmentMenuBinding((LinearLayout) rootView, avatar, buttonNotifications, content);
    }
    // getResourceName turns the integer id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
