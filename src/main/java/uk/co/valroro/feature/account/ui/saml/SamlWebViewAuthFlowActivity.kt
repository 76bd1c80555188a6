/*
 * Hosts a web sign-in page in a WebView and reads a token that the page exposes as
 * window.pwaToken. onCreate turns on JavaScript, installs the WebView clients, gives the view
 * model a token source and observes its state, and only then loads the URL from the intent. Page
 * start and finish events pass the request and redirect URLs to the view model. The State values
 * it emits drive the progress bar, the error text and when the activity finishes. Callers launch
 * it through Contract, which targets the Hilt entry-point subclass and turns RESULT_OK into true.
 */
package uk.co.valroro.feature.account.ui.saml

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.webkit.WebResourceErrorCompat
import androidx.webkit.WebViewClientCompat
import androidx.webkit.WebViewFeature
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber
import uk.co.valroro.feature.account.databinding.ActivitySamlAuthFlowBinding
import uk.co.valroro.feature.account.ui.saml.SamlWebViewAuthModel.State
import uk.co.valroro.feature.theme.wrapContextWith

abstract class SamlWebViewAuthFlowActivity : AppCompatActivity() {

    /**
     * LazyThreadSafetyMode.NONE skips locking. The first read is setContentView in onCreate, and
     * the WebView callbacks that use the binding run on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE, ::createBinding)
    private val viewModel: SamlWebViewAuthModel by viewModels()

    fun createBinding() = ActivitySamlAuthFlowBinding.inflate(layoutInflater)

    class Contract : ActivityResultContract<String, Boolean>() {

        // This targets the concrete entry-point subclass, because this class is abstract. The
        // input string travels as the embed URL extra.
        override fun createIntent(context: Context, input: String): Intent =
            Intent(context, SamlWebViewAuthFlowEntryPoint::class.java).apply {
                putExtra(EMBED_URL_KEY, input)
            }

        // Any other code is false, including the finish paths that never call setResult.
        override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
            resultCode == Activity.RESULT_OK

    }

    /**
     * The Maybe subscribes on the main thread so that evaluateJavascript runs on the WebView's
     * thread. It either emits the payload or completes empty.
     */
    fun createTokenMaybe(): Maybe<String> = Maybe.create<String> { emitter ->
        evaluatePwaToken(emitter)
    }.subscribeOn(AndroidSchedulers.mainThread())

    private fun evaluatePwaToken(emitter: MaybeEmitter<String>) {
        // The callback gets the result as JSON text, so an undefined property also arrives as
        // "null". Any other payload is passed on unchanged.
        binding.webView.evaluateJavascript("window.pwaToken") {
            onTokenResult(emitter, it)
        }
    }

    // The page reports a missing token as the literal string "null"
    private fun onTokenResult(emitter: MaybeEmitter<String>, payload: String) {
        if (payload == "null") {
            Timber.d("window.pwaToken is null")
            emitter.onComplete()
        } else {
            Timber.d("window.pwaToken received")
            emitter.onSuccess(payload)
        }
    }

    private fun loadEmbedUrl() {
        val url = intent.extras?.getString(EMBED_URL_KEY)

        // A missing or blank URL closes the activity with no result, so Contract reports false.
        if (url.isNullOrBlank()) {
            finish()
        } else {
            binding.webView.loadUrl(url)
        }
    }

    private fun observeState() {
        // A function reference is passed, so each call builds a new Maybe that evaluates the
        // script only when it is subscribed.
        viewModel.setPwaTokenSource(::createTokenMaybe)

        viewModel.getState().observe(this, ::handleState)
    }

    private fun handleState(state: SamlWebViewAuthModel.State) {
        when (state) {
            is State.Error -> {
                // An error without a message leaves the screen unchanged.
                state.throwable.message?.also(::showErrorMessage)
            }
            State.TokenLoading -> {
                binding.webView.visibility = View.INVISIBLE
                binding.progressBar.visibility = View.VISIBLE
            }
            State.TokenLoaded -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
            // The activity finishes without RESULT_OK, so the caller receives false.
            State.TokenMissing -> finish()
        }
    }

    private fun setWebViewListeners() {
        binding.webView.webViewClient = object : WebViewClientCompat() {

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceErrorCompat
            ) {
                super.onReceivedError(view, request, error)

                // The error text appears only when the WebView can report an error code. The
                // description is added when that feature is also supported.
                if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_RESOURCE_ERROR_GET_CODE)) {
                    val errorCode = error.errorCode
                    if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_RESOURCE_ERROR_GET_DESCRIPTION)) {
                        val description = error.description
                        showErrorMessage("errorCode: $errorCode $description")
                    } else {
                        showErrorMessage("errorCode: $errorCode")
                    }
                }
            }

            override fun onPageFinished(view: WebView, url: String) {
                // The redirect URL is submitted only once the finished page's content is ready to
                // draw. The first argument is the request id that onComplete receives back.
                view.postVisualStateCallback(
                    VISUAL_STATE_DELAY_MS,
                    object : WebView.VisualStateCallback() {
                        override fun onComplete(requestId: Long) {
                            binding.progressBar.visibility = View.GONE
                            viewModel.submitRedirectUrl(url)
                        }
                    })
                Timber.d("onPageFinished: $url")
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                // The start URL goes to the view model at once, while the finished URL waits for
                // the visual-state callback.
                viewModel.submitRequestUrl(url)
                binding.progressBar.visibility = View.VISIBLE
                Timber.d("onPageStarted: $url")
            }

        }

        binding.webView.webChromeClient = object :
            WebChromeClient() {

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                binding.progressBar.progress = newProgress
                Timber.d("onProgressChanged: $newProgress")
            }
        }

    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun enableJavaScript() {
        binding.webView.settings.javaScriptEnabled = true
        // This is a static setting, so it turns off remote debugging for every WebView in the
        // process.
        WebView.setWebContentsDebuggingEnabled(false)
    }

    /**
     * Both view-model errors and WebView load errors use this. It hides the progress bar but
     * leaves the WebView as it is.
     */
    private fun showErrorMessage(message: String) {
        binding.progressBar.visibility = View.GONE
        binding.errorText.visibility = View.VISIBLE
        binding.errorText.text = message
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase.wrapContextWith())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The settings and clients must be in place before loadEmbedUrl, or the first page's start
        // and finish events would be missed.
        enableJavaScript()

        setWebViewListeners()

        observeState()

        loadEmbedUrl()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroying the WebView here releases its resources together with the activity.
        binding.webView.destroy()
    }

    @AndroidEntryPoint
    class SamlWebViewAuthFlowEntryPoint : Hilt_SamlWebViewAuthFlowActivity_SamlWebViewAuthFlowEntryPoint()

    private companion object {
        const val VISUAL_STATE_DELAY_MS = 100L
        /**
         * Contract writes the extra under this key and loadEmbedUrl reads it back, so both must
         * use the same key.
         */
        const val EMBED_URL_KEY = "embed_url"
    }

}
