/*
 * Builds an AppWebViewContainer for this AppWebView from the view tree's lifecycle owner and the
 * context's FragmentActivity, then registers it as that lifecycle's observer so its setup runs on
 * ON_CREATE.
 */
package uk.co.valroro.feature.webview

import androidx.lifecycle.findViewTreeLifecycleOwner

import dagger.hilt.EntryPoints

import uk.co.valroro.feature.deeplink.UrlNavAction
import uk.co.valroro.lib.view.ContextExt

fun AppWebView.createAppWebViewContainer(
    webViewContainer: WebViewContainer,
    origins: Set<String> = emptySet(),
    urlNavAction: UrlNavAction = EntryPoints.get(
        context.applicationContext,
        AppWebViewContainer.Dependencies::class.java
    ).urlNavAction()
): AppWebViewContainer {
    // Throws IllegalArgumentException with this message when the view has no view-tree
    // LifecycleOwner, such as before it is attached.
    val lifecycleOwner = requireNotNull(findViewTreeLifecycleOwner()) {
        "Failed to locate valid LifecycleOwner"
    }
    val activity = with(ContextExt) { context.findFragmentActivity() }

    val container = AppWebViewContainer(
        activity = activity,
        viewLifecycleOwner = lifecycleOwner,
        webViewContainer = webViewContainer,
        appWebView = this,
        urlNavAction = urlNavAction,
        origins = origins
    )
    // addObserver replays earlier events to a new observer, so ON_CREATE still arrives when the
    // lifecycle is already created.
    lifecycleOwner.lifecycle.addObserver(container)
    return container
}
