/*
 * Holds the views of the menu_header layout. The inflate overloads inflate the layout and pass its
 * root to bind. bind finds avatar, name and mention by id and wraps them together with the root,
 * cast to LinearLayout.
 */
package uk.co.valroro.disciple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uk.co.valroro.lib.resources.R;

/** View binding of layout/menu_header.xml. */
public final class MenuHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView mention;

  public MenuHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar, @NonNull TextView name, @NonNull TextView mention) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
    this.mention = mention;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's root is what bind receives; attaching happens next only
    // on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.menu_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each missing view breaks out with id holding it, so the first one absent, in the order
    // avatar, name, mention, is the one named in the exception.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }
      id = R.id.mention;
      TextView mention = ViewBindings.findChildViewById(rootView, id);
      if (mention == null) {
        break missingId;
      }
      return new MenuHeaderBinding((LinearLayout) rootView, avatar, name, mention);
    }
    // Using the resource name rather than the raw integer id makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
