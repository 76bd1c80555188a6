/*
 * Drives the legacy archive folder view from an archive view model and a bookmark view model.
 * initialize must run first: it builds the feed presenter and snackbar holder, attaches the
 * adapter, and observes folder results and refresh events. Each folder result hides the progress
 * bar. For a non-root folder it also adds the bookmark toggle once and observes bookmark events,
 * whose handlers clear the toggle's progress when a loaded state or an error arrives.
 */
package uk.co.valroro.feature.folder.ui.main

import android.content.res.ColorStateList
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.lang.ref.WeakReference
import uk.co.valroro.feature.bookmark.ui.BookmarkViewModel
import uk.co.valroro.feature.bookmark.ui.BookmarkViewModel.OnBookmarkLoaded
import uk.co.valroro.feature.bookmark.ui.BookmarkViewModel.OnBookmarked
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.folder.R
import uk.co.valroro.feature.folder.databinding.FragmentArchiveItemsBinding
import uk.co.valroro.feature.folder.databinding.MenuBookmarkItemBinding
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.feature.folder.ui.main.ArchiveViewModel.OnRefreshPage
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.resources.R as ResourcesR
import uk.co.valroro.ui.Snackbars

/**
 * Handles the legacy archive folder view.
 */
class LegacyArchiveFolderImplementation @AssistedInject constructor(
  @Assisted private val fragment: Fragment,
  @Assisted private val archiveViewModel: ArchiveViewModel,
  @Assisted private val bookmarkViewModel: BookmarkViewModel,
  @Assisted private val view: android.view.View,
  private val navigationHandler: INavigationHandler,
  private val errorMapper: ErrorMapper,
  private val folderFeedPresenterFactory: FolderFeedPresenter.Factory
) {
  private val binding: FragmentArchiveItemsBinding = FragmentArchiveItemsBinding.bind(view)
  // Action view of the bookmark toggle menu item
  private val menuBinding: MenuBookmarkItemBinding by lazy(LazyThreadSafetyMode.NONE) {
    // Inflated on first use, normally in setupBookmarkMenu; NONE means that first access is not
    // synchronised.
    MenuBookmarkItemBinding.inflate(fragment.layoutInflater)
  }
  private lateinit var folderFeedPresenter: FolderFeedPresenter
  /**
   * snackbarsInstance holds the referent for as long as this implementation lives.
   */
  private lateinit var snackbars: WeakReference<Snackbars>
  private lateinit var snackbarsInstance: Snackbars

  /**
   * Maps the error to a user-facing message through ErrorMapper and shows it with the retained
   * snackbar holder.
   */
  private fun showError(error: Throwable) {
    snackbars.get()?.showMessage(errorMapper.getErrorMessage(error))
  }

  private fun setupBookmarkMenu() {
    val context = binding.root.context
    val colours = ColorFamily.TopBar.getInstance(context)
    // The checked state uses the top bar tint colour and the unchecked state uses its text colour;
    // the negated attribute matches any state that is not checked.
    menuBinding.bookmarkCheckBox.buttonTintList = ColorStateList(
      arrayOf(
        intArrayOf(android.R.attr.state_checked),
        intArrayOf(-android.R.attr.state_checked)
      ),
      intArrayOf(
        colours.tintColor,
        colours.text
      )
    )
    menuBinding.bookmarkProgress.setLoading(true)
    // The item hosts the checkbox-and-progress action view, and onFolderLoaded looks up this id so
    // it does not add the item twice.
    val menuItem =
      binding.toolbar.menu.add(Menu.FIRST, R.id.menu_bookmark_toggle, 0, ResourcesR.string.bookmark)
    menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
    menuItem.actionView = menuBinding.root
  }

  /**
   * Called on every successful folder result, so it reuses the item found by id and adds and wires
   * it only once.
   */
  private fun getBookmarkMenuItem(): MenuItem {
    val menu = binding.toolbar.menu
    val menuItem = menu.findItem(R.id.menu_bookmarks)
    if (menuItem != null) {
      return menuItem
    }
    return menu.add(Menu.NONE, R.id.menu_bookmarks, 0, ResourcesR.string.bookmarks).apply {
      setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
      setIcon(ResourcesR.drawable.ic_bookmarks)
      setOnMenuItemClickListener { onBookmarksClick(it) }
    }
  }

  /** The bookmarks menu item's click: opens the bookmarks. */
  fun onBookmarksClick(@Suppress("UNUSED_PARAMETER") item: MenuItem): Boolean {
    navigationHandler.openBookmarks()
    return true
  }

  private fun observeBookmarkData() {
    bookmarkViewModel.bookmarked.observe(fragment.viewLifecycleOwner, ::onBookmarked)
    bookmarkViewModel.bookmarkLoaded.observe(fragment.viewLifecycleOwner, ::onBookmarkLoaded)
  }

  private fun observeArchiveData() {
    archiveViewModel.folderResult.observe(fragment.viewLifecycleOwner, ::onFolderResult)
    archiveViewModel.refreshEvent.observe(fragment.viewLifecycleOwner, ::refreshPage)
  }

  /**
   * The listener is detached while the checked state is set, so showing the loaded state does not
   * call onBookmarkToggled and send a toggle back. It is then reattached for this folderId.
   */
  private fun setBookmarkState(folderId: String, checked: Boolean) {
    menuBinding.bookmarkCheckBox.apply {
      this.setOnCheckedChangeListener(null)
      this.setChecked(checked)
      this.setOnCheckedChangeListener { _, isChecked -> onBookmarkToggled(folderId, isChecked) }
    }
  }

  fun onBookmarked(bookmarked: OnBookmarked) {
    // isBookmarked is nullable, so both null and false skip the confirmation snackbar.
    if (bookmarked.isBookmarked == true) {
      val colours = ColorFamily.Post.getInstance(view.context)
      Snackbars(view).showHtmlSnackbar(
        view,
        fragment.getString(ResourcesR.string.bookmark_added),
        colours.tintColor,
        colours.backgroundColor
      )
    }

    bookmarked.error?.also {
      menuBinding.bookmarkProgress.setLoading(false)

      snackbars.get()?.showError(it)
    }

    bookmarked.onConsume?.invoke()
  }

  fun onBookmarkLoaded(bookmarkLoaded: OnBookmarkLoaded) {
    bookmarkLoaded.run {
      val isBookmarked = isBookmarked
      val id = this.id
      // Both values must be present; an event that carries only an error leaves the checkbox
      // untouched.
      if (id != null && isBookmarked != null) {
        menuBinding.bookmarkProgress.setLoading(false)
        setBookmarkState(id, isBookmarked)
      }
      error?.also {
        menuBinding.bookmarkProgress.setLoading(false)
        snackbars.get()?.showError(it)
      }
      onConsume?.invoke()
    }
  }

  private fun onFolderLoaded(folder: Folder) {
    // The bookmark state is requested on every folder result, including root folders, whose toggle
    // is hidden or never created.
    bookmarkViewModel.loadBookmarked(folder)
    val menuItem = binding.toolbar.menu.findItem(R.id.menu_bookmark_toggle)
    val isRootFolder = folder.isRootFolder
    if (menuItem != null) {
      menuItem.isVisible = !folder.isRootFolder
    }
    // Setup and observation run only while the toggle is absent, so observers are registered once.
    // If a root folder arrives first, nothing is created until a non-root folder follows.
    if (!isRootFolder && menuItem == null) {
      setupBookmarkMenu()
      observeBookmarkData()
    }
  }

  private fun onBookmarkToggled(folderId: String, isChecked: Boolean) {
    menuBinding.bookmarkProgress.setLoading(true)
    bookmarkViewModel.toggleBookmark(Folder(folderId))
  }

  /**
   * Result is an inline class, so the function's JVM name would otherwise be mangled; this keeps
   * it as onFolderResult.
   */
  @JvmName("onFolderResult")
  fun onFolderResult(folderResult: Result<Folder>?) {
    binding.progressBar.visibility = View.GONE
    // A null result throws here. Otherwise exactly one of the value branch and the exception
    // branch below runs.
    folderResult!!.getOrNull()?.apply {
      getBookmarkMenuItem()
      onFolderLoaded(this)
    }
    folderResult.exceptionOrNull()?.apply {
      showError(this)
    }
  }

  fun refreshPage(pageResult: OnRefreshPage?) {
    // The feed reloads whether or not an event object was delivered; only a non-null event is
    // consumed.
    folderFeedPresenter.refreshContent()
    pageResult?.onConsume?.invoke()
  }

  fun initialize() {
    // The presenter must exist before its adapter is attached and before observers can deliver
    // refresh events. snackbars must be set before any folder error is shown.
    folderFeedPresenter = folderFeedPresenterFactory.create()
    snackbarsInstance = Snackbars(view)
    snackbars = WeakReference(snackbarsInstance)
    binding.recyclerView.adapter = folderFeedPresenter.createAdapter()
    observeArchiveData()
    binding.progressBar.visibility = View.VISIBLE
  }

  /**
   * Assisted inject factory.
   */
  @AssistedFactory
  interface Factory {
    fun create(
      fragment: Fragment,
      archiveViewModel: ArchiveViewModel,
      bookmarkViewModel: BookmarkViewModel,
      view: android.view.View
    ): LegacyArchiveFolderImplementation
  }
}
