/*
 * Holds the views of the activity_main_bottom_nav layout. Both inflate overloads inflate the
 * layout and pass its root to bind. bind finds the required navigationFragment child by id and
 * wraps it together with the root, cast to ConstraintLayout.
 */
package uk.co.valroro.disciple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uk.co.valroro.lib.resources.R;

/** View binding of layout/activity_main_bottom_nav.xml. */
public final class ActivityMainBottomNavBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView navigationFragment;

  public ActivityMainBottomNavBinding(@NonNull ConstraintLayout rootView, @NonNull FragmentContainerView navigationFragment) {
    this.rootView = rootView;
    this.navigationFragment = navigationFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBottomNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBottomNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the layout's own root comes back; it is added to
    // parent below only when asked, and a true flag with a null parent throws.
    View root = inflater.inflate(R.layout.activity_main_bottom_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBottomNavBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block with id still holding the lookup that failed, so the
    // exception below names that view.
    missingId: {
      id = R.id.navigationFragment;
      FragmentContainerView navigationFragment = ViewBindings.findChildViewById(rootView, id);
      if (navigationFragment == null) {
        break missingId;
      }
      return new ActivityMainBottomNavBinding((ConstraintLayout) rootView, navigationFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
