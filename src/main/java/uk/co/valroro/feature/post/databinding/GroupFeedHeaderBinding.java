/*
 * Binds the group feed header layout, a LinearLayout root, to eight typed fields: two images,
 * three text views, two buttons and a progress bar. The inflate overloads inflate the layout and
 * pass the root to bind, which finds each child by id, casts it and passes all of them to the
 * private constructor in one call.
 */
package uk.co.valroro.feature.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import uk.co.valroro.feature.post.R;

/**
 * View binding of layout/group_feed_header.
 */
public final class GroupFeedHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView groupHeaderBackgroundImage;

  @NonNull
  public final ImageView groupHeaderLogo;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final TextView groupInfo;

  @NonNull
  public final TextView membership;

  @NonNull
  public final Button groupInfoButtonRequestToJoin;

  @NonNull
  public final Button groupInfoButtonCancel;

  @NonNull
  public final ProgressBar membershipStatusProgress;

  /**
   * Stores each view as given; the argument order must match the order of the lookups in bind.
   */
  private GroupFeedHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView groupHeaderBackgroundImage, @NonNull ImageView groupHeaderLogo, @NonNull TextView groupName, @NonNull TextView groupInfo, @NonNull TextView membership, @NonNull Button groupInfoButtonRequestToJoin, @NonNull Button groupInfoButtonCancel, @NonNull ProgressBar membershipStatusProgress) {
    this.rootView = rootView;
    this.groupHeaderBackgroundImage = groupHeaderBackgroundImage;
    this.groupHeaderLogo = groupHeaderLogo;
    this.groupName = groupName;
    this.groupInfo = groupInfo;
    this.membership = membership;
    this.groupInfoButtonRequestToJoin = groupInfoButtonRequestToJoin;
    this.groupInfoButtonCancel = groupInfoButtonCancel;
    this.membershipStatusProgress = membershipStatusProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupFeedHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the header root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupFeedHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False stops the inflater from attaching, so root is the header's own LinearLayout; parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.group_feed_header, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupFeedHeaderBinding bind(@NonNull View rootView) {
    // Each child is found with findViewById and cast to its field type; a view of another class
    // under one of these ids throws ClassCastException.
    return new GroupFeedHeaderBinding((LinearLayout) rootView,
        (ImageView) rootView.findViewById(R.id.groupHeaderBackgroundImage),
        (ImageView) rootView.findViewById(R.id.groupHeaderLogo),
        (TextView) rootView.findViewById(R.id.groupName),
        (TextView) rootView.findViewById(R.id.groupInfo),
        (TextView) rootView.findViewById(R.id.membership),
        (Button) rootView.findViewById(R.id.groupInfoButtonRequestToJoin),
        (Button) rootView.findViewById(R.id.groupInfoButtonCancel),
        (ProgressBar) rootView.findViewById(R.id.membershipStatusProgress));
  }
}

