/*
 * Turns a MaterialToolbar into a search bar by adding a SearchView as the expanded action view of
 * a menu item. maybeAddSearchView reuses the item's view if an item with the given id already
 * exists. Otherwise it clears the toolbar's title, subtitle and logo, builds the SearchView and
 * colours its text, hint, cursor and icons from the toolbar's navigation icon tint. The hint icon
 * lives in a private SearchView field, which is reached by reflection once and cached for later
 * calls.
 */
package uk.co.valroro.lib.design.appbar

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.SearchView
import androidx.core.graphics.ColorUtils
import androidx.core.view.doOnLayout
import com.google.android.material.appbar.MaterialToolbar
import java.lang.reflect.Field
import kotlin.math.roundToInt
import timber.log.Timber
import uk.co.valroro.feature.theme.createCursorDrawable

object SearchToolbar {

    private const val MAX_ALPHA = 255
    private const val HINT_ALPHA = .4f
    private const val ICON_ALPHA = .2f

    /**
     * lazy runs the reflection lookup at most once per process, and a null result is cached too,
     * so a failed lookup is not retried.
     */
    private val searchHintIconLazy = lazy { findSearchHintIcon() }

    private fun getCachedSearchHintIcon(): Field? = searchHintIconLazy.value

    private fun findSearchHintIcon(): Field? {
        return try {
            // Reads the declared SearchView field "mSearchHintIcon". Any failure is logged and
            // gives null, which only skips the hint icon tint.
            SearchView::class.java.getDeclaredField("mSearchHintIcon").apply {
                isAccessible = true
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to get mSearchHintIcon")
            null
        }
    }

    fun MaterialToolbar.maybeAddSearchView(
        @IdRes itemId: Int,
        order: Int = 0,
    ): SearchView {
        val toolbar = this

        toolbar.menu.findItem(itemId)?.let {
            // Calling twice with the same id returns the first SearchView instead of adding a
            // second item; the cast expects that item's action view to be a SearchView.
            return it.actionView as SearchView
        }

        clearUnwantedElements(toolbar)

        val searchView = SearchView(toolbar.context).apply {
            // Starts expanded, showing the text field rather than only the search icon.
            isIconified = false
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                setMargins(0, 0, 0, 0)
            }

            val searchIcon = findViewById<View>(androidx.appcompat.R.id.search_button)
            val lp = searchIcon.layoutParams as ViewGroup.MarginLayoutParams
            lp.setMargins(0, 0, 0, 0)
            searchIcon.layoutParams = lp

            // Always grab the tint directly from the toolbar
            val rawNavTint = toolbar.navigationIconTint

            // All colouring below is skipped when the toolbar has no navigation icon tint, which
            // leaves the SearchView's default styling in place.
            rawNavTint?.let { iconTint ->
                // Remove background
                findViewById<View>(androidx.appcompat.R.id.search_plate)
                    .setBackgroundColor(context.getColor(android.R.color.transparent))

                with(findViewById<AppCompatAutoCompleteTextView>(androidx.appcompat.R.id.search_src_text)) {
                    // Set text color and cursor
                    setTextColor(iconTint)
                    // setTextCursorDrawable exists only from API 29 (Q), so older devices keep the
                    // default cursor.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        setTextCursorDrawable(
                            createCursorDrawable(this@apply.context, iconTint)
                        )
                    }
                    // The hint uses the tint at 40% alpha: 255 * 0.4 = 102.
                    setHintTextColor(
                        ColorUtils.setAlphaComponent(
                            iconTint,
                            (MAX_ALPHA * HINT_ALPHA).roundToInt()
                        )
                    )
                    // The field background uses the tint at 20% alpha: 255 * 0.2 = 51, giving a
                    // faint fill in the tint colour.
                    setBackgroundColor(
                        ColorUtils.setAlphaComponent(
                            iconTint,
                            (MAX_ALPHA * ICON_ALPHA).roundToInt()
                        )
                    )
                }

                // Apply the icon tint once the view is laid out
                doOnLayout {
                    // These icons are looked up through the toolbar, which finds them only once
                    // the SearchView sits inside it; doOnLayout waits for a layout pass, by which
                    // point the menu item below has placed the view in the toolbar.
                    with(toolbar.findViewById<ImageView>(androidx.appcompat.R.id.search_mag_icon)) {
                        setPadding(0, 0, 0, 0)
                        imageTintList = ColorStateList.valueOf(iconTint)
                    }

                    toolbar.findViewById<ImageView>(androidx.appcompat.R.id.search_close_btn)
                        .imageTintList = ColorStateList.valueOf(iconTint)
                }

                // Tint the hint icon held in a private SearchView field
                getCachedSearchHintIcon()
                    ?.get(this)
                    ?.let { it as? Drawable }
                    ?.mutate()
                    ?.let { hintIcon ->
                        hintIcon.setTint(iconTint)
                        // mutate() gives the hint icon its own state, so the tint does not spread
                        // to other drawables sharing the same constant state, and the tinted
                        // drawable is written back into the field; a null or non-Drawable value
                        // skips this step.
                        getCachedSearchHintIcon()?.set(this, hintIcon)
                    }
            }
        }

        toolbar.menu.add(Menu.NONE, itemId, order, android.R.string.search_go).apply {
            actionView = searchView
            setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            // Expanding the action view shows the search field straight away, and
            // SHOW_AS_ACTION_IF_ROOM puts it on the bar when space allows.
            expandActionView()
        }

        return searchView
    }

    private fun clearUnwantedElements(toolbar: MaterialToolbar) {
        // Removes what the toolbar would otherwise draw beside the search field.
        toolbar.title = null
        toolbar.subtitle = null
        toolbar.logo = null
    }
}
