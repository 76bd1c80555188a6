/*
 * Reads Args back from the arguments bundle, inflates the layout and wires the AppWebView's
 * WebView into a WebViewContainer that follows the view lifecycle. Whether real auth headers and
 * the cookie manager are handed over is decided once, from isTrustedDomain or
 * isAuthorizationRequired. Otherwise a provider of empty headers and a null cookie manager go in
 * instead. Callers must build the arguments with createArguments, because Args are read only from
 * its private key.
 */
package uk.co.valroro.feature.webview

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import androidx.appcompat.widget.Toolbar
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import dagger.hilt.EntryPoints
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.mediapicker.pickFiles
import uk.co.valroro.lib.network.ServerUrl
import uk.co.valroro.lib.resources.R

/**
 * Shows a web page in the app. The signed-in user's auth headers go only to pages of a trusted
 * domain or pages that require authorisation; links to other hosts leave the web view.
 */
@AndroidEntryPoint
class WebViewFragment : Hilt_WebViewFragment() {

    @Inject
    @ServerUrl
    lateinit var serverUrl: Provider<String>

    /**
     * What a caller opens: the URL, how the page is framed, and how far it is trusted.
     */
    data class Args(
        val url: String,
        val tabbar: Boolean = false,
        val showAction: Boolean = false,
        val externalLinkSuffix: Boolean = false,
        val colorScheme: AppWebView.ColorScheme = AppWebView.ColorScheme.POST,
        val isTrustedDomain: Boolean = false,
        val isPreventUnsecuredUrls: Boolean = false,
        val isAuthorizationRequired: Boolean = false,
    ) : Serializable

    /**
     * Read from the bundle on each access, not cached. requireArguments throws when the fragment
     * has no arguments, and requireNotNull throws when they hold no Args under KEY_ARGS.
     */
    private val args: Args
        get() = requireNotNull(BundleCompat.getSerializable(requireArguments(), KEY_ARGS, Args::class.java)) {
            "WebViewFragment needs its Args; open it with createArguments"
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_webview, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Taken once into a local so the getter and its bundle lookup run a single time here.
        val args = args
        val appWebView = ViewCompat.requireViewById<AppWebView>(view, R.id.appWebView)
        // The title is only the URL's host, and it is null when the URL has no host part.
        ViewCompat.requireViewById<Toolbar>(view, R.id.toolbar).title = Uri.parse(args.url).host

        // Headers and cookies go together: both are given only when this is true.
        val sendsAuthHeaders = args.isTrustedDomain || args.isAuthorizationRequired
        val authHeadersProvider = if (sendsAuthHeaders) {
            // The real provider comes from the application component's entry point and is fetched
            // only in this branch.
            EntryPoints.get(requireContext().applicationContext, WebViewContainer.Dependencies::class.java)
                .authHeadersProvider()
        } else {
            NO_AUTH_HEADERS
        }
        val webViewContainer = WebViewContainer(
            webView = appWebView.contentView,
            pickMedia = pickFiles(),
            authHeadersProvider = authHeadersProvider,
            cookieManager = CookieManager.getInstance().takeIf { sendsAuthHeaders },
        )
        // Observing the view lifecycle rather than the fragment's ties the container to this view
        // instance, which is rebuilt when the fragment's view is recreated.
        viewLifecycleOwner.lifecycle.addObserver(webViewContainer)

        // Pages of the server itself stay inside a trusted web view.
        val origins = if (args.isTrustedDomain) setOf(serverUrl.get()) else emptySet()
        appWebView.createAppWebViewContainer(webViewContainer, origins).loadUrl(args.url)
    }

    companion object {
        private const val KEY_ARGS = "webview_args"

        /**
         * Used for every page that is neither trusted nor requiring authorisation, so no header is
         * added. One instance is shared by all fragments.
         */
        private val NO_AUTH_HEADERS = object : AuthHeadersProvider {
            override fun getHeaders(): Map<String, String> = emptyMap()
        }

        /**
         * JvmStatic lets Java callers call WebViewFragment.createArguments directly.
         */
        @JvmStatic
        fun createArguments(args: Args): Bundle = bundleOf(KEY_ARGS to args)
    }
}
