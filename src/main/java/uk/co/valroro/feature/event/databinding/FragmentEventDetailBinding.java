/*
 * Holds typed references to the views of the event detail screen, found by id below a LinearLayout
 * root. bind casts the root, and the private constructor then fills every field through find in
 * declaration order. The first missing id stops construction with a NullPointerException that
 * names it. The two RSVP sections are nested bindings built from their own container views. find
 * is package-visible and also serves the two RSVP bindings.
 */
package uk.co.valroro.feature.event.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uk.co.valroro.lib.resources.R;

/** View binding of layout/fragment_event_detail.xml (the event detail screen). */
public final class FragmentEventDetailBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final Toolbar toolbar;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final SwipeRefreshLayout swipeRefresh;
  @NonNull public final FrameLayout eventImageLayout;
  @NonNull public final ImageView eventImage;
  @NonNull public final TextView eventTitle;
  @NonNull public final TextView eventDate;
  @NonNull public final LinearLayout gigeventTimeLayout;
  @NonNull public final TextView eventTime;
  @NonNull public final LinearLayout eventLocationGroup;
  @NonNull public final ImageView gigeventLocationIcon;
  @NonNull public final TextView gigeventLocationDetail;
  @NonNull public final Button livestreamButton;
  @NonNull public final ItemGigseventRsvpBinding rsvpLayout;
  @NonNull public final ItemGigseventRsvpButtonsBinding rsvpButtons;
  @NonNull public final LinearLayout reminder;
  @NonNull public final TextView reminderText;
  @NonNull public final ImageView threeDotsMenu;
  @NonNull public final TextView eventDescription;

  /**
   * Every field is final and non-null once this returns. A layout that lacks any of these ids
   * cannot produce a binding at all.
   */
  private FragmentEventDetailBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    toolbar = find(rootView, R.id.toolbar);
    progressBar = find(rootView, R.id.progress_bar);
    swipeRefresh = find(rootView, R.id.swipe_refresh);
    eventImageLayout = find(rootView, R.id.event_image_layout);
    eventImage = find(rootView, R.id.event_image);
    eventTitle = find(rootView, R.id.event_title);
    eventDate = find(rootView, R.id.event_date);
    gigeventTimeLayout = find(rootView, R.id.gigevent_time_layout);
    eventTime = find(rootView, R.id.event_time);
    eventLocationGroup = find(rootView, R.id.event_location_group);
    gigeventLocationIcon = find(rootView, R.id.gigevent_location_icon);
    gigeventLocationDetail = find(rootView, R.id.gigevent_location_detail);
    livestreamButton = find(rootView, R.id.livestream_button);
    // The view found at rsvp_layout is searched again for its own children, so those views must
    // sit inside that container and not elsewhere on the screen.
    rsvpLayout = ItemGigseventRsvpBinding.bind(find(rootView, R.id.rsvp_layout));
    rsvpButtons = ItemGigseventRsvpButtonsBinding.bind(find(rootView, R.id.rsvp_buttons));
    reminder = find(rootView, R.id.reminder);
    reminderText = find(rootView, R.id.reminder_text);
    threeDotsMenu = find(rootView, R.id.three_dots_menu);
    eventDescription = find(rootView, R.id.event_description);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventDetailBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout fails here with ClassCastException, before any lookup.
    return new FragmentEventDetailBinding((LinearLayout) rootView);
  }

  /** The view with this id under rootView; a missing one fails with its resource name. */
  static <T extends View> T find(View rootView, int id) {
    // The search covers only views below rootView, so rootView's own id never matches. T is
    // inferred from the caller's assignment, so a view of the wrong type fails there with
    // ClassCastException.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // getResourceName gives the full "package:id/entry" name, for example one ending in
      // id/toolbar.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
