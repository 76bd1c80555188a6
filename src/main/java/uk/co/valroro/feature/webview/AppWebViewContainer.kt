/*
 * Mirrors a WebViewContainer's load, progress, error and fullscreen events onto an AppWebView, and
 * decides which links leave the WebView. On ON_CREATE of the observed lifecycle, onStateChanged
 * subscribes to both event streams and registers URL interceptors and a download listener on one
 * container. Mailto and tel links become intents, and http(s) links go to urlNavAction unless
 * their host is listed in origins. Submission failures from loadUrl and loadData reach the same
 * error state as main-frame load errors.
 */
package uk.co.valroro.feature.webview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.MailTo
import android.net.Uri
import android.view.View
import android.webkit.URLUtil
import android.webkit.WebView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import uk.co.valroro.feature.deeplink.UrlNavAction
import uk.co.valroro.lib.view.setActivityImmersiveMode

class AppWebViewContainer(
    private val activity: FragmentActivity?,
    private val viewLifecycleOwner: LifecycleOwner,
    private val webViewContainer: WebViewContainer,
    private val appWebView: AppWebView,
    private val urlNavAction: UrlNavAction,
    private val origins: Set<String>,
) : LifecycleEventObserver {

    /**
     * Returns true, meaning the WebView should not load the URL itself, only for an http(s) URL
     * that urlNavAction opens with NavResult.OK; a null activity or any other result gives false.
     */
    private fun shouldOverrideUrl(view: WebView, url: String): Boolean {
        return when {
            URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url) -> when {
                activity != null -> urlNavAction.openUrl(url, activity) == UrlNavAction.NavResult.OK
                else -> false
            }

            else -> false
        }
    }

    /**
     * Matches the DownloadListener parameter list so it can be passed as a method reference; only
     * url is used, and the openUrl result is ignored.
     */
    private fun handleDownload(
        url: String,
        userAgent: String,
        contentDisposition: String,
        mimeType: String,
        contentLength: Long,
    ) {
        if (activity != null) {
            urlNavAction.openUrl(url, activity)
        }
    }

    private fun setupInterceptors(container: WebViewContainer) {
        // ActivityNotFoundException, thrown when no installed app handles the intent, yields false
        // so the link is not reported as handled.
        addIntentInterceptor(container) { intent ->
            try {
                activity?.startActivity(intent)
                true
            } catch (e: ActivityNotFoundException) {
                false
            }
        }

        container.setUrlOverrideInterceptor(::shouldOverrideUrl)

        if (origins.isNotEmpty()) {
            val allowedOrigins = origins.mapNotNull { Uri.parse(it).host }.toSet()
            // Off-list http(s) links count as handled only when urlNavAction answers NavResult.OK.
            addOriginInterceptor(container, allowedOrigins) { url ->
                when {
                    activity != null -> urlNavAction.openUrl(url, activity) == UrlNavAction.NavResult.OK
                    else -> false
                }
            }
        }

        container.webView.setDownloadListener(::handleDownload)
    }

    private fun observeChromeEvents(container: WebViewContainer) {
        container.chromeEvents.observe(viewLifecycleOwner) { event ->
            when (event) {
                is OnProgressChanged -> {
                    // Progress also hides the error view, so a reload that begins progressing
                    // clears an earlier error.
                    appWebView.progress = event.progress
                    appWebView.errorView.visibility = View.GONE
                }

                is OnShowCustomView -> {
                    when {
                        // Immersive mode is switched on before the custom view, such as fullscreen
                        // video, is shown, and off in OnHideCustomView.
                        activity != null -> activity.setActivityImmersiveMode(true)
                    }
                    appWebView.showCustomView(event.originalView)
                }

                is OnHideCustomView -> {
                    when {
                        activity != null -> activity.setActivityImmersiveMode(false)
                    }
                    appWebView.hideCustomView()
                }
            }
        }
    }

    private fun observeClientEvents(container: WebViewContainer) {
        container.clientEvents.observe(viewLifecycleOwner) { event ->
            when (event) {
                is OnPageStarted -> {
                    appWebView.isLoading = true
                    // INVISIBLE keeps the content's layout space while the new page loads, unlike
                    // GONE in the error state.
                    appWebView.contentView.visibility = View.INVISIBLE
                    appWebView.errorView.visibility = View.GONE
                }

                is OnPageFinished -> {
                    appWebView.isLoading = false
                    appWebView.contentView.visibility = View.VISIBLE
                    appWebView.errorView.visibility = View.GONE
                }

                is OnReceivedError -> when {
                    // Only a failed top-level document shows the error view; errors for images,
                    // scripts or other subresources leave the page visible.
                    event.request.isForMainFrame -> {
                        appWebView.isLoading = false
                        appWebView.contentView.visibility = View.GONE
                        appWebView.errorView.visibility = View.VISIBLE
                        appWebView.errorView.text = event.error.description
                    }
                }
            }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                val container = webViewContainer
                observeChromeEvents(container)
                observeClientEvents(container)
                setupInterceptors(container)
            }

            else -> Unit // Do nothing
        }
    }

    /**
     * Both loaders pass showLoadError as the failure callback, so a failed submission shows the
     * throwable's message in the error view.
     */
    fun loadData(data: LoadDataInfo) = webViewContainer.submitData(data, ::showLoadError)

    fun loadUrl(url: String) = webViewContainer.submitUrl(url, ::showLoadError)

    private fun showLoadError(throwable: Throwable) {
        appWebView.isLoading = false
        appWebView.contentView.visibility = View.GONE
        appWebView.errorView.visibility = View.VISIBLE
        appWebView.errorView.text = throwable.message
    }

    /**
     * Only two schemes map to intents: mailto becomes ACTION_SENDTO inside an untitled chooser,
     * and tel: becomes ACTION_DIAL, which opens the dialer without placing a call. Anything else,
     * such as sms:, returns null.
     */
    private fun buildIntent(url: String): Intent? {
        val uri = Uri.parse(url)
        return when {
            MailTo.isMailTo(url) -> Intent.createChooser(Intent(Intent.ACTION_SENDTO, uri), null)
            url.startsWith("tel:") -> Intent(Intent.ACTION_DIAL, uri)
            else -> null
        }
    }

    /**
     * crossinline is required because interceptor runs inside the lambda the container keeps,
     * where a non-local return is not allowed; URLs with no intent return false.
     */
    private inline fun addIntentInterceptor(container: WebViewContainer, crossinline interceptor: (Intent) -> Boolean) {
        container.addUrlOverrideInterceptor { _, url ->
            val intent: Intent = buildIntent(url) ?: return@addUrlOverrideInterceptor false
            interceptor(intent)
        }
    }

    private inline fun addOriginInterceptor(
        container: WebViewContainer,
        allowedOrigins: Set<String>,
        crossinline onUrl: (String) -> Boolean
    ) {
        onWebUrl(container) { _, url ->
            when {
                allowedOrigins.contains(url.hostOrEmpty) -> false
                else -> onUrl(url)
            }
        }
    }

    // Only hands http(s) URLs to the given function.
    private inline fun onWebUrl(container: WebViewContainer, crossinline function: (WebView, String) -> Boolean) {
        container.addUrlOverrideInterceptor { webView, url ->
            when {
                url.isHttp || url.isHttps -> function(webView, url)
                else -> false
            }
        }
    }

    /**
     * Lets createAppWebViewContainer fetch the singleton UrlNavAction from Hilt when the caller
     * passes none.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Dependencies {
        fun urlNavAction(): UrlNavAction
    }
}

private val String.isHttp: Boolean
    get() = URLUtil.isHttpUrl(this)

private val String.isHttps: Boolean
    get() = URLUtil.isHttpsUrl(this)

private val String.hostOrEmpty: String
    get() = Uri.parse(this).host.orEmpty()
