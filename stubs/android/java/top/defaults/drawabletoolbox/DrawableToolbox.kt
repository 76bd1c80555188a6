// Stand-in for com.github.duanhong169:drawabletoolbox (top.defaults.drawabletoolbox), which no
// registry here serves: the builder members the app calls, drawn with the platform's
// GradientDrawable, RippleDrawable and StateListDrawable.
package top.defaults.drawabletoolbox

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.util.StateSet

/** A <shape> drawable: rectangle or oval, solid colour, stroke, corners, size, optional ripple. */
class DrawableBuilder {
    private var shape = GradientDrawable.RECTANGLE
    private var width = -1
    private var solidColor = Color.TRANSPARENT
    private var strokeWidth = 0
    private var strokeColor = Color.DKGRAY
    private var cornerRadius = 0
    private var ripple = false
    private var rippleColor = Color.LTGRAY

    fun rectangle() = apply { shape = GradientDrawable.RECTANGLE }
    fun oval() = apply { shape = GradientDrawable.OVAL }
    fun width(width: Int) = apply { this.width = width }
    fun solidColor(color: Int) = apply { solidColor = color }
    fun strokeWidth(width: Int) = apply { strokeWidth = width }
    fun strokeSize(width: Int) = strokeWidth(width)
    fun strokeColor(color: Int) = apply { strokeColor = color }
    fun cornerRadius(radius: Int) = apply { cornerRadius = radius }
    fun ripple(ripple: Boolean = true) = apply { this.ripple = ripple }
    fun rippleColor(color: Int) = apply { rippleColor = color }

    fun build(): Drawable {
        val drawable = GradientDrawable().also {
            it.shape = shape
            it.setColor(solidColor)
            it.cornerRadius = cornerRadius.toFloat()
            it.setStroke(strokeWidth, strokeColor)
            it.setSize(width, -1)
        }
        return if (ripple) RippleDrawable(ColorStateList.valueOf(rippleColor), drawable, null) else drawable
    }
}

/** A StateListDrawable: pressed, disabled and selected drawables over the normal one. */
class StateListDrawableBuilder {
    private var pressed: Drawable? = null
    private var disabled: Drawable? = null
    private var selected: Drawable? = null
    private var normal: Drawable? = null

    fun pressed(drawable: Drawable?) = apply { pressed = drawable }
    fun disabled(drawable: Drawable?) = apply { disabled = drawable }
    fun selected(drawable: Drawable?) = apply { selected = drawable }
    fun normal(drawable: Drawable?) = apply { normal = drawable }

    fun build(): StateListDrawable = StateListDrawable().apply {
        pressed?.let { addState(intArrayOf(android.R.attr.state_pressed), it) }
        disabled?.let { addState(intArrayOf(-android.R.attr.state_enabled), it) }
        selected?.let { addState(intArrayOf(android.R.attr.state_selected), it) }
        normal?.let { addState(StateSet.WILD_CARD, it) }
    }
}
