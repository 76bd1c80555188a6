/*
 * Holds the going, interested and not-going buttons below a LinearLayout root. It is bound to the
 * detail screen's rsvp_buttons container rather than inflated alone. Lookups use
 * FragmentEventDetailBinding.find, so the first missing id throws a NullPointerException naming
 * it.
 */
package uk.co.valroro.feature.event.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import uk.co.valroro.lib.resources.R;

/** View binding of layout/item_gigsevent_rsvp_buttons.xml (the RSVP choices). */
public final class ItemGigseventRsvpButtonsBinding implements ViewBinding {
  @NonNull public final LinearLayout itemGigseventRsvpButtons;
  @NonNull public final Button goingButton;
  @NonNull public final Button interestedButton;
  @NonNull public final Button notGoingButton;

  private ItemGigseventRsvpButtonsBinding(@NonNull LinearLayout rootView) {
    itemGigseventRsvpButtons = rootView;
    goingButton = FragmentEventDetailBinding.find(rootView, R.id.going_button);
    interestedButton = FragmentEventDetailBinding.find(rootView, R.id.interested_button);
    notGoingButton = FragmentEventDetailBinding.find(rootView, R.id.not_going_button);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return itemGigseventRsvpButtons;
  }

  @NonNull
  public static ItemGigseventRsvpButtonsBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout fails here with ClassCastException.
    return new ItemGigseventRsvpButtonsBinding((LinearLayout) rootView);
  }
}
