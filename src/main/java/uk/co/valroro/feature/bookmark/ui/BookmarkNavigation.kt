/*
 * Opens a bookmark's screen, or the bookmark list, by navigating to deep-link URIs through a
 * NavController supplied by a lambda. The two factory extensions build an instance for a fragment
 * or an activity. Each looks the controller up on the first navigation and caches it, so nothing
 * is resolved when the instance is created.
 */
package uk.co.valroro.feature.bookmark.ui

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import uk.co.valroro.feature.bookmark.domain.Bookmark
import uk.co.valroro.feature.bookmark.domain.BookmarkExt
import uk.co.valroro.feature.bookmark.domain.BookmarkType

internal class BookmarkNavigation(private val navController: () -> NavController) {

    companion object {

        // First nav controller found among the activity's fragments.
        private fun FragmentActivity.findNavHostController(): NavController? =
            supportFragmentManager.fragments.firstNotNullOfOrNull { fragment ->
                fragment?.let { try { it.findNavController() } catch (e: IllegalStateException) { null } }
            }

        /**
         * Deferring findNavController lets this be built before the fragment is attached to its
         * navigation host.
         */
        fun Fragment.bookmarkNavigation(): BookmarkNavigation {
            var navController: NavController? = null
            return BookmarkNavigation {
                navController ?: findNavController().also { navController = it }
            }
        }

        fun FragmentActivity.bookmarkNavigation(): BookmarkNavigation {
            var navController: NavController? = null
            return BookmarkNavigation {
                // error() throws IllegalStateException when no fragment yields a controller; that
                // failure is not cached, so the next call searches again.
                navController ?: (findNavHostController() ?: error("No nav host found")).also { navController = it }
            }
        }
    }

    /**
     * Bookmarks other than Folder or Post give a null id and type, so the call navigates nowhere
     * instead of throwing.
     */
    fun open(bookmark: Bookmark) {
        with(BookmarkExt) {
            val type = bookmark.typeOrNull()
            val id = bookmark.idOrNull()
            if (id != null) {
                when (type) {
                    BookmarkType.FOLDER -> navController.invoke().navigate(Uri.parse("deeplink://archive//$id"))
                    BookmarkType.POST -> navController.invoke().navigate(Uri.parse("deeplink://post/$id"))
                    null -> Unit
                }
            }
        }
    }

    /**
     * Uses the same cached controller as open.
     */
    fun openBookmarks() {
        navController.invoke().navigate(Uri.parse("deeplink://bookmarks"))
    }
}
