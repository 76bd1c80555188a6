/*
 * Holds the six views of one event list row below a LinearLayout root. inflate builds the row from
 * item_event and passes it to bind. bind looks up each child by id in a fixed order and creates
 * the binding only when all six are found. The labeled block lets any failed lookup jump to one
 * shared exit, which raises a NullPointerException naming the missing view.
 */
package uk.co.valroro.feature.event.databinding;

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

/** View binding of layout/item_event.xml. */
public final class ItemEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView eventDate;

  @NonNull
  public final TextView eventTime;

  @NonNull
  public final TextView eventTitle;

  @NonNull
  public final ImageView eventAttendees;

  @NonNull
  public final TextView rsvpResponseText;

  @NonNull
  public final ImageView rsvpResponseIcon;

  private ItemEventBinding(@NonNull LinearLayout rootView, @NonNull TextView eventDate,
      @NonNull TextView eventTime, @NonNull TextView eventTitle, @NonNull ImageView eventAttendees,
      @NonNull TextView rsvpResponseText, @NonNull ImageView rsvpResponseIcon) {
    this.rootView = rootView;
    this.eventDate = eventDate;
    this.eventTime = eventTime;
    this.eventTitle = eventTitle;
    this.eventAttendees = eventAttendees;
    this.rsvpResponseText = rsvpResponseText;
    this.rsvpResponseIcon = rsvpResponseIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params. It also means
    // bind always receives the row's own root, whether or not the row is attached afterwards.
    View root = inflater.inflate(R.layout.item_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the missing view. For
    // example, if eventDate and eventTime are found but eventTitle is not, the message names
    // eventTitle.
    int id;
    missingId: {
      id = R.id.eventDate;
      TextView eventDate = ViewBindings.findChildViewById(rootView, id);
      if (eventDate == null) {
        break missingId;
      }
      id = R.id.eventTime;
      TextView eventTime = ViewBindings.findChildViewById(rootView, id);
      if (eventTime == null) {
        break missingId;
      }
      id = R.id.eventTitle;
      TextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }
      id = R.id.eventAttendees;
      ImageView eventAttendees = ViewBindings.findChildViewById(rootView, id);
      if (eventAttendees == null) {
        break missingId;
      }
      id = R.id.rsvpResponseText;
      TextView rsvpResponseText = ViewBindings.findChildViewById(rootView, id);
      if (rsvpResponseText == null) {
        break missingId;
      }
      id = R.id.rsvpResponseIcon;
      ImageView rsvpResponseIcon = ViewBindings.findChildViewById(rootView, id);
      if (rsvpResponseIcon == null) {
        break missingId;
      }
      // The LinearLayout cast is reached only after all six lookups succeed. A root of another
      // type fails here with ClassCastException.
      return new ItemEventBinding((LinearLayout) rootView, eventDate, eventTime, eventTitle,
          eventAttendees, rsvpResponseText, rsvpResponseIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
