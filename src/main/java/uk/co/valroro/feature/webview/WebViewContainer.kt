/*
 * Hosts a WebView and turns WebKit callbacks into two LiveData event streams, one for chrome
 * events and one for page-client events. Content is loaded by pushing a URL or a data page into a
 * BehaviorSubject; each pipeline first writes the auth headers as cookies and only then loads,
 * with switchMap letting the newest submission replace one still in progress. The owner must
 * register this object as a lifecycle observer: ON_CREATE configures the WebView, hooks back
 * handling and starts both pipelines, and ON_DESTROY tears them down before destroying the
 * WebView. Both pipelines share a single error handler, which is set by the latest submit call.
 */
package uk.co.valroro.feature.webview

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.view.View
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.activity.findViewTreeOnBackPressedDispatcherOwner
import androidx.annotation.RestrictTo
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.webkit.WebViewAssetLoader
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber
import uk.co.valroro.feature.mediapicker.PickFile

/**
 * Wires a [WebView] to WebKit APIs (cookies, chrome events, content loading) and exposes
 * a lifecycle-aware API for loading content.
 */
class WebViewContainer(
    val webView: WebView,
    pickMedia: PickFile,
    private val authHeadersProvider: AuthHeadersProvider,
    private val cookieManager: CookieManager?,
) : LifecycleEventObserver {

    /**
     * Both streams use setValue from the WebView callbacks, so they must fire on the main thread,
     * and LiveData hands a new observer only the latest event.
     */
    private val mutableChromeEvents = MutableLiveData<WebChromeEvent>()
    private val mutableClientEvents = MutableLiveData<WebViewClientEvent>()
    val chromeEvents: LiveData<WebChromeEvent>
        get() = mutableChromeEvents
    val clientEvents: LiveData<WebViewClientEvent>
        get() = mutableClientEvents
    private val pickFile: PickFile = pickMedia
    /**
     * Shared by both pipelines: whichever of submitUrl or submitData ran last decides who hears a
     * failure, and ON_DESTROY clears it.
     */
    private var errorHandler: ((Throwable) -> Unit)? = null
    /**
     * Consulted only in onCreateWindow, for new-window requests; in-page navigations go through
     * the interceptors list instead.
     */
    private var urlOverrideInterceptor: UrlOverrideInterceptor? = null
    /**
     * Null until a WithResFont page is loaded. After that it stays set, so later requests keep
     * passing through it.
     */
    private var assetLoader: WebViewAssetLoader? = null
    /**
     * Starts true, so the first page to finish loading clears history exactly once and Back cannot
     * return to entries from before it.
     */
    private val clearHistoryPending = AtomicBoolean(true)

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebSettings() {
        try {
            // If a setter is missing, the rest of this block is skipped along with it, because the
            // catch covers the whole block.
            with(webView.settings) {
                javaScriptEnabled = true
                domStorageEnabled = true
                setSupportMultipleWindows(true)
            }
        } catch (e: NoSuchMethodError) {
            // Some APIs might not exist in older WebView versions - skip them
            Timber.w(e)
        }
    }

    /**
     * Checked in registration order by shouldOverrideUrlLoading; the first one that returns true
     * stops the check.
     */
    private val interceptors: MutableList<UrlOverrideInterceptor> = mutableListOf()

    private val backPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            // When there is no page history, it disables itself before re-dispatching, so the
            // dispatcher hands Back to the next callback rather than calling this one again.
            // doUpdateVisitedHistory turns it back on once the WebView can go back.
            override fun handleOnBackPressed() {
                if (webView.canGoBack()) {
                    webView.goBack()
                } else {
                    isEnabled = false
                    webView.findViewTreeOnBackPressedDispatcherOwner()
                        ?.onBackPressedDispatcher
                        ?.onBackPressed()
                }
            }
        }

    /**
     * Delays OnPageFinished until WebView reports the new content is ready to draw. The constant
     * is passed as the callback's request id, and onComplete ignores it. Tests swap this out with
     * resetPostVisualStateRunner.
     */
    private var postVisualStateRunner: (WebView, () -> Unit) -> Unit = { view, callback ->
        view.postVisualStateCallback(
            visualStateTimeoutMs,
            object : WebView.VisualStateCallback() {
                override fun onComplete(requestId: Long) {
                    callback.invoke()
                }
            },
        )
    }

    /**
     * The clients are installed here, before any pipeline subscribes, so the first load already
     * reports events and uses the asset loader.
     */
    private fun setUpWebView() {
        configureWebSettings()
        installWebViewClient()
        installChromeClient()
        try {
            WebView.setWebContentsDebuggingEnabled(false)
        } catch (e: NoSuchMethodError) {
            // Some APIs might not exist in older WebView versions - skip them
            Timber.w(e)
        }
    }

    private fun installChromeClient() {
        webView.webChromeClient =
            object : WebChromeClient() {
                override fun onHideCustomView() {
                    mutableChromeEvents.setValue(OnHideCustomView)
                }

                override fun onProgressChanged(
                    view: WebView,
                    newProgress: Int,
                ) {
                    mutableChromeEvents.setValue(OnProgressChanged(view, newProgress))
                }

                override fun onShowCustomView(
                    view: View?,
                    callback: CustomViewCallback?,
                ) {
                    // A null view cannot be shown, so no event is sent and the callback is
                    // dropped.
                    view ?: return
                    mutableChromeEvents.setValue(OnShowCustomView(view))
                }

                override fun onShowFileChooser(
                    webView: WebView,
                    filePathCallback: ValueCallback<Array<Uri>>,
                    fileChooserParams: FileChooserParams,
                ): Boolean =
                    when (fileChooserParams.mode) {
                        FileChooserParams.MODE_OPEN_MULTIPLE -> {
                            pickFile.pickMultipleDocuments { files -> deliverFiles(filePathCallback, files) }
                            true
                        }
                        FileChooserParams.MODE_OPEN -> {
                            pickFile.pickSingleDocument { file -> deliverFile(filePathCallback, file) }
                            true
                        }
                        else -> false
                    }

                override fun onCreateWindow(
                    view: WebView?,
                    isDialog: Boolean,
                    isUserGesture: Boolean,
                    resultMsg: Message?
                ): Boolean {
                    // The hit-test extra is the link under the last touch. With no link, no view
                    // or no interceptor, the result is false and no window is opened.
                    val linkUrl: String? = view?.hitTestResult?.extra
                    if (view != null && linkUrl != null && urlOverrideInterceptor?.intercept(view, linkUrl) == true) {
                        return true
                    }
                    return false
                }
            }
    }

    private fun installWebViewClient() {
        webView.webViewClient =
            object : WebViewClient() {
                override fun doUpdateVisitedHistory(
                    view: WebView,
                    url: String?,
                    isReload: Boolean,
                ) {
                    // Runs on every history change, which keeps the back callback enabled only
                    // while the WebView has somewhere to go back to.
                    backPressedCallback.isEnabled = view.canGoBack()
                }

                override fun onPageFinished(
                    view: WebView,
                    url: String,
                ) {
                    // getAndSet makes the clear happen only once, even if several pages finish.
                    if (clearHistoryPending.getAndSet(false)) {
                        view.clearHistory()
                    }
                    postVisualStateRunner(
                        view,
                        {
                            mutableClientEvents.setValue(OnPageFinished(view, url))
                        }
                    )
                }

                override fun onPageStarted(
                    view: WebView,
                    url: String,
                    favicon: Bitmap?,
                ) {
                    mutableClientEvents.setValue(OnPageStarted(view, url, favicon))
                }

                override fun onReceivedError(
                    view: WebView,
                    request: WebResourceRequest,
                    error: WebResourceError,
                ) {
                    mutableClientEvents.setValue(OnReceivedError(view, request, error))
                }

                override fun shouldInterceptRequest(
                    view: WebView?,
                    request: WebResourceRequest?
                ): WebResourceResponse? {
                    // The asset loader answers only the paths it handles and returns null for the
                    // rest, in which case WebView fetches the request normally.
                    val assetLoaderInstance = this@WebViewContainer.assetLoader
                    return if (request != null && assetLoaderInstance != null) {
                        val assetRequest = request.url
                        assetLoaderInstance.shouldInterceptRequest(assetRequest)
                    } else {
                        super.shouldInterceptRequest(view, request)
                    }
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    request: WebResourceRequest
                ): Boolean {
                    val uri: Uri = request.url
                    // With no interceptors, this returns false and WebView performs the navigation
                    // itself.
                    return interceptors.any {
                        it.intercept(view, uri.toString())
                    }
                }
            }
    }

    /**
     * Each header becomes a cookie for the URL; for example, a header token with value abc becomes
     * the cookie "token=abc". concat sets them one after another. With no headers, or no
     * CookieManager, the list is empty and the Completable finishes at once.
     */
    private fun setHeaderCookies(url: String): Completable {
        val completables = authHeadersProvider.getHeaders()
            .mapNotNull { entry ->
                cookieManager?.setCookieCompletable(url, "${entry.key}=${entry.value}")
            }

        return Completable.concat(completables)
    }

    /**
     * Being a BehaviorSubject, it replays a URL submitted before ON_CREATE once subscribeUrlLoad
     * runs.
     */
    private val urlSubject: BehaviorSubject<String> = BehaviorSubject.create<String>()

    /**
     * The page loads only after every cookie has been written. On failure the error goes to the
     * handler and is then swallowed, so the outer stream stays alive for later URLs.
     */
    private fun loadUrlCompletable(url: String): Completable =
        setHeaderCookies(url)
            .doOnComplete { loadUrlBridge(this, url) }
            .doOnError { throwable ->
                Timber.e(throwable, "Failed to load url=$url")
                errorHandler?.invoke(throwable)
            }
            .onErrorComplete()

    private fun loadUrlWithHeaders(url: String) {
        // The same headers that were set as cookies are also sent as request headers on this first
        // request.
        webView.loadUrl(url, authHeadersProvider.getHeaders())
    }

    /**
     * Begins disposed, so calling dispose at ON_DESTROY is harmless even when ON_CREATE never ran.
     */
    private var subscription: Disposable = Disposables.disposed()

    private fun subscribeUrlLoad() {
        // switchMapCompletable drops the cookie step still running for an older URL when a newer
        // one arrives, so only the latest URL loads.
        subscription =
            urlSubject
                .switchMapCompletable(this::loadUrlCompletable)
                .subscribeBy(onError = { throwable ->
                    notifyLoadErrorBridge(this, throwable)
                })
    }

    private val loadDataSubject: BehaviorSubject<LoadDataInfo> = BehaviorSubject.create<LoadDataInfo>()

    private var dataSubscription: Disposable = Disposables.disposed()

    /**
     * Cookies are set for the page's base URL so that requests made from the data page carry them;
     * errors are reported and then swallowed, as in loadUrlCompletable.
     */
    private fun loadDataCompletable(data: LoadDataInfo): Completable =
        setHeaderCookies(data.baseUrl)
            .doOnComplete { loadDataBridge(data, this) }
            .doOnError { throwable -> reportUrlError(this, throwable) }
            .onErrorComplete()

    private fun WebView.loadDataInto(info: LoadDataInfo) {
        if (info is WithResFont) {
            val host = Uri.parse(info.baseUrl).host
                ?: throw IllegalArgumentException("Failed to extract host from url=${info.baseUrl}")

            assetLoader =
                WebViewAssetLoader
                    .Builder()
                    .addPathHandler("/res/", WebViewAssetLoader.ResourcesPathHandler(context))
                    .setDomain(host)
                    .build()
        }

        loadDataWithBaseURL(info.baseUrl, info.data, info.mimeType, info.encoding, info.historyUrl)
    }

    private fun subscribeLoadData() {
        dataSubscription =
            loadDataSubject
                .switchMapCompletable(this::loadDataCompletable)
                .subscribeBy(onError = { throwable ->
                    reportDataErrorBridge(this, throwable)
                })
    }

    /**
     * The handler is set before the data is emitted, so a failure in this load reaches it.
     */
    fun submitData(
        data: LoadDataInfo,
        onError: (Throwable) -> Unit,
    ) {
        errorHandler = onError
        loadDataSubject.onNext(data)
    }

    fun submitUrl(
        url: String,
        onError: (Throwable) -> Unit,
    ) {
        errorHandler = onError
        urlSubject.onNext(url)
    }

    fun setUrlOverrideInterceptor(interceptor: UrlOverrideInterceptor) {
        urlOverrideInterceptor = interceptor
    }

    fun addUrlOverrideInterceptor(interceptor: UrlOverrideInterceptor) {
        interceptors.add(interceptor)
    }

    @RestrictTo(RestrictTo.Scope.TESTS)
    fun resetPostVisualStateRunner() {
        // Runs the callback straight away, so tests see OnPageFinished without waiting on a real
        // render.
        postVisualStateRunner = { _, callback -> callback.invoke() }
    }

    @RestrictTo(RestrictTo.Scope.TESTS)
    fun postClientEvent(event: WebViewClientEvent) {
        // Uses postValue so tests can send events from any thread.
        mutableClientEvents.postValue(event)
    }

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        // Passing source as the owner also removes the back callback when that lifecycle is
        // destroyed.
        if (event == Lifecycle.Event.ON_CREATE) {
            setUpWebView()
            webView.findViewTreeOnBackPressedDispatcherOwner()
                ?.onBackPressedDispatcher
                ?.addCallback(source, backPressedCallback)
            subscribeUrlLoad()
            subscribeLoadData()
        }

        // The streams are disposed before destroy, so no pending load reaches a destroyed WebView.
        if (event == Lifecycle.Event.ON_DESTROY) {
            backPressedCallback.remove()
            subscription.dispose()
            dataSubscription.dispose()
            errorHandler = null

            webView.destroy()
        }
    }

    /**
     * A Hilt entry point that fetches the singleton AuthHeadersProvider from code that cannot take
     * constructor injection.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Dependencies {
        fun authHeadersProvider(): AuthHeadersProvider
    }

    companion object {
        // The Java dispatcher WebViewContainerCallback reaches the pipelines' callbacks here.
        @JvmStatic
        fun loadUrlBridge(container: WebViewContainer, url: String) {
            container.loadUrlWithHeaders(url)
        }

        @JvmStatic
        fun loadDataBridge(data: LoadDataInfo, container: WebViewContainer) {
            with(container) { webView.loadDataInto(data) }
        }

        @JvmStatic
        fun notifyLoadErrorBridge(container: WebViewContainer, throwable: Throwable) {
            container.errorHandler?.invoke(throwable)
        }

        /**
         * Returns a bare per-URL pipeline, without the switchMap, so a later submission does not
         * cancel it.
         */
        @JvmStatic
        fun loadUrlCompletableBridge(container: WebViewContainer, url: String): Completable =
            container.loadUrlCompletable(url)

        @JvmStatic
        fun reportUrlError(container: WebViewContainer, throwable: Throwable) {
            container.errorHandler?.invoke(throwable)
        }

        @JvmStatic
        fun loadDataCompletableBridge(data: LoadDataInfo, container: WebViewContainer): Completable =
            container.loadDataCompletable(data)

        // The file chooser's picks go to the WebView's callback here (ValueCallbackFunction too).
        @JvmStatic
        fun deliverFiles(filePathCallback: ValueCallback<Array<Uri>>, files: List<DocumentFile>) {
            // Each DocumentFile is reduced to its Uri in list order; an empty list sends an empty
            // array.
            filePathCallback.onReceiveValue(files.map(DocumentFile::getUri).toTypedArray())
        }

        @JvmStatic
        fun deliverFile(filePathCallback: ValueCallback<Array<Uri>>, file: DocumentFile) {
            filePathCallback.onReceiveValue(arrayOf(file.uri))
        }

        @JvmStatic
        fun reportDataErrorBridge(container: WebViewContainer, throwable: Throwable) {
            container.errorHandler?.invoke(throwable)
        }

        private const val visualStateTimeoutMs = 10_000L

        /**
         * Completes when setCookie reports back, whatever its Boolean result, and it never signals
         * an error.
         */
        private fun CookieManager.setCookieCompletable(
            url: String,
            cookie: String,
        ): Completable =
            Completable.create { emitter: CompletableEmitter ->
                setCookie(url, cookie) { _ ->
                    emitter.onComplete()
                }
            }
    }
}
