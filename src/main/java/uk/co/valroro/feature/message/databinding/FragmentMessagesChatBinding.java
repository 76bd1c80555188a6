/*
 * Wraps the fragment_messages_chat layout, whose root is a single ComposeView that serves as both
 * getRoot() and composeView. Both inflate overloads inflate detached, add the view to the parent
 * only when attachToParent is true, and finish in bind, which also accepts a root inflated
 * elsewhere.
 */
package uk.co.valroro.feature.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import uk.co.valroro.feature.message.R;

public final class FragmentMessagesChatBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView composeView;

  private FragmentMessagesChatBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessagesChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessagesChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the parent only shapes layout params; a
    // null parent with attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.fragment_messages_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessagesChatBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the Compose host, so it is cast rather than searched for; a root of
    // another type throws ClassCastException.
    ComposeView composeView = (ComposeView) rootView;

    return new FragmentMessagesChatBinding((ComposeView) rootView, composeView);
  }
}
