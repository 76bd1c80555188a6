/*
 * Wraps a factory that turns a Context into an optional Drawable, so a placeholder is resolved
 * only when a load asks for it. Placeholders come either from a drawable resource, optionally
 * tinted, or from a fixed Drawable that every context receives unchanged.
 */
package uk.co.valroro.feature.image.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

class Placeholder(
    val drawable: (Context) -> Drawable?
) {

    companion object {
        fun fromResource(
            @DrawableRes resourceId: Int,
            @ColorInt tintColor: Int? = null
        ): Placeholder =
            // Resolved with the caller's context on each call.
            Placeholder { loadTinted(resourceId, tintColor, it) }

        /**
         * A null from getDrawable gives a null placeholder.
         */
        fun loadTinted(
            @DrawableRes resourceId: Int,
            @ColorInt tintColor: Int?,
            context: Context,
        ): Drawable? {
            fun tint(
                drawable: Drawable,
                @ColorInt color: Int,
            ): Drawable? {
                // White counts as no tint, so the drawable is returned as loaded.
                if (color == Color.WHITE) return drawable
                // mutate gives this drawable its own state, so the tint does not spread to other
                // drawables loaded from the same resource.
                drawable.mutate().setTint(color)
                return drawable
            }
            return context.getDrawable(resourceId)?.let { drawable ->
                if (tintColor != null) tint(drawable, tintColor) else drawable
            }
        }

        fun fromDrawable(
            drawable: Drawable,
        ): Placeholder =
            Placeholder { passDrawable(drawable, it) }

        /**
         * The same Drawable instance is handed out whatever the context, so every view using this
         * placeholder shares it.
         */
        fun passDrawable(drawable: Drawable, @Suppress("UNUSED_PARAMETER") context: Context): Drawable = drawable
    }
}
