/*
 * Holds typed references to the views of one notification row. inflate builds the row without
 * attaching it, optionally adds it to the parent, and hands it to bind. bind looks up each child
 * by id and casts the root to LinearLayout.
 */
package uk.co.valroro.feature.notification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import uk.co.valroro.feature.notification.R;

/**
 * View binding of layout/item_notification_activity: one row of the notification centre.
 */
public final class ItemNotificationActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dot;

  @NonNull
  public final ImageView postFanAvatar;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textUnread;

  @NonNull
  public final TextView timestamp;

  private ItemNotificationActivityBinding(@NonNull LinearLayout rootView, @NonNull View dot,
      @NonNull ImageView postFanAvatar, @NonNull TextView text, @NonNull TextView textUnread,
      @NonNull TextView timestamp) {
    this.rootView = rootView;
    this.dot = dot;
    this.postFanAvatar = postFanAvatar;
    this.text = text;
    this.textUnread = textUnread;
    this.timestamp = timestamp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated with attach false and added afterwards. With attach true, inflate would
    // return the parent rather than the row that bind needs as its root.
    View root = inflater.inflate(R.layout.item_notification_activity, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationActivityBinding bind(@NonNull View rootView) {
    // The root view must be a LinearLayout, or the cast throws ClassCastException.
    return new ItemNotificationActivityBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.dot), rootView.findViewById(R.id.postFanAvatar),
        rootView.findViewById(R.id.text), rootView.findViewById(R.id.textUnread),
        rootView.findViewById(R.id.timestamp));
  }
}
