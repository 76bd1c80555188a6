/*
 * Dispatches calls to WebViewContainer bridge helpers for the bound container, choosing the helper
 * by id.
 */
package uk.co.valroro.feature.webview;

import kotlin.jvm.functions.Function1;

// One function type for several WebViewContainer callbacks; id selects which one runs.
public final class WebViewContainerCallback implements Function1 {
  public final int id;

  public final WebViewContainer container;

  public WebViewContainerCallback(WebViewContainer container, int id) {
    this.id = id;
    this.container = container;
  }

  /**
   * Ids 1 and 3 return the helper's result; the error paths, 0, 2 and any other id, return Unit.
   */
  @Override
  public final Object invoke(Object o) {
    switch (id) {
      case 0:
        WebViewContainer.notifyLoadErrorBridge(container, (Throwable) o);
        return kotlin.Unit.INSTANCE;
      case 1:
        return WebViewContainer.loadUrlCompletableBridge(container, (String) o);
      case 2:
        WebViewContainer.reportUrlError(container, (Throwable) o);
        return kotlin.Unit.INSTANCE;
      case 3:
        // Unlike the other cases, this helper takes the argument first and the container second.
        return WebViewContainer.loadDataCompletableBridge((LoadDataInfo) o, container);
      default:
        WebViewContainer.reportDataErrorBridge(container, (Throwable) o);
        return kotlin.Unit.INSTANCE;
    }
  }
}
