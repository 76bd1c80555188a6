package uk.co.valroro.feature.webview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * A WebView with a loading bar, an error text in place of the page, and room for a full-screen
 * custom view (a video) on top.
 */
class AppWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    enum class ColorScheme {
        POST
    }

    val contentView: WebView = WebView(context)

    val errorView: TextView = TextView(context).apply { visibility = View.GONE }

    private val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
        max = 100
        visibility = View.GONE
    }

    private var customView: View? = null

    init {
        addView(contentView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(errorView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(progressBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    var progress: Int
        get() = progressBar.progress
        set(value) {
            progressBar.progress = value
        }

    var isLoading: Boolean
        get() = progressBar.visibility == View.VISIBLE
        set(value) {
            progressBar.visibility = if (value) View.VISIBLE else View.GONE
        }

    /**
     * Covers the page with the view until hideCustomView; a second call replaces the first view.
     */
    fun showCustomView(view: View) {
        hideCustomView()
        (view.parent as? ViewGroup)?.removeView(view)
        customView = view
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun hideCustomView() {
        customView?.let(::removeView)
        customView = null
    }
}
