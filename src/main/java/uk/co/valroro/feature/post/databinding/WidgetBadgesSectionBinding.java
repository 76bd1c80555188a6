/*
 * Binds a merge layout for a badges section, an arrow image, a card and a list, all inflated
 * straight into a caller's container. inflate requires the container, inflates
 * R.layout.widget_badges_section into it, and binds the container. bind looks the three views up
 * in a fixed order and stops at the first one it cannot find, throwing a NullPointerException that
 * names that id.
 */
package uk.co.valroro.feature.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import uk.co.valroro.feature.post.R;

/**
 * View binding of layout/widget_badges_section, a merge layout: its root is the parent it is
 * inflated into.
 */
public final class WidgetBadgesSectionBinding implements ViewBinding {
  /**
   * The container handed to bind, normally the parent the merged views were added to.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView arrowDown;

  @NonNull
  public final MaterialCardView badgesCard;

  @NonNull
  public final RecyclerView badgesList;

  private WidgetBadgesSectionBinding(@NonNull View rootView, @NonNull ImageView arrowDown,
      @NonNull MaterialCardView badgesCard, @NonNull RecyclerView badgesList) {
    this.rootView = rootView;
    this.arrowDown = arrowDown;
    this.badgesCard = badgesCard;
    this.badgesList = badgesList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Merge layouts need a parent to inflate into, so parent is required and there is no attach
   * flag: the views are always attached.
   */
  @NonNull
  public static WidgetBadgesSectionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards against callers that ignore the NonNull annotation and pass null, failing before
    // inflation with a message naming parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root the two-argument inflate attaches the merged views to parent, so bind
    // then searches parent for them.
    inflater.inflate(R.layout.widget_badges_section, parent);
    return bind(parent);
  }

  /**
   * Throws NullPointerException naming the first id the view lacks.
   */
  @NonNull
  public static WidgetBadgesSectionBinding bind(@NonNull View rootView) {
    // The lookups run in the order arrow_down, badges_card, badges_list, and id is reassigned
    // before each one. If arrow_down is found but badges_card is not, the break leaves id at
    // R.id.badges_card, so the exception names that view and badges_list is never looked up.
    int id;
    missingId: {
      id = R.id.arrow_down;
      ImageView arrowDown = ViewBindings.findChildViewById(rootView, id);
      if (arrowDown == null) {
        break missingId;
      }

      id = R.id.badges_card;
      MaterialCardView badgesCard = ViewBindings.findChildViewById(rootView, id);
      if (badgesCard == null) {
        break missingId;
      }

      id = R.id.badges_list;
      RecyclerView badgesList = ViewBindings.findChildViewById(rootView, id);
      if (badgesList == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views, so no null is ever passed to the
      // constructor from here.
      return new WidgetBadgesSectionBinding(rootView, arrowDown, badgesCard, badgesList);
    }
    // The missing numeric id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
