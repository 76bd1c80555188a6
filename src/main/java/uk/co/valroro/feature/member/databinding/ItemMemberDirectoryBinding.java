/*
 * Binds one member directory card: a MemberAvatarView, a title, a subtitle and a message button
 * under a CardView root. inflate uses the parent for layout params, adds the root to it only when
 * asked, and passes the root to bind. bind finds the four views by id in a fixed order and throws
 * a NullPointerException naming the first id it misses.
 */
package uk.co.valroro.feature.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uk.co.valroro.feature.member.R;
import uk.co.valroro.lib.design.member.MemberAvatarView;

/** View binding of item_member_directory: one member card with avatar, title, subtitle and message button. */
public final class ItemMemberDirectoryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MemberAvatarView avatar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final Button btnMessage;

  private ItemMemberDirectoryBinding(@NonNull CardView rootView, @NonNull MemberAvatarView avatar,
      @NonNull TextView title, @NonNull TextView subtitle, @NonNull Button btnMessage) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.title = title;
    this.subtitle = subtitle;
    this.btnMessage = btnMessage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the card the parent's layout params
    // while leaving placement to the caller. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_member_directory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberDirectoryBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so when a lookup returns null the break leaves it
    // naming that view. For example, a missing subtitle yields R.id.subtitle.
    missingId: {
      id = R.id.avatar;
      MemberAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }
      id = R.id.btnMessage;
      Button btnMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnMessage == null) {
        break missingId;
      }
      // The root is cast unchecked to CardView, and a different root type throws
      // ClassCastException.
      return new ItemMemberDirectoryBinding((CardView) rootView, avatar, title, subtitle, btnMessage);
    }
    // This is reached only by a break, and it turns the numeric id into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
