/*
 * Binds an already inflated activity_members_directory view: the toolbar, the swipe-to-refresh
 * container, the member RecyclerView, the empty-state text, and the progress bar with its label.
 * bind is the only way to build it. It looks up the six views by id in a fixed order and either
 * returns a binding whose fields are all non-null or throws for the first view it cannot find.
 */
package uk.co.valroro.feature.member.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import uk.co.valroro.feature.member.R;

/** View binding of activity_members_directory: toolbar, pull-to-refresh member grid and its states. */
public final class ActivityMembersDirectoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView rvMembersDirectory;

  @NonNull
  public final TextView noResults;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView loadingLabel;

  private ActivityMembersDirectoryBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialToolbar toolbar, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull RecyclerView rvMembersDirectory, @NonNull TextView noResults,
      @NonNull ProgressBar progressBar, @NonNull TextView loadingLabel) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.rvMembersDirectory = rvMembersDirectory;
    this.noResults = noResults;
    this.progressBar = progressBar;
    this.loadingLabel = loadingLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMembersDirectoryBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is toolbar, swipeRefreshLayout, rvMembersDirectory, noResults, progressBar,
    // loadingLabel. Because id is assigned before each lookup, a layout missing both noResults and
    // loadingLabel is reported for noResults only.
    missingId: {
      id = R.id.toolbar;
      // findChildViewById searches the root's descendants, not the root itself, so none of these
      // ids may sit on the root view.
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }
      id = R.id.rvMembersDirectory;
      RecyclerView rvMembersDirectory = ViewBindings.findChildViewById(rootView, id);
      if (rvMembersDirectory == null) {
        break missingId;
      }
      id = R.id.noResults;
      TextView noResults = ViewBindings.findChildViewById(rootView, id);
      if (noResults == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.loadingLabel;
      TextView loadingLabel = ViewBindings.findChildViewById(rootView, id);
      if (loadingLabel == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws ClassCastException even after all six
      // views were found.
      return new ActivityMembersDirectoryBinding((LinearLayout) rootView, toolbar,
          swipeRefreshLayout, rvMembersDirectory, noResults, progressBar, loadingLabel);
    }
    // getResourceName returns the full "package:id/name" form, so the message names the exact
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
