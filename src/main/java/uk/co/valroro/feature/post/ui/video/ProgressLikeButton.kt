/*
 * Shows either a progress bar or an image and a text view inside a constraint layout. It inflates
 * its children once XML inflation has finished, then switches their visibility when asked.
 */
package uk.co.valroro.feature.post.ui.video

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import uk.co.valroro.feature.post.R

class ProgressLikeButton : ConstraintLayout {

    private lateinit var progressBar: ProgressBar
    private lateinit var imageView: View
    private lateinit var textView: View

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onFinishInflate() {
        super.onFinishInflate()
        inflate(context, R.layout.post_progress_like_button, this)
        progressBar = findViewById(R.id.B1)
        imageView = findViewById(R.id.w1)
        textView = findViewById(R.id.C1)
    }

    /**
     * Call this only after onFinishInflate has run, or the lateinit fields throw. Passing true
     * shows only the progress bar; false hides it and shows the other two views.
     */
    fun setLoading(isLoading: Boolean) {
        progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        imageView.visibility = if (isLoading) View.GONE else View.VISIBLE
        textView.visibility = if (isLoading) View.GONE else View.VISIBLE
    }
}
