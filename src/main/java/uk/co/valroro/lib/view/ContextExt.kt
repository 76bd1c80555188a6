/*
 * Context helpers that walk wrapper chains to the hosting activity and load drawables by id or by
 * name. Both finders unwrap ContextWrapper layers recursively until they reach an activity or a
 * context that is not a wrapper. The drawable helpers turn a missing resource into null or, when
 * tinting, into a blank ShapeDrawable.
 */
package uk.co.valroro.lib.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.FragmentActivity

object ContextExt {

    /**
     * Tail-recursive unwrapping, so a ContextThemeWrapper around a FragmentActivity resolves
     * through baseContext, while a chain that ends in a context that is not a wrapper yields null.
     */
    tailrec fun Context.findFragmentActivity(): FragmentActivity? = when (this) {
        is FragmentActivity -> this
        is ContextWrapper -> baseContext.findFragmentActivity()
        else -> null
    }

    /** The Activity this context wraps, null when there is none. */
    tailrec fun findActivity(context: Context): android.app.Activity? = when (context) {
        is android.app.Activity -> context
        is ContextWrapper -> findActivity(context.baseContext)
        else -> null
    }

    fun Context.getDrawableOrNull(@DrawableRes drawable: Int): Drawable? {
        return try {
            // A missing id throws Resources.NotFoundException, which is caught here and returned
            // as null.
            getDrawable(drawable)
        } catch (e: Resources.NotFoundException) {
            null
        }
    }

    /**
     * Looks up a drawable id by resource name within this context's own package.
     */
    @SuppressLint("DiscouragedApi")
    fun Context.getDrawableResId(name: String): Int? {
        return try {
            resources.getIdentifier(name, "drawable", packageName)
        } catch (e: Resources.NotFoundException) {
            null
        }
    }

    fun Context.tintedDrawable(@DrawableRes drawable: Int, @ColorInt color: Int, mode: PorterDuff.Mode? = null): Drawable {
        // The constant state becomes a new, mutated drawable, so the tint does not change other
        // users of the same cached resource. A null anywhere along the chain falls back to an
        // empty ShapeDrawable.
        return AppCompatResources.getDrawable(this, drawable)?.constantState?.newDrawable()?.mutate()?.apply {
            setTint(color) // Core tint
            mode?.let {
                setTintMode(it) // Optional tint mode
            }
        } ?: ShapeDrawable()
    }
}
