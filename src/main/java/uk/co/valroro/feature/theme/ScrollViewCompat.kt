/*
 * Reads and replaces the private top and bottom EdgeEffect fields of ScrollView through
 * reflection. Each Field is looked up once, on first use, through a lazy. A failed lookup is
 * logged and cached as null, after which the getters return null and the setters do nothing.
 */
package uk.co.valroro.feature.theme

import android.annotation.SuppressLint
import android.widget.EdgeEffect
import android.widget.ScrollView
import timber.log.Timber
import java.lang.reflect.Field

@SuppressLint("SoonBlockedPrivateApi")
object ScrollViewCompat {
    /**
     * Lazy keeps the reflective lookup out of object initialisation and caches its result,
     * including null.
     */
    private val topEdgeGlowFieldLazy = lazy { findTopEdgeGlowField() }
    private val bottomEdgeGlowFieldLazy = lazy { findBottomEdgeGlowField() }

    private fun findBottomEdgeGlowField(): Field? {
        return try {
            // Accessibility is set once here so that later get and set calls on the private field
            // are allowed.
            ScrollView::class.java.getDeclaredField("mEdgeGlowBottom").apply {
                isAccessible = true
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to get mEdgeGlowBottom")
            null
        }
    }

    private fun findTopEdgeGlowField(): Field? {
        return try {
            ScrollView::class.java.getDeclaredField("mEdgeGlowTop").apply {
                isAccessible = true
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to get mEdgeGlowTop")
            null
        }
    }

    private fun getBottomEdgeGlowFieldLazy() = bottomEdgeGlowFieldLazy.value

    private fun getTopEdgeGlowFieldLazy() = topEdgeGlowFieldLazy.value

    fun getEdgeGlowBottom(view: ScrollView): EdgeEffect? {
        // as? gives null when the field is missing or holds something other than an EdgeEffect.
        return (getBottomEdgeGlowFieldLazy()?.get(view) as? EdgeEffect)
    }

    fun getEdgeGlowTop(view: ScrollView): EdgeEffect? {
        return (getTopEdgeGlowFieldLazy()?.get(view) as? EdgeEffect)
    }


    /**
     * Returns null if the field was not found, and Unit if it was set or the failure was logged.
     */
    fun setEdgeGlowBottom(view: ScrollView, edgeEffect: EdgeEffect): Unit? {
        return try {
            getBottomEdgeGlowFieldLazy()?.set(view, edgeEffect)
        } catch (e: Exception) {
            Timber.e(e, "Failed to set mEdgeGlowBottom")
        }
    }

    fun setEdgeGlowTop(view: ScrollView, edgeEffect: EdgeEffect): Unit? {
        return try {
            getTopEdgeGlowFieldLazy()?.set(view, edgeEffect)
        } catch (e: Exception) {
            Timber.e(e, "Failed to set mEdgeGlowTop")
        }
    }
}
