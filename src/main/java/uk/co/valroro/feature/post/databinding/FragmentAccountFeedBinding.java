/*
 * Holds the views of fragment_account_feed, a FrameLayout root with one ComposeView child, as
 * typed fields so the fragment needs no lookups. Both inflate overloads end in bind, which is also
 * the way in for a root inflated elsewhere.
 */
package uk.co.valroro.feature.post.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import uk.co.valroro.feature.post.R;

/**
 * View binding of layout/fragment_account_feed.
 */
public final class FragmentAccountFeedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView composeView;

  private FragmentAccountFeedBinding(@NonNull FrameLayout rootView, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root even when a parent is given,
    // so bind receives the FrameLayout. The parent only supplies layout params, and adding the
    // view is done separately below.
    View root = inflater.inflate(R.layout.fragment_account_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountFeedBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the root or the child with that id has a different type.
    return new FragmentAccountFeedBinding((FrameLayout) rootView,
        (ComposeView) rootView.findViewById(R.id.composeView));
  }
}

