/*
 * Wraps the conversations_fragment layout, whose root is a single ComposeView, so composeView and
 * getRoot() refer to the same view. The two inflate overloads inflate the layout detached,
 * optionally add it to the parent, then hand the root to bind, which callers may also use on a
 * root they inflated themselves.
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

public final class ConversationsFragmentBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView composeView;

  private ConversationsFragmentBinding(@NonNull ComposeView rootView,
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
  public static ConversationsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachment is done below only on request, and attachToParent
    // true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.conversations_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationsFragmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the ComposeView, so the cast replaces a child search; any other root type throws
    // ClassCastException here.
    ComposeView composeView = (ComposeView) rootView;

    return new ConversationsFragmentBinding((ComposeView) rootView, composeView);
  }
}
