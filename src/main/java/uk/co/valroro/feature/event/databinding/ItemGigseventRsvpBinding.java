/*
 * Holds the views of an event's RSVP summary, found below a LinearLayout root: an avatar, the RSVP
 * text, and a response button with its progress bar, icon and state text. There is no inflate. It
 * is bound to a container already inside a larger layout, as FragmentEventDetailBinding does with
 * rsvp_layout. Lookups go through FragmentEventDetailBinding.find, so a missing id throws a
 * NullPointerException naming it.
 */
package uk.co.valroro.feature.event.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import uk.co.valroro.lib.resources.R;

/** View binding of layout/item_gigsevent_rsvp.xml (an event's RSVP summary). */
public final class ItemGigseventRsvpBinding implements ViewBinding {
  @NonNull public final LinearLayout itemGigseventRsvp;
  @NonNull public final ImageView friendAvatar1;
  @NonNull public final TextView rsvpText;
  @NonNull public final LinearLayout responseButton;
  @NonNull public final ProgressBar responseButtonProgress;
  @NonNull public final ImageView iconResponseState;
  @NonNull public final TextView textResponseState;

  private ItemGigseventRsvpBinding(@NonNull LinearLayout rootView) {
    // The root is kept in the public field itemGigseventRsvp, which getRoot returns.
    itemGigseventRsvp = rootView;
    friendAvatar1 = FragmentEventDetailBinding.find(rootView, R.id.friend_avatar_1);
    rsvpText = FragmentEventDetailBinding.find(rootView, R.id.rsvp_text);
    responseButton = FragmentEventDetailBinding.find(rootView, R.id.response_button);
    responseButtonProgress = FragmentEventDetailBinding.find(rootView, R.id.response_button_progress);
    iconResponseState = FragmentEventDetailBinding.find(rootView, R.id.icon_response_state);
    textResponseState = FragmentEventDetailBinding.find(rootView, R.id.text_response_state);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return itemGigseventRsvp;
  }

  @NonNull
  public static ItemGigseventRsvpBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout fails with ClassCastException before any lookup.
    return new ItemGigseventRsvpBinding((LinearLayout) rootView);
  }
}
