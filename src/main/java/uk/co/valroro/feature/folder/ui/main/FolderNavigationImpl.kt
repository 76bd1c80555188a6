/*
 * Turns folder and asset selections from the folders screen into navigation. onFolder and
 * onOpenAsset store the choice in Compose state, and renderAccessGate, called during composition,
 * reads that state and dispatches it to a handler. Free items open directly as a deeplink, web
 * page, archive folder, article, document download, media viewer or track player. Subscription or
 * in-app items first show the paywall or the purchase dialog. The launched effects reset the
 * stored selection when their block finishes, so the gate renders nothing until the next selection
 * arrives.
 */
package uk.co.valroro.feature.folder.ui.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalUriHandler
import androidx.fragment.app.Fragment
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import uk.co.valroro.compose.molecule.ErrorSnackbar
import uk.co.valroro.compose.molecule.LocalSnackbarHostState
import uk.co.valroro.compose.runtime.ActionWithResult
import uk.co.valroro.compose.runtime.SideEffect
import uk.co.valroro.compose.runtime.collectState
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.deeplink.OpenDeeplink
import uk.co.valroro.feature.folder.domain.Asset
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.feature.folder.ui.player.FolderPlayerNavigation
import uk.co.valroro.feature.iap.ui.BuyInAppProductDialogExt
import uk.co.valroro.feature.media.MediaViewActivity
import uk.co.valroro.feature.paywall.domain.PremiumStatus
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.paywall.ui.createPaywallNavigation
import uk.co.valroro.lib.error.rememberErrorMapper

/**
 * Stable lets Compose treat reads of the mutable state fields below as observable, so changing a
 * selection recomposes the gate.
 */
