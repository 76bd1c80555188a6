/*
 * A ConstraintLayout that inflates one of two card layouts and shows a link preview's title, host
 * and optional image, or a loading group in place of the card. The styled attributes are read in
 * init, which runs before onFinishInflate, so the chosen layout and the close button's visibility
 * are known when the children are inflated and looked up. bindData shows the card, while hide and
 * the close button hide it and post a single-use event on onClose for observers.
 */
package uk.co.valroro.feature.preview.ui

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import uk.co.valroro.feature.preview.R
import uk.co.valroro.feature.preview.domain.LinkPreview
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.image.drawableTransitionOptions
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.androidx.lifecycle.postSingleUseEvent
import uk.co.valroro.lib.color.colorWithAlpha

class LinkPreviewCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    @LayoutRes
    private var layoutResId: Int = R.layout.link_preview_card
    private var cardView: MaterialCardView? = null
    private var titleView: TextView? = null
    private var hostView: TextView? = null
    private var closeButton: View? = null
    private var imageView: ImageView? = null
    private var loadingGroup: Group? = null

    internal val onClose = MutableLiveData<SingleUseEvent<Unit>>()

    internal var closeable: Boolean = false

    /**
     * The setter always makes the whole view visible, then shows either the loading group or the
     * card, never both: true shows the group and hides the card.
     */
    var isLoading: Boolean = false
        internal set(value) {
            field = value
            isVisible = true
            loadingGroup?.isVisible = value
            cardView?.isVisible = !value
        }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.LinkPreviewCard, 0, 0).apply {
            // Mode defaults to 1, the standard layout, and only 2 selects the alternate one.
            setMode(getInt(R.styleable.LinkPreviewCard_mode, 1))
            closeable = getBoolean(R.styleable.LinkPreviewCard_closeable, false)
            recycle()
        }
    }

    @VisibleForTesting
    internal fun setMode(mode: Int) {
        // This only matters before onFinishInflate, because a later call changes layoutResId
        // without inflating again.
        layoutResId = if (mode == 2) R.layout.link_preview_card_alternate else R.layout.link_preview_card
    }

    private fun bindImage(data: LinkPreview) {
        imageView?.apply {
            // A null or blank image hides the image view, and Glide loads only when a non-blank
            // URL is present.
            val hasValidUrl = data.image?.isBlank() == false
            isVisible = hasValidUrl
            if (isVisible) {
                Glide.with(context)
                    .load(data.image)
                    .transition(drawableTransitionOptions())
                    .into(this)
            }
        }
    }

    fun bindData(data: LinkPreview) {
        isVisible = true
        isLoading = false

        titleView?.text = data.title
        // A link without a scheme, such as "example.com", parses with a null host, so the host
        // text is left empty.
        hostView?.text = Uri.parse(data.link).host
        bindImage(data)
        closeButton?.setOnClickListener { _ -> clearAndHide() }
    }

    private fun clearAndHide() {
        // Cancels any pending Glide load and releases the image before hiding.
        imageView?.let { Glide.with(it.context).clear(it) }
        hide()
    }

    fun hide() {
        isVisible = false
        loadingGroup?.isVisible = false
        cardView?.isVisible = false
        // Observers such as the controller react to this event, so every call to hide counts as a
        // close.
        onClose.postSingleUseEvent(Unit)
    }

    @VisibleForTesting
    override fun onFinishInflate() {
        super.onFinishInflate()

        // Adds the chosen layout as children of this view; the nullable lookups below leave a
        // field null if its id is absent, and its later uses are then skipped.
        inflate(context, layoutResId, this)

        cardView = findViewById<MaterialCardView?>(R.id.link_preview_card)?.apply {
            // The stroke uses the theme colour at 20% alpha.
            strokeColor = ThemeColor.POST_DETAIL.colorInt(this@LinkPreviewCard.context).colorWithAlpha(0.2f)
        }
        titleView = findViewById(R.id.link_preview_title)
        hostView = findViewById(R.id.link_preview_host)
        closeButton = findViewById<View?>(R.id.link_preview_close)?.apply {
            isVisible = closeable
        }
        imageView = findViewById<ImageView?>(R.id.link_preview_image)?.apply {
            // Lets the image be clipped to its view's outline shape.
            clipToOutline = true
        }
        loadingGroup = findViewById(R.id.link_preview_loading)
    }
}
