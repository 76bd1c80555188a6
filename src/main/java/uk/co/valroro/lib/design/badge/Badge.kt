package uk.co.valroro.lib.design.badge

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.view.children
import com.google.android.material.card.MaterialCardView
import uk.co.valroro.lib.resources.R

/** A member badge: shown by its name, with an optional icon. */
data class Badge(val id: String, val name: String?, val imageUrl: String?)

/**
 * Shows the badges after the view's own text, each as a dot and its name in [textSize] sp (the
 * dot in [drawableSize] sp). Badges without a name are skipped. Calling it again replaces the
 * badges shown before; a text set on the view since then is kept, with the badges after it.
 */
fun TextView.showBadges(badges: List<Badge>, textSize: Float = 12f, drawableSize: Float = 5f) {
    val shown = getTag(R.id.badge_base_text) as? Pair<*, *>
    val baseText = shown?.takeIf { it.second == text.toString() }?.first as? CharSequence ?: text
    val builder = SpannableStringBuilder(baseText)
    badges.forEach { badge ->
        val name = badge.name?.takeIf { it.isNotBlank() } ?: return@forEach
        builder.append("  ")
        val dotStart = builder.length
        builder.append("\u25CF ")
        builder.setSpan(AbsoluteSizeSpan(drawableSize.toInt(), true), dotStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val nameStart = builder.length
        builder.append(name)
        builder.setSpan(AbsoluteSizeSpan(textSize.toInt(), true), nameStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    text = builder
    setTag(R.id.badge_base_text, baseText to text.toString())
}

fun TextView.setBadges(badges: List<Badge>, textSize: Float = 12f) = showBadges(badges, textSize)

/** A card holding a badge's icon and label; the content tint colours both. */
class BadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.materialCardViewStyle
) : MaterialCardView(context, attrs, defStyleAttr) {

    fun setContentTint(@ColorInt color: Int) {
        children.forEach { child ->
            when (child) {
                is ImageView -> child.setColorFilter(color)
                is TextView -> child.setTextColor(color)
            }
        }
    }
}
