package uk.co.valroro.feature.theme

import android.widget.EdgeEffect
import androidx.core.widget.NestedScrollView
import java.lang.reflect.Field
import timber.log.Timber

/**
 * Reaches NestedScrollView's private fields "o" and "p" by reflection, so their EdgeEffect can be
 * read or replaced.
 */
object NestedScrollViewCompat {

    /**
     * Returns null when the field was not found or does not hold an EdgeEffect.
     */
    fun readTopEdgeGlow(view: NestedScrollView): EdgeEffect? {
        val field = topEdgeGlowField
        return field?.get(view) as? EdgeEffect
    }

    fun readBottomEdgeGlow(view: NestedScrollView): EdgeEffect? {
        val field = bottomEdgeGlowField
        return field?.get(view) as? EdgeEffect
    }

    /**
     * Returns null both when the field is missing and when setting it throws. The failure is only
     * logged.
     */
    fun writeTopEdgeGlow(view: NestedScrollView, edgeEffect: EdgeEffect): Unit? = try {
        topEdgeGlowField?.set(view, edgeEffect)
    } catch (e: Exception) {
        Timber.o("Failed to set mEdgeGlowTop", arrayOf<Any?>(), e)
    }

    fun writeBottomEdgeGlow(view: NestedScrollView, edgeEffect: EdgeEffect): Unit? = try {
        bottomEdgeGlowField?.set(view, edgeEffect)
    } catch (e: Exception) {
        Timber.o("Failed to set mEdgeGlowBottom", arrayOf<Any?>(), e)
    }

    /**
     * Looked up once, on first use. A failed lookup stays null, so later reads return null and
     * writes do nothing.
     */
    private val topEdgeGlowField by lazy { findTopEdgeGlowField() }
    private val bottomEdgeGlowField by lazy { findBottomEdgeGlowField() }

    private fun findTopEdgeGlowField(): Field? = try {
        NestedScrollView::class.java.getDeclaredField("o").apply {
            isAccessible = true
        }
    } catch (e: Exception) {
        Timber.o("Failed to access mEdgeGlowTop", arrayOf<Any?>(), e)
        null
    }

    private fun findBottomEdgeGlowField(): Field? = try {
        NestedScrollView::class.java.getDeclaredField("p").apply {
            isAccessible = true
        }
    } catch (e: Exception) {
        Timber.o("Failed to access mEdgeGlowBottom", arrayOf<Any?>(), e)
        null
    }

}
