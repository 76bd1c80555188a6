package uk.co.valroro.feature.post.ui.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Stable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.collectAsLazyPagingItems
import uk.co.valroro.compose.layout.LazyScopeMediator
import uk.co.valroro.feature.folder.ui.main.FolderNavigation
import uk.co.valroro.feature.folder.ui.main.FoldersContent
import uk.co.valroro.feature.folder.ui.main.FoldersScreenNavEvents
import uk.co.valroro.feature.folder.ui.main.FoldersScreenViewModel

@Stable
internal class FolderIntegration(
    private val viewModel: FoldersScreenViewModel,
    private val navEvents: FoldersScreenNavEvents,
    private val navigation: FolderNavigation,
) : HomeScreenIntegration.Base() {

    /**
     * Starts as a no-op, so calling refresh() before FoldersContent has been composed does nothing.
     */
    private var refreshAction: () -> Unit = {}

    @Composable
    override fun FoldersContent(
        modifier: Modifier,
        buildList: LazyScopeMediator.() -> Unit
    ) {
        val pagingItems = viewModel.pagedFolderEntities.collectAsLazyPagingItems()
        // Keyed on Unit, so this runs once when FoldersContent enters composition and keeps the pagingItems
        // from that first run.
        LaunchedEffect(Unit) { refreshAction = { pagingItems.refresh() } }
        val defaultPadding = PaddingValues(16.dp)
        FoldersContent(
            foldersScreenViewModel = viewModel,
            foldersScreenNavEvents = navEvents,
            folderNavigation = navigation,
            modifier = modifier,
            contentPadding = defaultPadding,
        ) {
            // Caller-supplied items go first so the trailing spacer always stays last.
            buildList(this)
            // Trailing spacer after the folder list
            setContent { Spacer(Modifier.size(16.dp)) }
        }
    }

    override fun refresh() {
        refreshAction()
    }
}
