/*
 * Holds typed references to the SAML login layout's views: a FrameLayout root with an error text,
 * a progress bar and a web view. Both inflate overloads inflate the layout and pass its root to
 * bind. bind looks up each child by id once, so callers reach the views through final fields.
 */
package uk.co.valroro.feature.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import uk.co.valroro.feature.account.R;

/**
 * View binding of layout/activity_saml_auth_flow: the SAML login web view, its progress bar and error text.
 */
public final class ActivitySamlAuthFlowBinding implements ViewBinding {
  /**
   * The inflated layout's top element, returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  private ActivitySamlAuthFlowBinding(@NonNull FrameLayout rootView, @NonNull TextView errorText,
      @NonNull ProgressBar progressBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySamlAuthFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySamlAuthFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added to parent only on request. With
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_saml_auth_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySamlAuthFlowBinding bind(@NonNull View rootView) {
    // The root is cast to FrameLayout, so binding a view whose root is another type throws
    // ClassCastException.
    return new ActivitySamlAuthFlowBinding((FrameLayout) rootView,
        rootView.findViewById(R.id.errorText), rootView.findViewById(R.id.progressBar),
        rootView.findViewById(R.id.webView));
  }
}
