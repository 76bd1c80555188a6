/*
 * Builds the bookmark list screen. initialize creates a Presenter that owns the list adapter and
 * the filter chips, then observes both view models through the fragment's view lifecycle owner.
 * Paging data from bookmarkViewModel flows into the presenter, and chip selections flow back to
 * bookmarkListViewModel, whose params are passed on to bookmarkViewModel. Row taps open an item
 * and the remove menu item toggles it; each toggle result either refreshes the list or shows an
 * error snackbar. initialize must run before anything uses presenter, because it is lateinit.
 */
package uk.co.valroro.feature.bookmark.ui

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import com.google.android.material.chip.Chip
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import uk.co.valroro.feature.bookmark.R as BookmarkResources
import uk.co.valroro.feature.bookmark.databinding.LegacyFragmentBookmarkListBinding
import uk.co.valroro.feature.bookmark.domain.Bookmark
import uk.co.valroro.lib.design.popup.ThemedPopupMenu
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.pageelement.GenericMoreRow
import uk.co.valroro.lib.pageelement.PageElement
import uk.co.valroro.lib.pageelement.PageElementPagingAdapter
import uk.co.valroro.lib.pageelement.ViewHolders
import uk.co.valroro.lib.pagination.LayoutFactories
import uk.co.valroro.lib.pagination.LoadStateAdapterFactory
import uk.co.valroro.lib.pagination.buildOnTop
import uk.co.valroro.lib.resources.R as AppResources
import uk.co.valroro.ui.Snackbars

/**
 * View implementation of the bookmark list.
 *
 * @property fragment to observe changes
 * @property bookmarkListViewModel to observe changes
 * @property bookmarkViewModel to observe changes
 * @property view fragment view
 * @property bookmarkNavigation to open bookmarks
 * @property errorMapper to map errors to friendly messages
 */
