/*
 * Shows images full screen, either one image loaded with Glide into a plain ImageView, or a
 * swipeable ViewPager of URLs backed by ImageViewAdapter. onCreate reads the extras built by the
 * companion factory methods and picks the mode: the single-image key wins whenever it is present.
 * Page selection updates currentIndex, which drives the arrows. Zoom callbacks from the adapter's
 * TouchImageView hide the close button and arrows while zoomed in. setContentView and the lateinit
 * view lookups must finish before any listener or show method touches the views.
 */
package uk.co.valroro.feature.post.ui.image

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.ortiz.touchview.TouchImageView
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import uk.co.valroro.feature.post.R as Resources
import uk.co.valroro.feature.theme.wrapContextWith
import uk.co.valroro.lib.view.WindowExt
import uk.co.valroro.lib.view.enableActivityImmersiveMode

@AndroidEntryPoint
class ImageViewActivity : Hilt_ImageViewActivity(), CustomOnTouchImageViewListener {
    private var imageUrl: String? = null
    /**
     * Set only in list mode; showImageList and updateArrowVisibility dereference it with !!, so
     * list mode expects EXTRA_URLS in the extras.
     */
    private var imageUrls: ArrayList<String>? = null
    private var startIndex = 0

    private lateinit var closeButton: View
    private lateinit var imagePager: ViewPager
    private lateinit var leftArrow: View
    private lateinit var rightArrow: View
    private lateinit var gifImage: ImageView
    private lateinit var imageListContainer: View

