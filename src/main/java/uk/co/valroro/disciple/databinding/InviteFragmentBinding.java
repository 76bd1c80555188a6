/*
 * Holds the views of the invite_fragment layout: two text views, copy and share buttons and a
 * progress bar. The inflate overloads inflate the layout and pass its root to bind. bind looks up
 * all five children by id and builds the binding with the root cast to LinearLayout.
 */
package uk.co.valroro.disciple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uk.co.valroro.lib.resources.R;

/** View binding of layout/invite_fragment.xml. */
public final class InviteFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView inviteLinkTitle;

  @NonNull
  public final TextView inviteLinkUrl;

  @NonNull
  public final Button copyInvite;

  @NonNull
  public final Button shareInvite;

  @NonNull
  public final ProgressBar progress;

  public InviteFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView inviteLinkTitle, @NonNull TextView inviteLinkUrl, @NonNull Button copyInvite, @NonNull Button shareInvite, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.inviteLinkTitle = inviteLinkTitle;
    this.inviteLinkUrl = inviteLinkUrl;
    this.copyInvite = copyInvite;
    this.shareInvite = shareInvite;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so its own root is returned; it is added to parent only
    // when attachToParent is true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.invite_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null one breaks out with id set to it; if both
    // buttons were missing, only copyInvite would be reported.
    missingId: {
      id = R.id.inviteLinkTitle;
      TextView inviteLinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (inviteLinkTitle == null) {
        break missingId;
      }
      id = R.id.inviteLinkUrl;
      TextView inviteLinkUrl = ViewBindings.findChildViewById(rootView, id);
      if (inviteLinkUrl == null) {
        break missingId;
      }
      id = R.id.copyInvite;
      Button copyInvite = ViewBindings.findChildViewById(rootView, id);
      if (copyInvite == null) {
        break missingId;
      }
      id = R.id.shareInvite;
      Button shareInvite = ViewBindings.findChildViewById(rootView, id);
      if (shareInvite == null) {
        break missingId;
      }
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // The cast expects the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new InviteFragmentBinding((LinearLayout) rootView, inviteLinkTitle, inviteLinkUrl, copyInvite, shareInvite, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name of the missing view, in its package:type/name form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