@Stable
class FolderNavigationImpl @AssistedInject constructor(
    @Assisted private val fragment: Fragment,
    @Assisted private val viewModel: FoldersScreenViewModel,
    private val openDeeplink: OpenDeeplink,
    private val navigationHandler: INavigationHandler,
    private val folderPlayerNavigation: FolderPlayerNavigation,
) : FolderNavigation {
    /**
     * Set by onFolder. While it is non-null, renderAccessGate runs handleFolder, and launchFolder
     * sets it back to null once its block returns.
     */
    private val selectedFolder = mutableStateOf<Folder?>(null)
    /**
     * Set by onOpenAsset. While it is non-null, renderAccessGate runs handleAsset; launchAsset or
     * openMedia sets it back to null.
     */
    private val selectedCommand = mutableStateOf<OpenAssetCommand?>(null)
    /**
     * Holds the most recent onAccessGranted passed to renderAccessGate.
     */
    private val accessCallback = mutableStateOf<(() -> Unit)?>(null)
    /**
     * Built once per instance from the fragment and used for subscription-gated folders and
     * assets.
     */
    private val paywallNavigation = createPaywallNavigation(fragment)

    /**
     * The fragment and view model are supplied at creation time; the other constructor
     * dependencies come from injection.
     */
    @AssistedFactory
    interface Factory {
        fun create(fragment: Fragment, viewModel: FoldersScreenViewModel): FolderNavigationImpl
    }

    /**
     * Opens the tapped image or video in the media viewer, with the free assets already loaded in
     * the paged list as its gallery.
     */
    @Composable
    fun openMedia(command: OpenAssetCommand) {
        val asset = command.asset
        val pagedItems = command.items
        // Keyed on Unit, so the effect runs once while this call stays in composition.
        LaunchedEffect(Unit) {
            val assets = mutableListOf<Asset>().apply {
                // Only indices below itemCount are visited. Null entries for unloaded pages are
                // skipped, and folders are dropped.
                repeat(pagedItems.itemCount) { index ->
                    pagedItems.peek(index)?.let { item ->
                        when (item) {
                            is UiAsset -> {
                                add(item.asset)
                            }

                            is UiFolder -> Unit
                        }
                    }
                }
            }
            // The media id to look for: a video's own id or an image's image id. Any other asset
            // type yields 0.
            val id = when (asset) {
                is Asset.Video -> asset.id
                is Asset.Image -> asset.image.id
                else -> 0
            }
            // Only free assets can be shown in the media viewer
            val items = assets
                .mapNotNull {
                    if (it.premiumStatus == PremiumStatus.Free) {
                        with(MediaItemExt) { it.toMediaItem() }
                    } else {
                        null
                    }
                }
            // If the tapped asset is the third free asset, the viewer opens at index 2. If it is
            // premium or not found, indexOfFirst gives -1, which falls back to 0, the first item.
            val index = items.indexOfFirst { it.id == id }.takeIf { it != -1 } ?: 0
            MediaViewActivity.start(fragment.requireActivity(), items, index)
            // Clears the command so the gate does not launch the viewer again on the next
            // composition.
            onOpenAssetInternal()
        }
    }

    /**
     * Starts the folder player for the current folder, with the track as the child to open.
     */
    private fun openTrack(track: Asset.Track) {
        val context = fragment.requireActivity()
        context.startActivity(
            folderPlayerNavigation.folderIntent(
                context = context,
                folderId = viewModel.folderId.toString(),
                childId = track.id,
            ),
        )
    }

    /**
     * Free assets render at once. Gated assets show a paywall or purchase dialog, and only that
     * flow decides whether onAccessGranted is called.
     */
    @Composable
    private fun handleAsset(command: OpenAssetCommand, onAccessGranted: () -> Unit) {
        val asset = command.asset
        when (val status = asset.premiumStatus) {
            PremiumStatus.Free -> renderAsset(command)
            is PremiumStatus.Subscription -> {
                launchAsset(asset) {
                    paywallNavigation.invoke(
                        args = PaywallNavigation.Args(
                            sourceType = PaywallNavigation.SourceType.FOLDER,
                            productId = status.productId,
                            sourceId = PaywallNavigation.SourceId.FOLDER,
                        ),
                        callback = { result ->
                            if (result is PaywallNavigation.Result.Success) {
                                onAccessGranted()
                            }
                        },
                    )
                }
            }
            is PremiumStatus.InAppPurchase -> {
                launchAsset(asset) {
                    BuyInAppProductDialogExt.show(fragment, status.productId, onAccessGranted)
                }
            }
        }
    }

    @Composable
    private fun handleFolder(folder: Folder, onAccessGranted: () -> Unit) {
        when (val status = folder.premiumStatus) {
            PremiumStatus.Free -> renderFolderLink(folder)
            is PremiumStatus.Subscription -> {
                launchFolder(folder) {
                    paywallNavigation.invoke(
                        args = PaywallNavigation.Args(
                            sourceType = PaywallNavigation.SourceType.FOLDER,
                            productId = status.productId,
                            sourceId = PaywallNavigation.SourceId.FOLDER,
                        ),
                        callback = { result ->
                            if (result is PaywallNavigation.Result.Success) {
                                onAccessGranted()
                            }
                        },
                    )
                }
            }
            is PremiumStatus.InAppPurchase -> {
                launchFolder(folder) {
                    BuyInAppProductDialogExt.show(fragment, status.productId, onAccessGranted)
                }
            }
        }
    }

    /**
     * Keyed on the asset, so a different asset restarts the effect. If the effect is cancelled
     * before the block returns, the selection is not cleared.
     */
    @Composable
    private fun launchAsset(
        asset: Asset,
        block: suspend CoroutineScope.() -> Unit,
    ) = LaunchedEffect(asset) {
        block()
        onOpenAssetInternal()
    }

    @Composable
    private fun launchFolder(
        folder: Folder,
        block: suspend CoroutineScope.() -> Unit,
    ) = LaunchedEffect(folder) {
        block()
        onFolderInternal()
    }

    /**
     * Resetting the folder makes the gate skip handleFolder on the next composition.
     */
    private fun onFolderInternal() {
        selectedFolder.value = null
    }

    private fun onOpenAssetInternal() {
        selectedCommand.value = null
    }

    /**
     * Opens a free folder. A non-blank link decides how it is opened; otherwise the folder opens
     * as an archive folder.
     */
    @Composable
    private fun renderFolderLink(folder: Folder) {
        val link = folder.linkUrl
        val linkHandler = LocalUriHandler.current
        launchFolder(folder) {
            if (!link.isNullOrBlank()) {
                // A link starting with "/" is routed as a deeplink. Otherwise it opens as a native
                // web page when the folder asks for that, or else through the system URI handler.
                if (link.startsWith("/")) {
                    openDeeplink.openDeeplink(link)
                } else if (folder.linksAppearNative) {
                    navigationHandler.openLink(
                        url = link,
                        nativeShareable = folder.linksShareable,
                        nativeFullScreen = true,
                        addUtm = false,
                    )
                } else {
                    linkHandler.openUri(link)
                }
            } else {
                // A null or blank link opens the folder in the archive screen by id and name.
                navigationHandler.openArchiveFolder(folderId = folder.id, folderName = folder.name)
            }
        }
    }


    /**
     * Works in two phases. With no pending download it dispatches on the asset type; once a
     * document download exists it waits for that action's outcome.
     */
    @Composable
    fun renderAsset(command: OpenAssetCommand) {
        // Holds the pending document download, if any
        val deferredDocument = remember { mutableStateOf<ActionWithResult<String>?>(null) }

        // The branch changes only when deferredDocument changes, which makes the document flow
        // move from starting the download to handling its result.
        if(deferredDocument.value == null) {
            when (val asset = command.asset) {
                is Asset.Article -> {
                    launchAsset(asset) {
                        navigationHandler.openArticle(
                            id = asset.id,
                            shareTitle = asset.name ?: asset.title ?: "",
                            fragmentTag = null,
                        )
                    }
                }

                is Asset.Document -> {
                    // Starts the download and stores the action, so the next composition takes the
                    // else branch. The selection is not cleared here; it stays set until Done or
                    // Error is handled.
                    LaunchedEffect(Unit) {
                        viewModel
                            .downloadDocument(asset)
                            .also {
                                it.run()
                                deferredDocument.value = it
                            }
                    }
                }

                is Asset.Image -> {
                    openMedia(command)
                }

                is Asset.Track -> {
                    launchAsset(asset) {
                        openTrack(asset)
                    }
                }

                is Asset.Video -> {
                    openMedia(command)
                }
            }
        } else {
            // Observes the action's state. Any state other than Done or Error renders nothing and
            // waits for a later recomposition.
            val doneDocument = deferredDocument.value?.collectState()?.value
            if (doneDocument is SideEffect.Done) {
                val uriHandler = LocalUriHandler.current
                // Resets the pending download before opening the downloaded URI; launchAsset then
                // clears the selection.
                launchAsset(asset = command.asset) {
                    deferredDocument.value = null
                    uriHandler.openUri(doneDocument.payload)
                }
            } else if(doneDocument is SideEffect.Error) {
                val error = doneDocument.payload
                val message = rememberErrorMapper().map(error)
                val snackbarHostState = LocalSnackbarHostState.current
                // The current snackbar is dismissed before the error one is shown. The pending
                // download is reset only after showSnackbar returns.
                launchAsset(asset = command.asset) {
                    snackbarHostState.dismissCurrent()
                    snackbarHostState.showSnackbar(
                        ErrorSnackbar(message = message),
                    )
                    deferredDocument.value = null
                }
            }
        }
    }

    /**
     * Handles a selected folder first, then a selected asset. Both can render in the same
     * composition if both are set.
     */
    @Composable
    override fun renderAccessGate(onAccessGranted: () -> Unit) {
        accessCallback.value = onAccessGranted

        selectedFolder.value?.let { folder ->
            handleFolder(folder, onAccessGranted)
        }

        selectedCommand.value?.let { command ->
            handleAsset(command, onAccessGranted)
        }
    }

    /**
     * Writing state recomposes renderAccessGate, which then runs handleAsset for this command.
     */
    override fun onOpenAsset(openAssetCommand: OpenAssetCommand) {
        selectedCommand.value = openAssetCommand
    }

    /**
     * Writing state recomposes renderAccessGate, which then runs handleFolder for this folder.
     */
    override fun onFolder(folder: Folder) {
        selectedFolder.value = folder
    }
}
