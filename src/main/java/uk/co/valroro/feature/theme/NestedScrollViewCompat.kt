/*
 * The fields are looked up by reflection only once, on first use. A failed lookup is logged and
 * kept as null, so later getters return null and later setters do nothing.
 */
package uk.co.valroro.feature.theme

import android.widget.EdgeEffect
import androidx.core.widget.NestedScrollView
import java.lang.reflect.Field
import timber.log.Timber

/**
 * Reaches NestedScrollView's fields mEdgeGlowTop and mEdgeGlowBottom by reflection, so their EdgeEffect can be
 * read or replaced.
 */
object NestedScrollViewCompat {

    fun getEdgeGlowTop(view: NestedScrollView): EdgeEffect? {
        val field = topEdgeGlowField
        // The safe cast gives null when the field holds something other than an EdgeEffect.
        return field?.get(view) as? EdgeEffect
    }

    fun getEdgeGlowBottom(view: NestedScrollView): EdgeEffect? {
        val field = bottomEdgeGlowField
        return field?.get(view) as? EdgeEffect
    }

    /**
     * The result is null only when the field could not be found. A successful set, or a logged
     * failure, yields Unit.
     */
    fun setEdgeGlowTop(view: NestedScrollView, edgeEffect: EdgeEffect): Unit? = try {
        topEdgeGlowField?.set(view, edgeEffect)
    } catch (e: Exception) {
        Timber.e(e, "Failed to set mEdgeGlowTop")
    }

    fun setEdgeGlowBottom(view: NestedScrollView, edgeEffect: EdgeEffect): Unit? = try {
        bottomEdgeGlowField?.set(view, edgeEffect)
    } catch (e: Exception) {
        Timber.e(e, "Failed to set mEdgeGlowBottom")
    }

    /**
     * By default, lazy runs each lookup once and synchronizes it. A null result is never retried.
     */
    private val topEdgeGlowField by lazy { findTopEdgeGlowField() }
    private val bottomEdgeGlowField by lazy { findBottomEdgeGlowField() }

    private fun findTopEdgeGlowField(): Field? = try {
        NestedScrollView::class.java.getDeclaredField("mEdgeGlowTop").apply {
            isAccessible = true
        }
    } catch (e: Exception) {
        Timber.e(e, "Failed to access mEdgeGlowTop")
        null
    }

    private fun findBottomEdgeGlowField(): Field? = try {
        NestedScrollView::class.java.getDeclaredField("mEdgeGlowBottom").apply {
            isAccessible = true
        }
    } catch (e: Exception) {
        Timber.e(e, "Failed to access mEdgeGlowBottom")
        null
    }

}
