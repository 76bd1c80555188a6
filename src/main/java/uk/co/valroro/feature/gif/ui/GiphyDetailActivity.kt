/*
 * Shows one gif full size and returns it to the picker. The gif and the shared element's
 * transition name come in through the intent built by createIntent. Glide loads the gif's display
 * URL into the image view. The share button sets the gif as the RESULT_OK result and finishes.
 */
package uk.co.valroro.feature.gif.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import uk.co.valroro.feature.gif.R
import uk.co.valroro.feature.gif.data.GifResult

/**
 * One gif, full size, zoomed in from its row (shared element named by EXTRA_TRANSITION_NAME).
 * Its button returns the gif (GiphyActivity.EXTRA_GIF) as this activity's result.
 */
@AndroidEntryPoint
class GiphyDetailActivity : Hilt_GiphyDetailActivity() {

    /**
     * Read on first use in onCreate; an intent without EXTRA_GIF throws there.
     */
    @Suppress("DEPRECATION")
    private val gif: GifResult by lazy { intent.getParcelableExtra(GiphyActivity.EXTRA_GIF)!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_giphy_detail)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.idGiphyDetailRoot), ::applyWindowInsets)

        val imageView = findViewById<ImageView>(R.id.idGifImage)
        // Giving the image the same transition name as the tapped row lets the scene transition
        // match the two views.
        imageView.transitionName = intent.getStringExtra(EXTRA_TRANSITION_NAME)
        Glide.with(this).load(gif.getDisplayUrl() ?: "").into(imageView)

        findViewById<View>(R.id.idShareButton).setOnClickListener {
            // GiphyActivity's launcher copies this data into its own result, so the gif reaches
            // whoever opened the picker.
            setResult(Activity.RESULT_OK, Intent().putExtra(GiphyActivity.EXTRA_GIF, gif))
            finish()
        }
    }

    companion object {
        private const val EXTRA_TRANSITION_NAME = "EXTRA_TRANSITION_NAME"

        @JvmStatic
        fun createIntent(context: Context, gif: GifResult, transitionName: String?): Intent =
            Intent(context, GiphyDetailActivity::class.java)
                .putExtra(GiphyActivity.EXTRA_GIF, gif)
                .putExtra(EXTRA_TRANSITION_NAME, transitionName)

        /** Pads the screen clear of the system bars; the insets pass on unconsumed. */
        @JvmStatic
        fun applyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            // Pads for the system bars only, unlike the picker, which also pads for the keyboard.
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(left = bars.left, top = bars.top, right = bars.right, bottom = bars.bottom)
            return insets
        }
    }
}
