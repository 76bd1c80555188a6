/*
 * Shows a circular avatar: a CardView whose corner radius is half its measured width, holding an
 * ImageView that ImageLoader fills with the avatar image or a tinted placeholder. Setting avatar
 * or placeholderBackgroundTint reloads the image, and placeholderTint recolours the card behind
 * it, with white replaced by a theme colour. The constructors inflate the layout and read both
 * tints from XML attributes. Because the observable setters fire on every assignment, this first
 * load shows the placeholder even before any avatar is set.
 */
package uk.co.valroro.lib.design.avatar

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.cardview.widget.CardView
import kotlin.properties.Delegates
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.image.ui.ImageLoader
import uk.co.valroro.feature.image.ui.Placeholder
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.design.R
import uk.co.valroro.lib.resources.R as ResourcesR

class AvatarView : CardView {

    /**
     * Null until init has inflated the layout, and loadImage returns early while it is null.
     */
    private var imageView: ImageView? = null

    private val imageLoader = ImageLoader()

    /**
     * onChange runs on every assignment, even of the same value, so re-setting avatar reloads the
     * image.
     */
    var avatar: Image? by Delegates.observable<Image?>(
        initialValue = null,
        onChange = { _, _, newValue ->
            loadImage(newValue, placeholderBackgroundTint)
        },
    )

    @get:ColorInt
    var placeholderTint: Int by Delegates.observable(
        initialValue = Color.WHITE,
        onChange = { _, _, newValue ->
            setCardBackgroundFromTint(newValue)
        },
    )

    @get:ColorInt
    var placeholderBackgroundTint: Int by Delegates.observable(
        initialValue = Color.WHITE,
        onChange = { _, _, newValue ->
            loadImage(avatar, newValue)
        },
    )

    // Scale applied to the image view while only the placeholder is shown
    private val placeholderScale: Float = TypedValue().also {
        // Property initializers run before the secondary constructors' bodies, so the scale is
        // ready when init triggers the first load; passing true resolves a resource reference to
        // its final float.
        resources.getValue(R.dimen.avatar_placeholder_scale, it, true)
    }.float

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context) : super(context, null) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(attrs)
    }

    private fun setCardBackgroundFromTint(@ColorInt tint: Int) {
        setCardBackgroundColor(ColorStateList.valueOf(tint.resolveTint()))
    }

    private fun loadImage(image: Image?, @ColorInt placeholderBackgroundTint: Int) {
        val imageView = imageView ?: return
        val placeholder = Placeholder.fromResource(
            ResourcesR.drawable.ic_avatar_placeholder,
            placeholderBackgroundTint
        )
        imageLoader.forView(imageView).load {
            this.image = image
            this.placeholder = placeholder
            addDefaultTransition()
        }

        imageView.updateImageScale(image)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Half the width rounds the corners into a circle when the view is square; for example, 48
        // px wide gives a radius of 24.
        radius = measuredWidth / 2f
    }

    private fun init(attrs: AttributeSet?) {
        inflate(context, R.layout.view_avatar, this)
        elevation = 0f
        imageView = findViewById(R.id.avatar_image)

        context.obtainStyledAttributes(
            attrs,
            R.styleable.AvatarView,
            R.attr.avatarViewStyle,
            0
        ).apply {
            // Assigning these fires the observers: the first sets the card colour, and the second
            // triggers the first loadImage while avatar is still null.
            placeholderTint = getColor(R.styleable.AvatarView_placeholderTint, Color.WHITE)
            placeholderBackgroundTint = getColor(R.styleable.AvatarView_placeholderBackgroundTint, Color.WHITE)
            recycle()
        }
    }

    @ColorInt
    private fun Int.resolveTint(): Int {
        // White acts as "unset", so both the default and an explicit white map to the POST_DETAIL
        // theme colour.
        return if (this == Color.WHITE) ThemeColor.POST_DETAIL.colorInt(context) else this
    }

    private fun ImageView.updateImageScale(image: Image?) {
        if (image == null) {
            // While only the placeholder is shown, the image view is scaled by the
            // avatar_placeholder_scale dimension, and a real image resets it to full size.
            scaleX = placeholderScale
            scaleY = placeholderScale
        } else {
            scaleX = 1f
            scaleY = 1f
        }
    }
}
