/*
 * Binds a merge layout whose single member group view is inflated straight into a caller's
 * container. inflate requires that container, inflates R.layout.wall_widget_members_card into it,
 * then calls bind on the container. bind finds the view by id and throws a NullPointerException
 * naming the id if it is absent. The container then serves as the binding's root.
 */
package uk.co.valroro.feature.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uk.co.valroro.feature.post.R;
import uk.co.valroro.lib.design.member.MembersGroupView;

/**
 * View binding of layout/wall_widget_members_card, a merge layout: its root is the parent it is
 * inflated into.
 */
public final class WallWidgetMembersCardBinding implements ViewBinding {
  /**
   * The container passed to bind, usually the parent the merge layout was inflated into; it does
   * not come from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MembersGroupView membersGroupView;

  private WallWidgetMembersCardBinding(@NonNull View rootView,
      @NonNull MembersGroupView membersGroupView) {
    this.rootView = rootView;
    this.membersGroupView = membersGroupView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A merge layout cannot stand alone, so this inflate takes a required parent and, unlike the
   * other bindings, has no overload without one or attach flag.
   */
  @NonNull
  public static WallWidgetMembersCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Although the parameter is annotated NonNull, a caller can still pass null, so the explicit
    // check fails fast with an exception naming parent before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null root, so the merged children become children
    // of parent, and parent is the view that bind receives.
    inflater.inflate(R.layout.wall_widget_members_card, parent);
    return bind(parent);
  }

  /**
   * Throws NullPointerException naming the first id the view lacks.
   */
  @NonNull
  public static WallWidgetMembersCardBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when the block is left with break it holds the id that was
    // not found. ViewBindings.findChildViewById searches the children of rootView and their
    // descendants.
    int id;
    missingId: {
      id = R.id.members_group_view;
      MembersGroupView membersGroupView = ViewBindings.findChildViewById(rootView, id);
      if (membersGroupView == null) {
        break missingId;
      }

      return new WallWidgetMembersCardBinding(rootView, membersGroupView);
    }
    // getResourceName turns the numeric id into its resource name so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