    private var placeholderLayout: RelativeLayout? = null
    private var pagerAdapter: ImageViewAdapter? = null
    /**
     * Changed only by onPageSelected; it is what updateArrowVisibility reads to decide which
     * arrows show.
     */
    private var currentIndex = 0

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase.wrapContextWith())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // With no extras there is nothing to show, so the activity finishes and returns before any
        // window or view setup.
        val extras =
            intent.extras ?: run {
                Timber.d("ImageViewActivity extras empty finishing")
                finish()
                return
            }

        imageUrl = extras.getString(EXTRA_IMAGE_URL)
        imageUrls = extras.getStringArrayList(EXTRA_URLS)
        startIndex = extras.getInt(EXTRA_INDEX, 0)

        Timber.d("ImageViewActivity extras not empty. urls=$imageUrls index=$startIndex imageUrl=$imageUrl")

        val backgroundColor = getColor(android.R.color.black)
        WindowExt.setStatusBarColor(window, backgroundColor)
        WindowExt.setNavigationBarColor(window, backgroundColor)
        enableActivityImmersiveMode()

        setContentView(Resources.layout.activity_image_view)
        // Pads the gallery by the window insets of the given type mask
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(Resources.id.gallery)) { v, insets -> applyWindowInsets(v, insets) }

        // The activity is passed as both context and touch listener, so zoom changes on each page
        // call back into onImageZoomChanged.
        val adapter = ImageViewAdapter(this, this)
        pagerAdapter = adapter

        closeButton = findViewById<View>(Resources.id.close).apply {
            isVisible = true
            setOnClickListener { onCloseClicked() }
        }

        gifImage = findViewById(Resources.id.fullscreen_image)
        imagePager = findViewById(Resources.id.image_pager)
        imageListContainer = findViewById(Resources.id.post_image_list)
        placeholderLayout = findViewById(Resources.id.placeholder)

        leftArrow = findViewById<View>(Resources.id.left_arrow).apply { isVisible = false }
        rightArrow = findViewById<View>(Resources.id.right_arrow).apply { isVisible = false }

        imagePager.adapter = adapter
        imagePager.addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int,
                ) = Unit

                override fun onPageSelected(position: Int) {
                    currentIndex = position
                    updateArrowVisibility()
                }

                override fun onPageScrollStateChanged(state: Int) = Unit
            },
        )

        leftArrow.setOnClickListener { goToPreviousImage() }
        rightArrow.setOnClickListener { goToNextImage(adapter) }

        // forSingleImage sets this key and the list factories never do, so the key alone decides
        // between single and list mode.
        if (extras.containsKey(EXTRA_IMAGE_URL)) {
            imageListContainer.isVisible = false
            showGifImage()
        } else {
            gifImage.isVisible = false
            showImageList()
        }
    }

    override fun onImageZoomChanged(image: TouchImageView) {
        // A zoom below 1.02 counts as not zoomed in, so a page that is almost back at its normal
        // scale gets the close button and arrows back.
        if (image.currentZoom < 1.02f) {
            closeButton.isVisible = true
            updateArrowVisibility()
        } else {
            closeButton.isVisible = false
            hideArrows()
        }
    }

    private fun showGifImage() {
        placeholderLayout?.visibility = View.INVISIBLE
        imageUrl?.let { url ->
            Glide.with(gifImage.context)
                .load(url)
                .into(gifImage)
        }
    }

    private fun showImageList() {
        imageListContainer.isVisible = true
        placeholderLayout?.visibility = View.INVISIBLE

        // The adapter needs its items before currentItem is set, because ViewPager clamps the
        // index against the adapter count. notifyDataSetChanged then makes the pager rebuild its
        // pages.
        pagerAdapter?.setImages(blurBackground = false, images = imageUrls!!)
        imagePager.currentItem = startIndex
        updateArrowVisibility()
        pagerAdapter?.notifyDataSetChanged()
    }

    private fun goToPreviousImage() {
        // Steps back one page, clamped at 0. From index 3 the candidate 2 passes the check. From
        // index 1 or 0 the candidate fails it and 0 is used.
        imagePager.currentItem = (imagePager.currentItem - 1).takeIf { newIndex -> newIndex > 0 } ?: 0
    }

    private fun goToNextImage(adapter: ImageViewAdapter) {
        // Steps forward, clamped to the last page. With 4 pages and current 1, the candidate 2 is
        // below 3 and is used. From 2, the candidate 3 fails the check and count - 1 = 3 is used.
        imagePager.currentItem =
            (imagePager.currentItem + 1).takeIf { newIndex -> (adapter.count - 1) > newIndex }
                ?: (adapter.count - 1)
    }

    private fun hideArrows() {
        leftArrow.visibility = View.INVISIBLE
        rightArrow.visibility = View.INVISIBLE
    }

    /**
     * The left arrow shows unless on the first page and the right arrow unless on the last. With 3
     * URLs at index 1, both show. INVISIBLE keeps the arrows' layout space.
     */
    private fun updateArrowVisibility() {
        if (currentIndex > 0) {
            leftArrow.visibility = View.VISIBLE
        } else {
            leftArrow.visibility = View.INVISIBLE
        }

        if (currentIndex < (imageUrls!!.size - 1)) {
            rightArrow.visibility = View.VISIBLE
        } else {
            rightArrow.visibility = View.INVISIBLE
        }
    }

    private fun onCloseClicked() {
        // Going through the back dispatcher means any registered back callbacks run, the same as
        // for a system back press.
        onBackPressedDispatcher.onBackPressed()
    }

    companion object {
        @JvmStatic
        fun applyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            // Pads the view by the insets for this type mask. The insets are returned unchanged
            // rather than consumed, so child views still receive them.
            val systemInsets = insets.getInsets(655)
            view.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom)
            return insets
        }

        /**
         * onCreate reads these keys, so every Bundle passed to this activity must be built with
         * them, as the factory methods below do.
         */
        const val EXTRA_IMAGE_URL = "imageVersions2"
        const val EXTRA_URLS = "url"
        const val EXTRA_INDEX = "index"

        fun forSingleImage(url: String): Bundle =
            Bundle().apply {
                putString(EXTRA_IMAGE_URL, url)
            }

        /**
         * Wraps the list in an ArrayList because Bundle stores string lists as ArrayList.
         */
        fun forUrls(
            url: List<String>,
            startIndex: Int,
        ): Bundle =
            Bundle().apply {
                putStringArrayList(EXTRA_URLS, ArrayList(url))
                putInt(EXTRA_INDEX, startIndex)
            }

        /**
         * Uses the same keys as forUrls but passes the caller's ArrayList straight to the Bundle.
         */
        fun forUrlsAtIndex(
            urls: ArrayList<String>?,
            startIndex: Int,
        ): Bundle =
            Bundle().apply {
                putStringArrayList(EXTRA_URLS, urls)
                putInt(EXTRA_INDEX, startIndex)
            }
    }
}
