/*
 * View binding of a layout whose root is the licenses RecyclerView itself, so getRoot and
 * licensesList return the same view.
 */
package uk.co.valroro.feature.licenses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import uk.co.valroro.R;

/**
 * View binding of layout/fragment_licenses_list.
 */
public final class FragmentLicensesListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView licensesList;

  private FragmentLicensesListBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
    // No child lookup is made: the list field is the root view itself.
    this.licensesList = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLicensesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and added by hand; parent must be non-null when attachToParent is
    // true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_licenses_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLicensesListBinding bind(@NonNull View rootView) {
    // A root that is not a RecyclerView throws ClassCastException.
    return new FragmentLicensesListBinding((RecyclerView) rootView);
  }
}
