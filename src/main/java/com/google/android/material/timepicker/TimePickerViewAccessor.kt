/*
 * Restyles a Material TimePickerView by reaching its private children and their private paint and
 * color fields through reflection. The companion resolves each Field once, on first use, and
 * shares it across all accessors; a failed lookup is logged and leaves null, so the matching
 * setter or getter does nothing. Each accessor wraps one view, caches its clock face on first use
 * and reads the hour and minute chips fresh on every access. Callers build it with of(), which
 * needs the view to really be a TimePickerView.
 */
package com.google.android.material.timepicker

import android.content.res.ColorStateList
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import com.google.android.material.chip.Chip
import java.lang.reflect.Field
import timber.log.Timber

class TimePickerViewAccessor private constructor(private val view: TimePickerView) {
    companion object {
        /**
         * The cast throws ClassCastException for any other view type.
         */
        fun of(view: View) = TimePickerViewAccessor(view as TimePickerView)

        private val clockFaceField: Field? by lazy(::lookUpClockFaceField)

        private val hourViewField: Field? by lazy(::lookUpHourViewField)

        private val clockHandViewField: Field? by lazy(::lookUpClockHandViewField)

        private val minuteViewField: Field? by lazy(::lookUpMinuteViewField)

        private val paintClockHandViewField: Field? by lazy(::lookUpPaintClockHandViewField)

        private val gradientColorsClockFaceViewField: Field? by lazy(::lookUpGradientColorsClockFaceViewField)

        private val textColorClockFaceViewField: Field? by lazy(::lookUpTextColorClockFaceViewField)

        /**
         * Every lookup follows this pattern: the declared field on that exact class, made
         * accessible, with any exception logged and turned into null.
         */
        private fun lookUpClockFaceField(): Field? {
            try {
                return TimePickerView::class.java.getDeclaredField("clockFace").apply { isAccessible = true }
            } catch (t: Exception) {
                Timber.e(t, "Failed to get clockFace")
                return null
            }
        }

        private fun lookUpHourViewField(): Field? {
            try {
                return TimePickerView::class.java.getDeclaredField("hourView").apply { isAccessible = true }
            } catch (t: Exception) {
                Timber.e(t, "Failed to get hourView")
                return null
            }
        }

        private fun lookUpMinuteViewField(): Field? {
            try {
                return TimePickerView::class.java.getDeclaredField("minuteView").apply { isAccessible = true }
            } catch (t: Exception) {
                Timber.e(t, "Failed to get minuteView")
                return null
            }
        }

        private fun lookUpClockHandViewField(): Field? {
            try {
                return TimePickerView::class.java.getDeclaredField("clockHandView").apply { isAccessible = true }
            } catch (t: Exception) {
                Timber.e(t, "Failed to get clockHandView")
                return null
            }
        }

        private fun lookUpPaintClockHandViewField(): Field? {
            try {
                return ClockHandView::class.java.getDeclaredField("paint").apply { isAccessible = true }
            } catch (t: Exception) {
                Timber.e(t, "Failed to get paint")
                return null
            }
        }

        private fun lookUpGradientColorsClockFaceViewField(): Field? {
            try {
                return ClockFaceView::class.java.getDeclaredField("gradientColors").apply { isAccessible = true }
            } catch (t: Exception) {
                Timber.e(t, "Failed to get gradientColors")
                return null
            }
        }

        private fun lookUpTextColorClockFaceViewField(): Field? {
            try {
                return ClockFaceView::class.java.getDeclaredField("textColor").apply { isAccessible = true }
            } catch (t: Exception) {
                Timber.e(t, "Failed to get textColor")
                return null
            }
        }
    }

    /**
     * Resolved once per accessor; null if the field is missing or holds something other than a
     * ClockFaceView.
     */
    private val clockFaceView: ClockFaceView? by lazy { clockFaceField?.get(view) as? ClockFaceView }

    /**
     * Read on each access, so it returns whatever chip the view holds at that moment.
     */
    val hourView: Chip? get() = hourViewField?.get(view) as? Chip

    val minuteView: Chip? get() = minuteViewField?.get(view) as? Chip

    fun setClockFaceViewBackgroundColor(@ColorInt backgroundColor: Int) {
        clockFaceView?.setBackgroundColor(backgroundColor)
        // Forces a redraw so the new background shows without waiting for another change.
        clockFaceView?.invalidate()
    }

    /**
     * Sets a [ColorStateList] to the texts appearing on the clock face, such as `1`, `2`, etc.
     */
    fun setClockFaceViewNumberTextColor(colorStateList: ColorStateList) {
        val clockFaceView = clockFaceView ?: return

        // Writes the clock face's private textColor field directly; skipped if that field was not
        // found.
        textColorClockFaceViewField?.set(clockFaceView, colorStateList)

        // The first two gradient stops take the selected color, the last one the default color.
        val color = colorStateList.getColorForState(intArrayOf(android.R.attr.state_selected), colorStateList.defaultColor)

        // The array is changed in place, e.g. selected red and default gray give [red, red, gray]
        // in slots 0 to 2. If the field is missing or not an IntArray, the method returns here and
        // the child labels keep their old colors.
        val gradientColors = gradientColorsClockFaceViewField?.get(clockFaceView) as? IntArray
        gradientColors?.also {
            it[0] = color
            it[1] = color
            it[2] = colorStateList.defaultColor
        } ?: return

        // Only TextView children get the state list; other children are skipped.
        for (index in 0..<clockFaceView.childCount) {
            (clockFaceView.getChildAt(index) as? TextView)?.setTextColor(colorStateList)
        }
    }

    fun setClockHandViewColor(@ColorInt color: Int) {
        // A missing field, a null value or a wrong type at either step ends the method quietly.
        val clockHandView = clockHandViewField?.get(view) as? ClockHandView ?: return
        val paintClockHand = paintClockHandViewField?.get(clockHandView) as? Paint ?: return
        // No invalidate follows, so the hand shows the new color only when the view next draws.
        paintClockHand.color = color
    }
}
