/*
 * Picks one of two folder screens from FolderConfig.isEnabled: a Compose FoldersScreen or a legacy
 * view-based implementation. The flag is read once in onCreateView to choose the layout and again
 * in onViewCreated to set that layout up, so both reads must agree. The Compose path builds a
 * FolderNavigationImpl from the fragment's view model and routes folder and asset taps to it
 * through the companion helpers. The legacy path builds its implementation from two view models
 * and the view, calls initialize, and keeps it only until onDestroyView.
 */
package uk.co.valroro.feature.folder.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.compose.ui.platform.ViewCompositionStrategy
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.feature.bookmark.ui.BookmarkViewModel
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.folder.FolderConfig
import uk.co.valroro.feature.folder.R
import uk.co.valroro.feature.folder.databinding.FragmentFoldersBinding
import uk.co.valroro.feature.folder.domain.Folder

abstract class ArchiveFolderFragment : Fragment() {

    companion object {
        /**
         * Both keys are always written, even when their value is null, so a caller passing nothing
         * still gets a two-entry bundle.
         */
        fun createArguments(archiveFolderId: String? = null, archiveTag: String? = null) = bundleOf(
            "ARG_ARCHIVE_FOLDER_ID" to archiveFolderId,
            "ARG_ARCHIVE_TAG" to archiveTag
        )

        // The Compose screen's folder and asset taps, named for FolderNavigationCallback.
        @JvmStatic
        fun handleFolderSelected(navigation: FolderNavigationImpl, folder: Folder) {
            navigation.onFolder(folder)
        }

        /**
         * Forwards the command unchanged; the helper adds no checks or mapping of its own.
         */
        @JvmStatic
        fun handleAssetOpened(navigation: FolderNavigationImpl, command: OpenAssetCommand) {
            navigation.onOpenAsset(command)
        }
    }

    @AndroidEntryPoint
    class EntryPoint : Hilt_ArchiveFolderFragment_EntryPoint()

    // Legacy implementation dependencies (only used when FolderConfig.isEnabled = false)
    @Inject
    lateinit var legacyImplementationFactory: LegacyArchiveFolderImplementation.Factory

    // New Compose implementation dependencies (only used when FolderConfig.isEnabled = true)
    @Inject
    lateinit var folderNavigationFactory: FolderNavigationImpl.Factory

    /**
     * Only the Compose screen's back event uses this handler.
     */
    @Inject
    lateinit var navigationHandler: INavigationHandler

    // Legacy implementation instance (null when using Compose)
    private var legacyImplementation: LegacyArchiveFolderImplementation? = null

    /**
     * Back goes to navigationHandler, while folder and asset taps and the screen's own
     * folderNavigation all go to the same impl.
     */
    @Composable
    private fun renderComposeContent(
        impl: FolderNavigationImpl,
        viewModel: FoldersScreenViewModelImpl
    ) {
        FoldersScreen(
            viewModel = viewModel,
            navEvents = FoldersScreenNavEvents(
                onBack = {
                    navigationHandler.navigateBack()
                },
                onFolderClick = { folder: Folder -> handleFolderSelected(impl, folder) },
                onAssetClick = { cmd -> handleAssetOpened(impl, cmd) }
            ),
            folderNavigation = impl
        )

    }

    /**
     * FragmentFoldersBinding.bind in setupComposeImplementation expects fragment_folders, so the
     * flag must not change between this call and onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate a different layout based on the feature flag
        return if (FolderConfig.isEnabled) {
            inflater.inflate(R.layout.fragment_folders, container, false)  // Layout for Compose implementation
        } else {
            inflater.inflate(R.layout.fragment_archive_folder, container, false)  // Layout for legacy Fragment implementation
        }
    }

    /**
     * The legacy implementation was created with this view, so the reference is dropped when the
     * view goes away; the fragment itself may outlive it.
     */
    override fun onDestroyView() {
        // Clean up legacy implementation
        legacyImplementation = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (FolderConfig.isEnabled) {
            setupComposeImplementation(view)
        } else {
            setupLegacyImplementation(view)
        }
    }

    private fun setupComposeImplementation(view: View) {
        // Compose-based implementation (FolderConfig.isEnabled = true)
        val viewModel: FoldersScreenViewModelImpl by viewModels()
        // The view model is scoped to the fragment and survives view recreation, but a new impl is
        // made each time the view is created.
        val impl = folderNavigationFactory.create(this, viewModel)

        // Setup Compose UI - bind the layout inflated for the Compose implementation
        val binding = FragmentFoldersBinding.bind(view)

        // Configure ComposeView to dispose composition when view lifecycle is destroyed
        binding.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.composeView.setContent {
            renderComposeContent(impl, viewModel)
        }
    }

    private fun setupLegacyImplementation(view: View) {
        // Legacy Fragment implementation (FolderConfig.isEnabled = false)
        val archiveViewModel: ArchiveViewModel by viewModels()
        val bookmarkViewModel: BookmarkViewModel by viewModels()

        val implementation = legacyImplementationFactory.create(
            fragment = this,
            archiveViewModel = archiveViewModel,
            bookmarkViewModel = bookmarkViewModel,
            view = view
        )
        // The field is assigned only after initialize returns, so it stays null if initialize
        // throws.
        implementation.initialize()
        legacyImplementation = implementation
    }
}
