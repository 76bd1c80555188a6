/*
 * Binds the blocked members fragment layout, a FrameLayout root holding one ComposeView, into
 * typed fields. inflate builds the tree against the given parent and passes it to bind. bind finds
 * the ComposeView by id or throws a NullPointerException naming the missing id.
 */
package uk.co.valroro.feature.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.valroro.feature.member.R;

/** View binding of blocked_members_fragment: a frame holding the screen's ComposeView. */
public final class BlockedMembersFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView composeView;

  private BlockedMembersFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockedMembersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so the parent only supplies layout
    // params and the view is added by hand below. Passing attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.blocked_members_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockedMembersFragmentBinding bind(@NonNull View rootView) {
    ComposeView composeView = ViewBindings.findChildViewById(rootView, R.id.composeView);
    if (composeView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.composeView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast to FrameLayout without a check, so any other root type throws
    // ClassCastException.
    return new BlockedMembersFragmentBinding((FrameLayout) rootView, composeView);
  }
}
