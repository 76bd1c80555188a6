/*
 * Inflates a list-element layout and keeps its root as a ConstraintLayout, together with two
 * TextViews and a MaterialCardView found by ID, so callers can reach them without repeated
 * lookups. inflate checks that each child exists, while the public constructor takes whatever
 * views it is handed.
 */
package uk.co.valroro.disciple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

public final class NavigationDrawerListElementBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView firstText;

  public final MaterialCardView card;

  public final TextView secondText;

  public NavigationDrawerListElementBinding(ConstraintLayout rootView,
                                             TextView firstText,
      MaterialCardView card, TextView secondText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.card = card;
    this.secondText = secondText;
  }

  public static NavigationDrawerListElementBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // attachToRoot is false, so parent only supplies layout parameters and the caller must add
    // getRoot() to a container itself.
    View rootView = inflater.inflate(2131558680, parent, false);
    int id;
    // id is set before each lookup, so when a break leaves the block it still holds the first ID
    // that was not found; the lookups stop at that first miss.
    missingId: {
      id = 2131361928;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131362745;
      MaterialCardView card = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = 2131362746;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new NavigationDrawerListElementBinding((ConstraintLayout) rootView, firstText, card,
          secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
