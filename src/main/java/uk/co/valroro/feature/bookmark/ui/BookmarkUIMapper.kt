/*
 * Maps domain bookmarks to page elements for a list. Folders and posts each become a
 * GenericMoreRow built from the shared folder or post image and title components. Posts also get a
 * subtitle, and both kinds share a one-item menu offering removal. Any other bookmark type becomes
 * an empty placeholder element.
 */
package uk.co.valroro.feature.bookmark.ui

import android.app.Application
import android.content.Context
import javax.inject.Inject
import uk.co.valroro.feature.bookmark.R
import uk.co.valroro.feature.bookmark.domain.Bookmark
import uk.co.valroro.feature.component.folder.FolderSetImage
import uk.co.valroro.feature.component.folder.FolderTitle
import uk.co.valroro.feature.component.post.PostSetImage
import uk.co.valroro.feature.component.post.PostSubtitleFactory
import uk.co.valroro.feature.component.post.PostTitleFactory
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.design.popup.ThemedPopupMenu
import uk.co.valroro.lib.pageelement.GenericMoreRow
import uk.co.valroro.lib.pageelement.PageElement
import uk.co.valroro.theme.ThemeDrawables

class BookmarkUIMapper(
    private val context: Context,
    private val themeDrawables: ThemeDrawables
) {

    /**
     * Injection entry point: it passes the Application on as the Context, which supplies the menu
     * text and post titles.
     */
    @Inject
    constructor(
        application: Application,
        themeDrawables: ThemeDrawables
    ) : this(application as Context, themeDrawables)

    fun map(bookmark: Bookmark, colorFamily: ColorFamily): PageElement {
        // Chooses by runtime type; a bookmark that is neither a Folder nor a Post falls through to
        // the else branch.
        return when (bookmark) {
            is Folder -> {
                mapFolder(bookmark, colorFamily)
            }
            is Post -> {
                mapPost(bookmark, colorFamily)
            }
            else -> {
                // Placeholder element whose key always matches
                object : PageElement() {
                    /**
                     * A new Key is built on every read, and it answers true to both checks
                     * whatever it is compared with, so list diffing treats it as unchanged.
                     */
                    override val key: PageElement.Key get() {
                        return object : PageElement.Key {
                            override fun areItemsTheSame(newItem: PageElement.Key): Boolean = true

                            override fun areContentsTheSame(newItem: PageElement.Key): Boolean = true
                        }
                    }
                }
            }
        }
    }

    private fun mapFolder(folder: Folder, colorFamily: ColorFamily): PageElement {
        return GenericMoreRow(
            FolderKey(folder),
            FolderSetImage(themeDrawables, colorFamily, folder),
            FolderTitle(colorFamily, folder),
            menuItems = buildMoreMenuItems()
        )
    }

    private fun mapPost(post: Post, colorFamily: ColorFamily): PageElement {
        return GenericMoreRow(
            PostKey(post),
            PostSetImage(themeDrawables, colorFamily, post),
            PostTitleFactory(context, colorFamily).create(post),
            PostSubtitleFactory(themeDrawables, colorFamily).create(post),
            buildMoreMenuItems()
        )
    }

    /**
     * Built anew for each row; the single entry carries the id R.id.remove and its label comes
     * from the shared resources module.
     */
    private fun buildMoreMenuItems(): List<ThemedPopupMenu.Item> {
        return listOf(
            ThemedPopupMenu.Item(
                R.id.remove,
                context.getString(uk.co.valroro.lib.resources.R.string.remove),
            )
        )
    }
}
