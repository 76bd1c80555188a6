/*
 * Reaches three private CircleProgressBar fields by reflection: the background color, the
 * MaterialProgressDrawable and the text Paint. Each Field is looked up once, on first use, through
 * a Kotlin lazy and then made accessible. A failed lookup is cached as null, so later calls skip
 * the write or return null instead of retrying.
 */
package uk.co.valroro.feature.theme

import android.graphics.Paint
import androidx.annotation.ColorInt
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar
import com.lsjwzh.widget.materialloadingprogressbar.MaterialProgressDrawable
import java.lang.reflect.Field

/**
 * Reflection based access to CircleProgressBar's internal fields; a field that cannot be
 * looked up is treated as absent.
 */
object CircleProgressBarCompat {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still run each lookup only
     * once.
     */
    private val colorFieldLazy = lazy { lookupColorField() }
    private val colorField: Field?
        get() = colorFieldLazy.value

    private val drawableFieldLazy = lazy { lookupDrawableField() }
    private val drawableField: Field?
        get() = drawableFieldLazy.value

    private val paintFieldLazy = lazy { lookupPaintField() }
    private val paintField: Field?
        get() = paintFieldLazy.value

    /**
     * getDeclaredField sees only fields declared on CircleProgressBar itself, not inherited ones,
     * and throws NoSuchFieldException when the name is absent.
     */
    private fun lookupColorField(): Field? = try {
        val field = CircleProgressBar::class.java.getDeclaredField("mBackGroundColor")
        field.isAccessible = true
        field
    } catch (e: Exception) {
        null
    }

    private fun lookupDrawableField(): Field? = try {
        val field = CircleProgressBar::class.java.getDeclaredField("mProgressDrawable")
        field.isAccessible = true
        field
    } catch (e: Exception) {
        null
    }

    private fun lookupPaintField(): Field? = try {
        val field = CircleProgressBar::class.java.getDeclaredField("mTextPaint")
        field.isAccessible = true
        field
    } catch (e: Exception) {
        null
    }

    fun setColor(progressBar: CircleProgressBar, @ColorInt color: Int) {
        // Writes the bar's private color field directly
        colorField?.set(progressBar, color)
    }

    fun getProgressDrawable(progressBar: CircleProgressBar): MaterialProgressDrawable? {
        // The safe cast yields null when the field is missing, holds null or holds another type.
        return drawableField?.get(progressBar) as? MaterialProgressDrawable
    }

    fun getPaint(progressBar: CircleProgressBar): Paint? {
        return paintField?.get(progressBar) as? Paint
    }
}