internal class LegacyBookmarkListImplementation @AssistedInject constructor(
	@Assisted private val fragment: Fragment,
	@Assisted private val bookmarkListViewModel: BookmarkListViewModel,
	@Assisted private val bookmarkViewModel: BookmarkViewModel,
	@Assisted private val view: View,
	@Assisted private val bookmarkNavigation: BookmarkNavigation,
	private val errorMapper: ErrorMapper
) {
	/**
	 * Bound at construction from the already inflated view, so that view must carry this layout's
	 * ids.
	 */
	private val binding = LegacyFragmentBookmarkListBinding.bind(view)
	/**
	 * Nullable so clearSnackbars can drop it; after that, handleBookmarked skips showing errors
	 * instead of failing.
	 */
	private var snackbars: Snackbars? = null
	/**
	 * Assigned only in initialize; reading it earlier throws UninitializedPropertyAccessException.
	 */
	private lateinit var presenter: Presenter

	/**
	 * Initialize view. Must be called just after the view is created.
	 */
	fun initialize() {
		snackbars = Snackbars(view)

		presenter = Presenter(
			binding = binding,
			errorMapper = errorMapper,
			onFiltersSelected = { ids -> bookmarkListViewModel.setCheckedIds(ids) },
			openBookmark = { bookmark -> bookmarkNavigation.open(bookmark) },
			toggleBookmark = { bookmark -> bookmarkViewModel.toggleBookmark(bookmark) }
		)

		// The observers are registered only after presenter is assigned, because LiveData that
		// already holds a value calls them at once.
		bookmarkListViewModel.params.observe(fragment.viewLifecycleOwner, bookmarkViewModel::setParams)
		// A null emission is skipped, so the chips keep their current state.
		bookmarkListViewModel.checkedIds.observe(fragment.viewLifecycleOwner) { ids -> ids?.let(presenter::updateFilters) }
		bookmarkViewModel.bookmarks.observe(fragment.viewLifecycleOwner, presenter::submitData)
		bookmarkViewModel.bookmarked.observe(fragment.viewLifecycleOwner, ::handleBookmarked)
	}

	/**
	 * onConsume, if present, runs after either branch, so it is called for successes and errors
	 * alike.
	 */
	private fun handleBookmarked(bookmarked: BookmarkViewModel.OnBookmarked) {
		val error = bookmarked.error
		if (error == null) {
			// On success the paging adapter reloads from its source rather than editing rows in
			// place.
			presenter.refresh()
		} else {
			snackbars?.showError(error)
		}
		bookmarked.onConsume?.invoke()
	}

	/**
	 * Clear snackbars.
	 */
	fun clearSnackbars() {
		snackbars = null
	}

	@AssistedFactory
	interface Factory {
		fun create(
			fragment: Fragment,
			bookmarkListViewModel: BookmarkListViewModel,
			bookmarkViewModel: BookmarkViewModel,
			view: View,
			bookmarkNavigation: BookmarkNavigation
		): LegacyBookmarkListImplementation
	}

	/**
	 * Receives plain callbacks instead of the view models, so every user action leaves through one
	 * of the three lambdas.
	 */
	class Presenter(
		private val binding: LegacyFragmentBookmarkListBinding,
		private val errorMapper: ErrorMapper,
		private val onFiltersSelected: (ids: IntArray) -> Unit,
		private val openBookmark: (Bookmark) -> Unit,
		private val toggleBookmark: (Bookmark) -> Unit
	) {
		/**
		 * Assigned once in init and kept for refresh and submitData, while the recycler view holds
		 * the wrapping ConcatAdapter.
		 */
		private val pagingAdapter: PagingDataAdapter<PageElement, *>

		init {
			binding.toolbar.setTitle(AppResources.string.bookmarks)
			pagingAdapter = createPagingAdapter()

			// Runs after the adapter is built; the chip map it creates covers only the chips
			// present at this point.
			setupFilters()
		}

		private fun createPagingAdapter(): PagingDataAdapter<PageElement, *> {
			val adapter = PageElementPagingAdapter.create(this::configureMoreRow)
			// Inside the lambda, this is the LoadStateAdapterFactory receiver that buildOnTop
			// supplies, not the Presenter.
			binding.recyclerView.adapter = adapter.buildOnTop { buildBookmarksAdapter(adapter, this) }
			return adapter
		}

		private fun configureMoreRow(viewHolders: ViewHolders) {
			with(GenericMoreRow) {
				viewHolders.registerWithDefaultDimension(
					onItemClicked = ::openKey,
					onMenuItemClicked = ::selectMenuItem
				)
			}
		}

		/**
		 * A key that is neither a FolderKey nor a PostKey matches no branch and is ignored.
		 */
		private fun openKey(key: PageElement.Key) {
			when (key) {
				is FolderKey -> openBookmark(key.folder)
				is PostKey -> openBookmark(key.post)
			}
		}

		private fun selectMenuItem(key: PageElement.Key, item: ThemedPopupMenu.Item) {
			// Menu items other than the remove item (the mapper's only one) are ignored.
			if (item.id == BookmarkResources.id.remove) {
				when (key) {
					is FolderKey -> toggleBookmark(key.folder)
					is PostKey -> toggleBookmark(key.post)
				}
			}
		}

		private fun buildBookmarksAdapter(
			adapter: PageElementPagingAdapter,
			loadStateAdapterFactory: LoadStateAdapterFactory
		): ConcatAdapter {
			val layoutFactories = LayoutFactories()
			val prependAdapter = loadStateAdapterFactory.createPrependAdapter(layoutFactories.loadingLayout(ViewGroup.LayoutParams.WRAP_CONTENT))
			val footerAdapter = loadStateAdapterFactory.createFooterAdapter(layoutFactories.loadingLayout(ViewGroup.LayoutParams.WRAP_CONTENT))
			val retryAdapter = loadStateAdapterFactory.createRetryAdapter(BookmarkEmptyState())
			val errorLayout = layoutFactories.errorLayout(
				loadStateAdapterFactory.pagingDataAdapter,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				errorTextResolver = errorMapper::toFriendlyFormat
			)
			// The order sets the on-screen order: prepend loading, empty state, retry, the
			// bookmark rows, header error, then footer loading.
			return ConcatAdapter(
				prependAdapter,
				loadStateAdapterFactory.createEmptyAdapter(errorLayout),
				retryAdapter,
				adapter,
				loadStateAdapterFactory.createHeaderAdapter(errorLayout),
				footerAdapter
			)
		}

		private fun setupFilters() {
			binding.filters.run {
				// The cast assumes every child of filters is a Chip; any other child view throws
				// ClassCastException.
				val toChipPair = fun(view: View): Pair<Int, Chip> = view.id to view as Chip
				val toMap = children.map(toChipPair).toMap()
				setOnCheckedStateChangeListener { _, checkedIds ->
					onChipsCheckedChanged(toMap, checkedIds)
				}
			}
		}

		/**
		 * Example: chips 1, 2 and 3 with checkedIds [2] show the close icon only on chip 2, and
		 * onFiltersSelected receives [2].
		 */
		private fun onChipsCheckedChanged(chipMap: Map<Int, Chip>, checkedIds: List<Int>) {
			chipMap.forEach { (id, chip) ->
				chip.isCloseIconVisible = id in checkedIds
			}
			onFiltersSelected(checkedIds.toIntArray())
		}

		fun refresh() = pagingAdapter.refresh()

		fun submitData(pagingData: PagingData<PageElement>) {
			// If the root has no view tree lifecycle owner yet, the page data is dropped without
			// being submitted.
			binding.root.findViewTreeLifecycleOwner()?.lifecycle?.let { lifecycle ->
				pagingAdapter.submitData(lifecycle, pagingData)
			}
		}

		// Static bridges for BookmarkPresenterCallback (type 0 and other).
		companion object {
			/**
			 * Exposes the private methods to Java callers as static calls that take the presenter
			 * explicitly.
			 */
			@JvmStatic
			fun bindMoreRow(presenter: Presenter, viewHolders: ViewHolders) = presenter.configureMoreRow(viewHolders)

			@JvmStatic
			fun onItemClicked(presenter: Presenter, key: PageElement.Key) = presenter.openKey(key)
		}

		/**
		 * Only checks ids that are not yet checked and never unchecks. With chip 1 checked and ids
		 * [2], check is called for chip 2 only and nothing is done to chip 1.
		 */
		fun updateFilters(ids: IntArray) {
			binding.filters.run {
				ids.forEach { id ->
					if (id !in checkedChipIds) {
						check(id)
					}
				}
			}
		}
	}
}
