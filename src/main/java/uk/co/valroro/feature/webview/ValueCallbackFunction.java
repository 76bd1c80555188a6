/*
 * Adapts Kotlin file-picker results to a WebView ValueCallback.
 */
package uk.co.valroro.feature.webview;

import android.webkit.ValueCallback;

import androidx.documentfile.provider.DocumentFile;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Delivers chosen files to a file chooser callback; id selects list or single-file delivery.
public final class ValueCallbackFunction implements Function1 {
  public final int id;

  public final ValueCallback callback;

  public ValueCallbackFunction(ValueCallback callback, int id) {
    this.id = id;
    this.callback = callback;
  }

  /**
   * Always returns Unit. An argument of the wrong type for the chosen id throws
   * ClassCastException.
   */
  @Override
  public final Object invoke(Object o) {
    switch (id) {
      case 0:
        WebViewContainer.deliverFiles(callback, (List) o);
        return kotlin.Unit.INSTANCE;
      // Any id other than 0 takes this path, not just 1.
      default:
        WebViewContainer.deliverFile(callback, (DocumentFile) o);
        return kotlin.Unit.INSTANCE;
    }
  }
}
