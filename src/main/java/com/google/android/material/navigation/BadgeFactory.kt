/*
 * Lets a bottom navigation bar get a badge built from an XML badge resource instead of a default
 * one. It reads the private SparseArray of badges that NavigationBarMenuView keeps per menu item
 * id, reusing or inflating and storing a badge there, and then attaches it to the item view. If
 * that field cannot be reached, it falls back to the view's public getOrCreateBadge, which ignores
 * the resource.
 */
package com.google.android.material.navigation

import android.annotation.SuppressLint
import android.util.SparseArray
import androidx.annotation.IdRes
import androidx.annotation.XmlRes
import androidx.appcompat.view.menu.MenuView
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.lang.reflect.Field
import timber.log.Timber

@SuppressLint("RestrictedApi")
internal object BadgeFactory {
    /**
     * Looked up once on first use; after a failed lookup it stays null for the process and is not
     * retried.
     */
    private val badgeDrawablesField: Field? by lazy(::lookUpBadgeDrawablesField)

    private fun badgeDrawables(menuView: NavigationBarMenuView, field: Field): SparseArray<BadgeDrawable> {
        @Suppress("UNCHECKED_CAST") val badgeDrawables = field.get(menuView) as SparseArray<BadgeDrawable>
        return badgeDrawables
    }

    private fun lookUpBadgeDrawablesField(): Field? {
        try {
            return NavigationBarMenuView::class.java.getDeclaredField("badgeDrawables").apply { isAccessible = true }
        } catch (t: Exception) {
            Timber.e(t, "Can not access 'badgeDrawables' field")
            return null
        }
    }

    private fun createInflatedBadge(
        @IdRes menuItemId: Int, view: NavigationBarMenuView, field: Field, @XmlRes badgeId: Int
    ): BadgeDrawable {
        val badgeDrawables = badgeDrawables(view, field)
        // An existing badge for the id wins, so a second call with another badgeId returns the
        // first drawable unchanged; only a missing entry is inflated and stored in the view's own
        // array.
        val badge = badgeDrawables.get(menuItemId) ?: BadgeDrawable.createFromResource(view.context, badgeId).also {
            badgeDrawables.put(menuItemId, it)
        }

        // If no item view matches the id, the badge is still stored and returned but not attached.
        view.findItemView(menuItemId)?.setBadge(badge)
        return badge
    }

    fun getOrCreateBadge(
        bottomNavigationView: BottomNavigationView, @IdRes menuItemId: Int, @XmlRes badgeId: Int,
    ): BadgeDrawable {
        // Throws ClassCastException if the menu view is not a NavigationBarMenuView.
        val menuView = bottomNavigationView.menuView as NavigationBarMenuView
        return badgeDrawablesField?.run {
            createInflatedBadge(menuItemId, menuView, this, badgeId)
        } ?: checkNotNull(bottomNavigationView.getOrCreateBadge(menuItemId))
    }
}
