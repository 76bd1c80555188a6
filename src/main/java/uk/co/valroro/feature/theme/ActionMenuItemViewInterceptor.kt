/*
 * Recolors toolbar action menu items to match the color family of their toolbar. registerOverride
 * adds an entry for ActionMenuItemView to a GenericOverrideScope. For each item,
 * overrideActionMenuView tints it at once if it is already laid out. It also sets up a
 * layout-change listener, added right away or on first attach, that reapplies the tint after every
 * layout. updateTextColor reads the toolbar's solid background, matches it to a ColorFamily, and
 * applies a text and icon color state list. Listeners reach the view only through a WeakReference.
 */
package uk.co.valroro.feature.theme

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.core.graphics.ColorUtils
import com.google.android.material.appbar.MaterialToolbar
import java.lang.ref.WeakReference
import kotlin.math.roundToInt

object ActionMenuItemViewInterceptor {

    /**
     * Alpha for the disabled state; roundToInt turns 76.5 into 77 out of 255, about 30% opacity.
     */
    private const val disabledAlpha = 76.5f

    private fun overrideActionMenuView(actionMenuItemView: ActionMenuItemView, attrs: AttributeSet?) {

        // The listeners below reach the view only through this reference, and updateTextColor does
        // nothing once it has been cleared.
        val weakActionMenuItemView = WeakReference(actionMenuItemView)

        val onLayoutChangeListener =
            View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                applyTintOnLayout(
                    weakActionMenuItemView,
                    v,
                    left,
                    top,
                    right,
                    bottom,
                    oldLeft,
                    oldTop,
                    oldRight,
                    oldBottom
                )
            }

        // Tint now when layout has already finished, because no further layout pass may come to
        // trigger the listener.
        if (actionMenuItemView.isLaidOut && !actionMenuItemView.isLayoutRequested) {
            updateTextColor(weakActionMenuItemView)
        }

        if (!actionMenuItemView.isAttachedToWindow) {
            actionMenuItemView.removeOnLayoutChangeListener(onLayoutChangeListener)
        } else {
            // While attached, a one-shot detach listener removes itself and the layout listener
            // when the view leaves the window.
            actionMenuItemView.addOnAttachStateChangeListener(
                object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) = Unit

                    override fun onViewDetachedFromWindow(v: View) {
                        actionMenuItemView.removeOnAttachStateChangeListener(this)
                        actionMenuItemView.removeOnLayoutChangeListener(onLayoutChangeListener)
                    }
                }
            )
        }

        // The layout listener is added now if the view is attached; otherwise a one-shot attach
        // listener adds it on first attach and then removes itself.
        if (actionMenuItemView.isAttachedToWindow) {
            actionMenuItemView.addOnLayoutChangeListener(onLayoutChangeListener)
        } else {
            actionMenuItemView.addOnAttachStateChangeListener(
                object : View.OnAttachStateChangeListener {

                    override fun onViewAttachedToWindow(v: View) {
                        actionMenuItemView.removeOnAttachStateChangeListener(this)
                        actionMenuItemView.addOnLayoutChangeListener(onLayoutChangeListener)
                    }

                    override fun onViewDetachedFromWindow(v: View) = Unit
                }
            )
        }
    }

    /**
     * Matches the OnLayoutChangeListener signature; the bounds are ignored, so every layout pass
     * just reapplies the colors.
     */
    private fun applyTintOnLayout(
        weakActionMenuItemView: WeakReference<ActionMenuItemView>,
        @Suppress("UNUSED_PARAMETER") v: View,
        @Suppress("UNUSED_PARAMETER") left: Int,
        @Suppress("UNUSED_PARAMETER") top: Int,
        @Suppress("UNUSED_PARAMETER") right: Int,
        @Suppress("UNUSED_PARAMETER") bottom: Int,
        @Suppress("UNUSED_PARAMETER") oldLeft: Int,
        @Suppress("UNUSED_PARAMETER") oldTop: Int,
        @Suppress("UNUSED_PARAMETER") oldRight: Int,
        @Suppress("UNUSED_PARAMETER") oldBottom: Int
    ) = updateTextColor(weakActionMenuItemView)

    /**
     * Returns the first ColorFamily whose backgroundColor equals the toolbar's color. A background
     * that is not a ColorDrawable, or a color with no matching family, gives null.
     */
    private fun findColorFamily(toolbar: MaterialToolbar): ColorFamily? {
        val background = toolbar.background
        val backgroundColor = (background as? ColorDrawable)?.color
        return if (backgroundColor != null) {
            ColorFamily.getFamilies(toolbar.context).firstOrNull { family ->
                backgroundColor == family.backgroundColor
            }
        } else {
            null
        }
    }

    @SuppressLint("RestrictedApi")
    private fun updateTextColor(weakActionMenuItemView: WeakReference<ActionMenuItemView>) {
        // The toolbar is taken to be the item's grandparent; if that is not a MaterialToolbar, or
        // no family matches, the item keeps its current colors.
        weakActionMenuItemView.get()?.let { actionMenuItemView ->

            val toolbar = actionMenuItemView.parent.parent as? MaterialToolbar?

            val colorFamily = toolbar?.let { t -> findColorFamily(t) }

            if (colorFamily != null) {
                // The menu item with order 1 gets the family's tintColor; every other item gets
                // its text color.
                val textColor =
                    if (actionMenuItemView.itemData.order == 1) colorFamily.tintColor else colorFamily.text

                val textColorStateList = createTextColorList(textColor)
                actionMenuItemView.setTextColor(textColorStateList)
                actionMenuItemView.itemData.setIconTintList(textColorStateList)
                // initialize runs again with the same item data, so the view picks up the icon
                // tint just set on that item.
                actionMenuItemView.initialize(actionMenuItemView.itemData, 0)
            }
        }
    }

    /**
     * Two-state list: enabled uses the color as given, and disabled (negated state_enabled) keeps
     * the same RGB with alpha 77. For example, 0xFF2196F3 becomes 0x4D2196F3.
     */
    private fun createTextColorList(
        @ColorInt color: Int
    ): ColorStateList = ColorStateList(
        arrayOf(
            intArrayOf(android.R.attr.state_enabled),
            intArrayOf(-android.R.attr.state_enabled)
        ),
        intArrayOf(
            color,
            ColorUtils.setAlphaComponent(color, disabledAlpha.roundToInt())
        )
    )

    /**
     * Adds one GenericEntry, so overrideActionMenuView runs for ActionMenuItemView instances that
     * this scope handles.
     */
    fun GenericOverrideScope.registerOverride() {
        entries.add(
            GenericEntry(
                ActionMenuItemView::class.java,
                ::overrideActionMenuView
            )
        )
    }
}
