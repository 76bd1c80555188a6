/*
 * Gives typed access to the views of one list_license_item row. inflate builds the row, adds it to
 * the parent only when asked, and passes the root to bind, which looks up the title, subtitle and
 * description text views by id and wraps them with the root.
 */
package uk.co.valroro.feature.licenses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import uk.co.valroro.R;

/**
 * View binding of layout/list_license_item.
 */
public final class ListLicenseItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout licenseItem;

  @NonNull
  public final TextView licenseTitle;

  @NonNull
  public final TextView licenseSubtitle;

  @NonNull
  public final TextView licenseDescription;

  private ListLicenseItemBinding(@NonNull LinearLayout rootView, @NonNull TextView licenseTitle,
      @NonNull TextView licenseSubtitle, @NonNull TextView licenseDescription) {
    this.rootView = rootView;
    // The root is also exposed as licenseItem, so both fields hold the same LinearLayout.
    this.licenseItem = rootView;
    this.licenseTitle = licenseTitle;
    this.licenseSubtitle = licenseSubtitle;
    this.licenseDescription = licenseDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLicenseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the parent shape the row's layout params while the call
    // returns the row itself, not the parent.
    View root = inflater.inflate(R.layout.list_license_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLicenseItemBinding bind(@NonNull View rootView) {
    return new ListLicenseItemBinding((LinearLayout) rootView,
        (TextView) rootView.findViewById(R.id.license_title),
        (TextView) rootView.findViewById(R.id.license_subtitle),
        (TextView) rootView.findViewById(R.id.license_description));
  }
}
