/*
 * Binds the compose_fragment layout, whose root element is itself a ComposeView. getRoot and the
 * composeView field therefore return the very same view. inflate follows the usual pattern:
 * inflate unattached, add to the parent only when asked, then bind.
 */
package uk.co.valroro.feature.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import uk.co.valroro.feature.account.R;

/**
 * View binding of layout/compose_fragment: a fragment whose whole content is one ComposeView.
 */
public final class ComposeFragmentBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView composeView;

  private ComposeFragmentBinding(@NonNull ComposeView rootView, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComposeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. With attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.compose_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** The root view is the ComposeView itself. */
  @NonNull
  public static ComposeFragmentBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the bound view is not a ComposeView, for example a
    // container holding one.
    ComposeView composeView = (ComposeView) rootView;
    // The same view fills both the root and the composeView slot.
    return new ComposeFragmentBinding(composeView, composeView);
  }
}
