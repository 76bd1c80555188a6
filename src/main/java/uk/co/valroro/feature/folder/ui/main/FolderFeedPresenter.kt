/*
 * Builds the adapter stack for a folder's paged feed and turns taps on its entries into folder
 * navigation, purchase prompts, PDF viewing, media viewing or track playback. createAdapter
 * connects the ArchiveViewModel's LiveData (the folder, its paged entries and PDF-open events) to
 * a header adapter and a paged content adapter, which is wrapped in loading, error and retry
 * adapters, all observed on the fragment's view lifecycle. Taps reach maybeOpenFolder and
 * handleAssetClick, which check premium status first. A completed purchase or a successful paywall
 * calls refreshContent, which runs the refresh lambda stored by the latest createAdapter until
 * that view is destroyed. createAdapter needs the fragment's view to exist, because it uses
 * viewLifecycleOwner and requireContext.
 */
package uk.co.valroro.feature.folder.ui.main

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.scopes.FragmentScoped
import javax.inject.Inject
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.deeplink.OpenDeeplink
import uk.co.valroro.feature.deeplink.UrlNavAction
import uk.co.valroro.feature.folder.data.AssetFile
import uk.co.valroro.feature.folder.domain.Asset
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.feature.folder.ui.player.FolderPlayerNavigation
import uk.co.valroro.feature.iap.ui.BuyInAppProductDialogExt
import uk.co.valroro.feature.media.MediaViewActivity
import uk.co.valroro.feature.paywall.domain.PremiumStatus
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.paywall.ui.createPaywallNavigation
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.pagination.ConcreteStateAdapter
import uk.co.valroro.lib.pagination.LayoutFactories
import uk.co.valroro.lib.pagination.LoadStateAdapterFactory
import uk.co.valroro.lib.pagination.buildOnTop
import uk.co.valroro.lib.pagination.databinding.PaginationListEmptyBinding
import uk.co.valroro.lib.resources.R
import uk.co.valroro.ui.Snackbars

/**
 * The constructor is private, so instances come only from Factory.create, which passes along the
 * fragment-scoped dependencies injected into Factory.
 */
