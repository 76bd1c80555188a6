/*
 * Binds the members filters layout to typed fields. inflate builds the view tree with no parent
 * and passes it to bind. bind looks up the toolbar, the selected count text, the clear button and
 * the filters container by id, then wraps them together with the root. The lookups run in a fixed
 * order, and the first one that finds nothing ends in a NullPointerException naming that id's
 * resource name. The root must be a LinearLayout, because bind casts it without a check.
 */
package uk.co.valroro.feature.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import uk.co.valroro.feature.member.R;

/** View binding of activity_members_filters: toolbar, selected count, clear button and the filter rows. */
public final class ActivityMembersFiltersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView selectedCountText;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final LinearLayout filtersContainer;

  private ActivityMembersFiltersBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialToolbar toolbar, @NonNull TextView selectedCountText,
      @NonNull Button clearButton, @NonNull LinearLayout filtersContainer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.selectedCountText = selectedCountText;
    this.clearButton = clearButton;
    this.filtersContainer = filtersContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMembersFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no parent layout params are applied to the root and it is attached
    // nowhere, so the caller has to add getRoot() to a container itself.
    return bind(inflater.inflate(R.layout.activity_members_filters, null, false));
  }

  @NonNull
  public static ActivityMembersFiltersBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this labelled block leaves id
    // naming the missing view. For example, a layout lacking clearButton breaks with id equal to
    // R.id.clearButton.
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.selectedCountText;
      TextView selectedCountText = ViewBindings.findChildViewById(rootView, id);
      if (selectedCountText == null) {
        break missingId;
      }
      id = R.id.clearButton;
      Button clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }
      id = R.id.filtersContainer;
      LinearLayout filtersContainer = ViewBindings.findChildViewById(rootView, id);
      if (filtersContainer == null) {
        break missingId;
      }
      // The unchecked cast throws ClassCastException when the root view is not a LinearLayout.
      return new ActivityMembersFiltersBinding((LinearLayout) rootView, toolbar, selectedCountText,
          clearButton, filtersContainer);
    }
    // This is reached only through a break, and getResourceName turns the failing numeric id into
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
