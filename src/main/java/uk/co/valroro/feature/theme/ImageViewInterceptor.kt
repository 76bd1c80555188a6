/*
 * Registers one ImageView override. tintImageView changes the tint only where the view's own
 * attributes set the matching AppCompatImageView entries.
 */
package uk.co.valroro.feature.theme

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.appcompat.R
import androidx.appcompat.widget.DrawableUtils.parseTintMode

fun tintImageView(view: ImageView, attrs: AttributeSet, @ColorInt color: Int) {
val context = view.context
// The attributes are read with no default style attribute or resource. The array must be recycled
// once the reads are done.
val array = context.obtainStyledAttributes(attrs, R.styleable.AppCompatImageView, 0, 0)
if (array.hasValue(2)) {
view.imageTintList = ColorStateList.valueOf(color);
}
if (array.hasValue(3)) {
// parseTintMode returns SRC_ATOP when the stored value is not a known mode.
view.imageTintMode = parseTintMode(
array.getInt(
3, -1
),
PorterDuff.Mode.SRC_ATOP
)
}
array.recycle()
}

fun OverrideScope.registerImageViewOverrides() {
    entries.add(
        ResourceEntry(ImageView::class.java, 2130970007, null) { imageView: ImageView, attrs: AttributeSet, tint: Int ->
            tintImageView(imageView, attrs, tint)
        }
    )
}
