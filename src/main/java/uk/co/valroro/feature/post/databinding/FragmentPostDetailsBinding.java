/*
 * Binds the post details layout, whose root is a CoordinatorLayout, to typed fields so callers
 * reach its views without their own lookups. Both inflate overloads inflate the layout and pass
 * the root to bind. bind looks up seven required children by id in a fixed order and throws on the
 * first one absent, and the private constructor only stores what bind found. The public fields and
 * getRoot then all point into one view tree.
 */
package uk.co.valroro.feature.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uk.co.valroro.feature.post.R;

/**
 * View binding of layout/fragment_post_details.
 */
public final class FragmentPostDetailsBinding implements ViewBinding {
  /**
   * Same object as the public coordinatorLayout field, because bind casts the root for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout addCommentRootView;

  @NonNull
  public final ProgressBar attachmentProgressBar;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  private FragmentPostDetailsBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout addCommentRootView, @NonNull ProgressBar attachmentProgressBar, @NonNull ComposeView composeView, @NonNull CoordinatorLayout coordinatorLayout, @NonNull TextView errorText, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addCommentRootView = addCommentRootView;
    this.attachmentProgressBar = attachmentProgressBar;
    this.composeView = composeView;
    this.coordinatorLayout = coordinatorLayout;
    this.errorText = errorText;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root is built without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater uses parent only to build the root's layout params; the root
    // returned is the layout's own root, not the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_post_details, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id the view lacks.
   */
  @NonNull
  public static FragmentPostDetailsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up; a null result breaks out of the labeled block with id still
    // set, so the message below names exactly the view that was missing.
    int id;
    missingId: {
      id = R.id.add_comment_root_view;
      FrameLayout addCommentRootView = ViewBindings.findChildViewById(rootView, id);
      if (addCommentRootView == null) {
        break missingId;
      }

      id = R.id.attachment_progress_bar;
      ProgressBar attachmentProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (attachmentProgressBar == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // No lookup here: the root is itself the coordinator layout, so a root of any other type
      // fails this cast with ClassCastException.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view.
      return new FragmentPostDetailsBinding((CoordinatorLayout) rootView, addCommentRootView, attachmentProgressBar, composeView, coordinatorLayout, errorText, recyclerView, swipeRefresh, toolbar);
    }
    // getResourceName returns a name of the form package:id/entry, so a missing error_text gives a
    // message ending in id/error_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
