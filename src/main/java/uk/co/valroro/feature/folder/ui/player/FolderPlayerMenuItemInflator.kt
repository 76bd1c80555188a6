/*
 * Adds a folder player shortcut to every Toolbar inflated through ViewPump. Once a toolbar is
 * attached to a window, it finds its activity and view-tree lifecycle owner and observes the
 * activity's folder player connection state. On each value it creates the menu item if it is
 * absent and updates it. The item is visible only while the player has a timeline, its icon
 * animates while playing, and tapping it opens folder playback.
 */
package uk.co.valroro.feature.folder.ui.player

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar
import androidx.core.view.doOnAttach
import androidx.lifecycle.findViewTreeLifecycleOwner

import io.github.inflationx.viewpump.ViewPump

import timber.log.Timber

import uk.co.valroro.feature.deeplink.NavigationHandler
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.feature.theme.GenericEntry
import uk.co.valroro.feature.theme.GenericOverrideScope
import uk.co.valroro.lib.resources.R
import uk.co.valroro.lib.view.ContextExt

object FolderPlayerMenuItemInflator {

    /**
     * Used both to add the item and to find it again, so repeated state updates reuse one item
     * instead of adding more.
     */
    private const val FOLDER_PLAYER_MENU_ITEM_ID = 2131362656

    fun ViewPump.Builder.attachPlayerMenuItem() {
        addInterceptor(GenericOverrideScope().apply {
            getOverrides().add(GenericEntry(Toolbar::class.java, ::onToolbarInflated))
        }.build())
    }

    private fun onToolbarInflated(toolbar: Toolbar, attrs: AttributeSet?) {
        // The lookups run once the toolbar is attached to a window; if it is already attached,
        // doOnAttach runs them at once.
        toolbar.doOnAttach { attachOnWindow(toolbar) }
    }

    private fun attachOnWindow(toolbar: Toolbar) {
        // A toolbar without a fragment activity context or a view-tree lifecycle owner gets no
        // menu item.
        val activity = with(ContextExt) { toolbar.context.findFragmentActivity() } ?: return
        val lifecycleOwner = toolbar.findViewTreeLifecycleOwner() ?: return
        val folderPlayerConnection = activity.folderPlayerConnection()
        val navigationHandler = NavigationHandler.create(activity)
        val state = folderPlayerConnection.stateLiveData
        state.observe(lifecycleOwner) { value ->
            Timber.d("Folder player state=$value")
            val menuItem = getOrCreateMenuItem(toolbar, toolbar.context, navigationHandler)
            updateMenuItem(menuItem, value)
        }
    }

    private fun getOrCreateMenuItem(
        toolbar: Toolbar,
        context: Context,
        navigationHandler: NavigationHandler
    ): MenuItem {
        toolbar.menu.findItem(FOLDER_PLAYER_MENU_ITEM_ID)?.let { return it }
        val icon = context.getDrawable(R.drawable.ic_folder_player_playing)
        // The icon is tinted with the text colour of the toolbar's colour family so it matches the
        // rest of the toolbar.
        icon?.setTintList(ColorStateList.valueOf(resolveTopBarColor(toolbar).text))
        val menuItem = toolbar.menu.add(0, FOLDER_PLAYER_MENU_ITEM_ID, 0, R.string.folder_player_title)
            .setIcon(icon)
            .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        menuItem.setOnMenuItemClickListener {
            openFolderPlayer(navigationHandler, it)
        }
        return menuItem
    }

    private fun updateMenuItem(menuItem: MenuItem, value: FolderPlayerConnection.State) {
        menuItem.isVisible = value.playerHasTimeline
        (menuItem.icon as? AnimationDrawable)?.run {
            if (value.isPlayerPlaying) {
                start()
            } else {
                stop()
            }
        }
    }

    private fun resolveTopBarColor(toolbar: Toolbar): ColorFamily {
        val backgroundColor = (toolbar.background as? ColorDrawable)?.color
        // A plain colour background is matched to a family; a background that is not a plain
        // colour, or a colour that matches no family, falls back to the TopBar family.
        return if (backgroundColor != null) {
            ColorFamily.findFamily(toolbar.context, backgroundColor)
        } else {
            null
        } ?: ColorFamily.TopBar.getInstance(toolbar.context)
    }

    @JvmStatic
    fun openFolderPlayer(
        navigationHandler: NavigationHandler,
        @Suppress("UNUSED_PARAMETER") item: MenuItem
    ): Boolean {
        navigationHandler.openFolderPlayback()
        return true
    }
}
