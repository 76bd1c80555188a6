/*
 * Shows a member avatar as stacked children: the initial text underneath, the circular Glide
 * picture over it, and a badge icon a third of the view's size in the bottom-end corner. setAvatar
 * picks image versions by the current width and height, so it runs again after each size change.
 * The tint setters change placeholder and badge colours independently of the avatar.
 */
package uk.co.valroro.lib.design.member

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * A round member avatar: the picture, or the name's initial on the placeholder colours while
 * there is none, with the badge icon in the bottom corner.
 */
class MemberAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val initialView = TextView(context).apply { gravity = Gravity.CENTER }
    private val imageView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private val badgeView = ImageView(context).apply { isVisible = false }

    private val placeholderBackground = GradientDrawable().apply { shape = GradientDrawable.OVAL }
    private val badgeBackground = GradientDrawable().apply { shape = GradientDrawable.OVAL }

    private var avatar: MemberAvatar? = null

    init {
        background = placeholderBackground
        // Clips the children to the outline so that content follows the oval background.
        clipToOutline = true
        addView(initialView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        badgeView.background = badgeBackground
        // Starts with zero size; onSizeChanged later sets it to a third of the view.
        addView(badgeView, LayoutParams(0, 0, Gravity.BOTTOM or Gravity.END))
        setPlaceholderTint(Color.WHITE)
        setPlaceholderBackgroundTint(Color.GRAY)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        badgeView.layoutParams = (badgeView.layoutParams as LayoutParams).apply {
            width = w / 3
            height = h / 3
        }
        // The initial is half the view height, converted from pixels to sp: 96 px at scaledDensity
        // 3 gives 16 sp, which renders as 48 px.
        initialView.textSize = h / 2f / resources.displayMetrics.scaledDensity
        // Reapplied after layout, through post, so image versions are chosen for the new size
        // rather than the size at the first call.
        avatar?.let { post { setAvatar(it) } }
    }

    fun setAvatar(avatar: MemberAvatar?) {
        this.avatar = avatar
        initialView.text = avatar?.name?.trim()?.firstOrNull()?.uppercase().orEmpty()
        val url = avatar?.avatarImage?.findVersionAtLeast(width.toFloat(), height.toFloat())?.url
        // Clearing first stops an earlier request from landing in the view after the avatar
        // changed. With no URL the picture is hidden, so the initial shows through.
        Glide.with(imageView).clear(imageView)
        imageView.isVisible = url != null
        if (url != null) Glide.with(imageView).load(url).apply(RequestOptions.circleCropTransform()).into(imageView)

        val badgeUrl = avatar?.badgeImage?.findVersionAtLeast(width / 3f, height / 3f)?.url
        badgeView.isVisible = badgeUrl != null
        badgeView.contentDescription = avatar?.badgeName
        Glide.with(badgeView).clear(badgeView)
        if (badgeUrl != null) Glide.with(badgeView).load(badgeUrl).into(badgeView)
    }

    fun setPlaceholderTint(@ColorInt color: Int) {
        initialView.setTextColor(color)
    }

    fun setPlaceholderBackgroundTint(@ColorInt color: Int) {
        placeholderBackground.setColor(color)
    }

    fun setBadgeContentTint(@ColorInt color: Int) {
        badgeView.imageTintList = ColorStateList.valueOf(color)
    }

    fun setBadgeBackgroundTint(@ColorInt color: Int) {
        badgeBackground.setColor(color)
    }
}