class FolderFeedPresenter private constructor(
    private val fragment: Fragment,
    private val navigationHandler: INavigationHandler,
    private val openDeeplink: OpenDeeplink,
    private val urlNavAction: UrlNavAction,
    private val errorMapper: ErrorMapper,
    private val folderPlayerNavigation: FolderPlayerNavigation,
) {
    /**
     * The viewModels() delegate resolves lazily against the fragment's own ViewModelStore, so this
     * is the same ArchiveViewModel instance the fragment gets for that type.
     */
    private val viewModel: ArchiveViewModel by fragment.viewModels()
    private val paywallNavigation: PaywallNavigation = createPaywallNavigation(fragment)

    // Refreshes the folder contents; reset once the view is destroyed.
    private var refreshAction: () -> Unit = {}

    /**
     * hideTitle is passed to the header adapter, and onPagingAdapter receives the paged adapter
     * when the content adapter builds its load-state chain. Each call replaces refreshAction, so
     * refreshContent refreshes the adapter from the most recent call.
     */
    fun createAdapter(
        hideTitle: Boolean = false,
        onPagingAdapter: (PagingDataAdapter<*, *>) -> Unit = { noopPagingCallbackStatic(it) },
    ): RecyclerView.Adapter<*> {
        val layoutFactories = LayoutFactories()
        // The second click handler also receives a paged adapter, and openMediaViewer reads that
        // adapter's snapshot to build the viewer's item list.
        val folderContentAdapter = UiFolderEntityAdapter(::maybeOpenFolder, ::handleAssetClick)
        val colorFamily = ColorFamily.Wall.getInstance(fragment.requireContext())
        refreshAction = { folderContentAdapter.refresh() }
        // The content adapter starts with state restoration prevented. dataObserver switches it to
        // ALLOW once the first loads settle.
        val folderContentConcatAdapter = folderContentAdapter.withFolderContentAdapter(onPagingAdapter, layoutFactories)
        val folderHeaderAdapter = FolderHeaderAdapter()

        folderHeaderAdapter.titleHidden = hideTitle

        // Each PDF event is handled against the current view. A null event is ignored inside
        // handle.
        viewModel.openPdfEvent.observe(fragment.viewLifecycleOwner) { it.handle(fragment.requireView()) }
        // The loaded folder goes to both the header and the content adapter. A failed result
        // submits nothing.
        viewModel.folderResult.observe(fragment.viewLifecycleOwner) {
            onFolderResult(folderHeaderAdapter, folderContentConcatAdapter, it)
        }
        // Every PagingData emission is submitted under the view lifecycle, so paging stops when
        // the view is destroyed.
        viewModel.pagingData.observe(
            fragment.viewLifecycleOwner,
            folderContentAdapter.dataObserver(
                fragment.viewLifecycleOwner,
                folderContentConcatAdapter,
            ),
        )

        // This is the view lifecycle, not the fragment's. A presenter that outlives its view
        // becomes a no-op here and is rewired by the next createAdapter.
        fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // Once the view is gone, refreshContent becomes a no-op, so a purchase or paywall
                // callback that arrives later does not refresh an adapter from a destroyed view.
                onDestroyCleanup(this@FolderFeedPresenter)
            }
        })

        // The order is fixed: the header first, then the loading indicator, then the folder
        // content.
        return ConcatAdapter(
            folderHeaderAdapter,
            folderContentAdapter.withLoadStateAdapters(folderContentConcatAdapter, colorFamily, layoutFactories),
        )
    }

    /**
     * The lambda's own argument is ignored. this@withFolderContentAdapter is the paged adapter,
     * which is reported to onPagingAdapter first and then wrapped in empty, retry and error
     * adapters.
     */
    private fun UiFolderEntityAdapter.withFolderContentAdapter(
        onPagingAdapter: (PagingDataAdapter<*, *>) -> Unit,
        layoutFactories: LayoutFactories,
    ) = FolderContentAdapter { _ ->
        onPagingAdapter(this@withFolderContentAdapter)
        ConcatAdapter(addLoadStateAdapters(this@withFolderContentAdapter, layoutFactories))
    }.apply {
        // PREVENT stops RecyclerView from restoring a scroll position against a list that has no
        // data yet.
        stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT
    }

    /**
     * Does nothing before createAdapter has run and after the view is destroyed.
     */
    fun refreshContent() = refreshAction.invoke()

    /**
     * If both document and url are present, the PDF opens, and if a throwable is present, it is
     * shown. Both can happen for one event. onConsume always runs last, so the event counts as
     * consumed even when nothing was opened.
     */
    private fun ArchiveViewModel.OnOpenPdf?.handle(
        view: View,
    ) {
        this?.let {
            val (document, url, throwable, onConsume) = it
            if (document != null && url != null) {
                openPdfDocument(document, url)
            }
            if (throwable != null) {
                throwable.handle(view)
            }
            onConsume?.invoke()
        }
    }

    /**
     * A local copy of the document is preferred. Otherwise the remote url string is handed to the
     * viewer.
     */
    private fun openPdfDocument(
        document: Asset.Document,
        uri: String,
    ) {
        val context = fragment.requireContext()
        val applicationContext = context.applicationContext

        val file = with(AssetFile) { document.documentFile(context) }

        val contentUri = when {
            file.exists() -> {
                // FileProvider looks this authority up among the app's manifest providers. For
                // package "com.example" it is "com.example.provider", and a mismatch makes
                // getUriForFile throw.
                val authority = context.packageName + ".provider"
                FileProvider.getUriForFile(
                    applicationContext,
                    authority,
                    file,
                )
            }
            else -> {
                Uri.parse(uri)
            }
        }

        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(contentUri, PDF_MIME_TYPE)
            // The receiving app needs this flag to read a content URI served by FileProvider.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // Wrapping the intent in a chooser shows the app picker on every open instead of using a
        // remembered default.
        val chooser = Intent.createChooser(intent, fragment.getString(R.string.v0_general_choose_an_application))
        fragment.startActivity(chooser)
    }

    /**
     * The loading indicator sits above the content. It shows while the state chosen by
     * onLoadStates is Loading, and onLoadStates uses only refresh.
     */
    private fun UiFolderEntityAdapter.withLoadStateAdapters(
        folderContentAdapter: FolderContentAdapter,
        colorFamily: ColorFamily,
        layoutFactories: LayoutFactories,
    ): ConcatAdapter {
        val loadStateAdapter = ConcreteStateAdapter(
            { loadState -> isLoadingState(loadState) },
            layoutFactory = layoutFactories.loadingLayout(
                height = ViewGroup.LayoutParams.WRAP_CONTENT,
                colorFamily = colorFamily,
            ),
        )
        // The listener stays on the paged adapter for its whole life, updating the indicator on
        // every load-state change.
        addLoadStateListener { loadStates -> onLoadStates(loadStateAdapter, loadStates) }
        return ConcatAdapter(
            loadStateAdapter,
            folderContentAdapter,
        )
    }

    /**
     * buildOnTop supplies a LoadStateAdapterFactory, and decorate then runs with this presenter as
     * receiver so it can reach fragment and errorMapper.
     */
    private fun addLoadStateAdapters(
        pagingAdapter: PagingDataAdapter<*, *>,
        layoutFactories: LayoutFactories,
    ) = pagingAdapter
        .buildOnTop {
            buildDecoratedAdapter(this@FolderFeedPresenter, layoutFactories, this)
        }

    /**
     * Each emission registers a one-shot listener. For example, while refresh is Loading nothing
     * changes. Once refresh, append and prepend are all NotLoading or Error, the listener removes
     * itself and sets the content adapter to ALLOW, so the saved scroll position is restored
     * against real data.
     */
    private fun UiFolderEntityAdapter.dataObserver(
        owner: LifecycleOwner,
        folderContentAdapter: FolderContentAdapter,
    ) = Observer<PagingData<UiFolderEntity>> { data ->
        submitData(owner.lifecycle, data)
        // Allow state restoration once nothing is loading any more, then stop listening.
        addLoadStateListener(object : (CombinedLoadStates) -> Unit {
            override fun invoke(loadStates: CombinedLoadStates) {
                if (loadStates.append !is LoadState.Loading &&
                    loadStates.prepend !is LoadState.Loading &&
                    loadStates.refresh !is LoadState.Loading
                ) {
                    removeLoadStateListener(this)
                    folderContentAdapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.ALLOW
                }
            }
        })
    }

    /**
     * The result chains, in order, the error layout, the retry-loading text stretched to full
     * height, and the paged data itself. Because it calls requireView, it must run while the view
     * exists.
     */
    private fun LoadStateAdapterFactory.decorate(
        layoutFactories: LayoutFactories,
    ): ConcatAdapter {
        val colorFamily = ColorFamily.Wall.getInstance(fragment.requireView().context)
        val emptyLayout = layoutFactories.textLayout(
            messageResId = R.string.v7_pagination_retry_loading,
            colorFamily = colorFamily,
        ) { binding: PaginationListEmptyBinding -> matchParentHeightStatic(binding) }
        val adapter = pagingDataAdapter
        return ConcatAdapter(
            createEmptyAdapter(
                layoutFactories.errorLayout(
                    pagingAdapter = adapter,
                    height = ViewGroup.LayoutParams.WRAP_CONTENT,
                    colorFamily = colorFamily,
                    errorTextResolver = errorMapper::toFriendlyFormat,
                ),
            ),
            createRetryAdapter(emptyLayout),
            pagingDataAdapter,
        )
    }

    /**
     * A free folder opens right away. A purchasable folder shows the purchase dialog, and a
     * subscription folder opens the paywall with the folder's plan. In both paid cases the feed is
     * refreshed afterwards instead of the folder being opened, so the user sees updated access
     * status and taps again.
     */
    private fun maybeOpenFolder(folder: Folder) {
        when (val status = folder.premiumStatus) {
            PremiumStatus.Free -> {
                openFolder(folder)
            }

            is PremiumStatus.InAppPurchase -> {
                BuyInAppProductDialogExt.show(
                    fragment = fragment,
                    inAppProductId = status.productId,
                    onCompleted = { onRefreshRequested(this) },
                )
            }

            is PremiumStatus.Subscription -> {
                paywallNavigation.invoke(
                    args = PaywallNavigation.Args(
                        sourceType = PaywallNavigation.SourceType.FOLDER,
                        sourceId = PaywallNavigation.SourceId.FOLDER,
                        planId = status.planId,
                    ),
                ) { result ->
                    if (result is PaywallNavigation.Result.Success) {
                        // Only a Success result refreshes. Any other paywall result leaves the
                        // feed as it is.
                        refreshContent()
                    }
                }
            }
        }
    }

    /**
     * A null or blank link, such as "" or "  ", opens the in-app archive folder by id and name.
     * Only non-blank links reach the branches below.
     */
    private fun openFolder(folder: Folder) {
        val link = folder.linkUrl

        if (link.isNullOrBlank()) {
            navigationHandler.openArchiveFolder(folder.id, folder.name)
        } else {
            // A link starting with a slash goes through deeplink handling. Any other non-blank link
            // opens in the app or through urlNavAction, depending on linksAppearNative.
            if (link.startsWith("/")) {
                openDeeplink.openDeeplink(link)
            } else {
                if (folder.linksAppearNative) {
                    navigationHandler.openLink(link, folder.linksShareable, true, false)
                } else {
                    val context = fragment.requireActivity()
                    // Only an Error result produces feedback, as a snackbar. OK needs no further
                    // action.
                    when (val result = urlNavAction.openUrl(link, context)) {
                        is UrlNavAction.NavResult.Error -> {
                            result.handle()
                        }

                        is UrlNavAction.NavResult.OK -> {}
                    }
                }
            }
        }
    }

    /**
     * Follows the same premium-status rules as maybeOpenFolder, but a free asset is passed to
     * openAsset together with the paged adapter.
     */
    private fun handleAssetClick(
        asset: Asset,
        adapter: PagingDataAdapter<UiFolderEntity, *>,
    ) {
        when (val status = asset.premiumStatus) {
            PremiumStatus.Free -> {
                openAsset(asset, adapter)
            }

            is PremiumStatus.InAppPurchase -> {
                BuyInAppProductDialogExt.show(
                    fragment = fragment,
                    inAppProductId = status.productId,
                    onCompleted = { onRefreshRequested(this) },
                )
            }

            is PremiumStatus.Subscription -> {
                paywallNavigation.invoke(
                    args = PaywallNavigation.Args(
                        sourceType = PaywallNavigation.SourceType.FOLDER,
                        sourceId = PaywallNavigation.SourceId.FOLDER,
                        planId = status.planId,
                    ),
                ) { result ->
                    if (result is PaywallNavigation.Result.Success) {
                        refreshContent()
                    }
                }
            }
        }
    }

    /**
     * Documents are only passed to the ViewModel here. openPdfDocument runs later, from an
     * openPdfEvent observed in createAdapter.
     */
    private fun openAsset(
        asset: Asset,
        adapter: PagingDataAdapter<UiFolderEntity, *>,
    ) {
        when (asset) {
            is Asset.Article -> openArticle(asset)
            is Asset.Document -> viewModel.openDocument(asset)
            is Asset.Image,
            is Asset.Video,
                -> openMediaViewer(
                asset = asset,
                adapter = adapter,
            )

            is Asset.Track -> openTrackPlayer(asset)
        }
    }

    private fun openMediaViewer(
        asset: Asset,
        adapter: PagingDataAdapter<UiFolderEntity, *>,
    ) {
        // The snapshot holds only the pages loaded so far, without placeholders. Folders are
        // dropped and only assets are kept.
        val mediaItems = adapter.snapshot().items
            .mapNotNull {
                when (it) {
                    is UiAsset -> it.asset
                    is UiFolder -> null
                }
            }

        // If the tapped asset is no longer among the loaded items, nothing opens.
        if (mediaItems.indexOf(asset) < 0) return

        // Videos are matched by their own id and images by their image's id. Any other type gets
        // 0.
        val mediaItemId = when (asset) {
            is Asset.Video -> asset.id
            is Asset.Image -> asset.image.id
            else -> 0
        }

        // Only free assets go into the viewer, and mapNotNull drops any asset that toMediaItem
        // cannot convert.
        val items = mediaItems
            .filter { it.premiumStatus == PremiumStatus.Free }
            .mapNotNull { with(MediaItemExt) { it.toMediaItem() } }
        // indexOfFirst gives -1 when nothing matches, and the coercion turns that into 0. For
        // example, for loaded items [free image A, premium video B, free image C], tapping C gives
        // items [A, C] and startIndex 1, provided C's media item carries C's image id.
        val startIndex = items
            .indexOfFirst { it.id == mediaItemId }
            .coerceAtLeast(0)

        MediaViewActivity.open(
            context = fragment.requireActivity(),
            items = items,
            startIndex = startIndex,
        )
    }

    /**
     * The player is started with this feed's folder id, converted to a string, and the tapped
     * track's id as the child.
     */
    private fun openTrackPlayer(track: Asset.Track) {
        val context = fragment.requireActivity()
        context.startActivity(
            folderPlayerNavigation.folderIntent(
                context = context,
                folderId = viewModel.folderId.toString(),
                childId = track.id,
            ),
        )
    }

    private fun openArticle(article: Asset.Article) {
        val url = article.url
        // The share title falls back from name to title, and then to an empty string when both are
        // null.
        val name = article.name ?: article.title ?: String()
        navigationHandler.openArticle(
            id = article.id,
            shareTitle = name,
            fragmentTag = null,
        )
    }

    private fun Throwable.handle(
        view: View,
    ) {
        // The snackbar is anchored to the given view and shows errorMapper's friendly text for
        // this throwable.
        Snackbars(anchorView = view).showMessage(
            message = errorMapper.toFriendlyFormat(this@handle),
        )
    }

    private fun UrlNavAction.NavResult.Error.handle() {
        // If the fragment has no view, the error is dropped without a message.
        fragment.view?.let {
            Snackbars(it).showMessage(fragment.getString(messageResId))
        }
    }

    /**
     * There is one Factory per fragment scope. Each create() call builds a new presenter, with its
     * own refreshAction, on the same dependencies.
     */
    @FragmentScoped
    class Factory @Inject constructor(
        private val fragment: Fragment,
        private val navigationHandler: INavigationHandler,
        private val openDeeplink: OpenDeeplink,
        private val urlNavAction: UrlNavAction,
        private val errorMapper: ErrorMapper,
        private val folderPlayerNavigation: FolderPlayerNavigation,
    ) {
        fun create() = FolderFeedPresenter(
            fragment = fragment,
            navigationHandler = navigationHandler,
            openDeeplink = openDeeplink,
            urlNavAction = urlNavAction,
            errorMapper = errorMapper,
            folderPlayerNavigation = folderPlayerNavigation,
        )
    }

    companion object {
        private const val PDF_MIME_TYPE = "application/pdf"

        // The folder-result observer and the decorating step, named for DelegatingFunction1.
        @JvmStatic
        @JvmName("onFolderResult")
        internal fun onFolderResult(adapter: FolderHeaderAdapter, contentAdapter: FolderContentAdapter, result: Any) {
            // A failed Result yields null, so nothing is submitted. On success, the same one-item
            // list goes to both adapters.
            @Suppress("UNCHECKED_CAST")
            (result as Result<Folder>).getOrNull()?.let { folder ->
                adapter.submitList(listOf(folder))
                contentAdapter.submitList(listOf(folder))
            }
        }

        @JvmStatic
        fun buildDecoratedAdapter(presenter: FolderFeedPresenter, layoutFactories: LayoutFactories, factory: LoadStateAdapterFactory) =
            with(presenter) { factory.decorate(layoutFactories) }

        /** The loading indicator's listener: only the refresh state drives it. */
        @JvmStatic
        fun onLoadStates(adapter: ConcreteStateAdapter, loadStates: CombinedLoadStates) =
            LoadStateAdapterFactory.applyRefreshState(adapter, loadStates)

        // The purchase-completed and view-destroyed lambdas, named for FolderFeedPresenterThunk.
        @JvmStatic
        fun onRefreshRequested(presenter: FolderFeedPresenter) = presenter.refreshContent()

        @JvmStatic
        fun onDestroyCleanup(presenter: FolderFeedPresenter) {
            // Replaces the refresh lambda with an empty one, releasing the destroyed view's
            // adapter.
            presenter.refreshAction = {}
        }

        /**
         * The default for onPagingAdapter, used when the caller does not need the paged adapter.
         */
        @JvmStatic
        fun noopPagingCallbackStatic(adapter: PagingDataAdapter<*, *>) {}

        @JvmStatic
        fun matchParentHeightStatic(binding: PaginationListEmptyBinding) {
            binding.root.updateLayoutParams<ViewGroup.LayoutParams> {
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }

        /**
         * Only Loading counts. NotLoading and Error both hide the indicator.
         */
        @JvmStatic
        fun isLoadingState(loadState: LoadState) = loadState is LoadState.Loading
    }
}
