/*
 * Connects a fragment-hosted home screen to three feature areas: folders, the wall feed and the
 * group feed. The fragment supplies each area's view model. Each area's nav-event callbacks are
 * wired to the navigation handler, folder navigation or the new-members opener, so UI events leave
 * the screen through this class. The composable content slots are handed to per-area integrations.
 * The folder and wall integrations are built at construction, while the group integration only
 * exists once GroupContent has been composed, which is why refresh treats it as optional.
 */
package uk.co.valroro.feature.post.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import uk.co.valroro.compose.layout.LazyScopeMediator
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.feature.folder.ui.main.FolderNavigationImpl
import uk.co.valroro.feature.folder.ui.main.FoldersScreenNavEvents
import uk.co.valroro.feature.folder.ui.main.FoldersScreenViewModelImpl
import uk.co.valroro.feature.folder.ui.main.OpenAssetCommand
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.member.ui.groupInfo.MemberGroup
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedNavEvents
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedViewModel
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedViewModelImpl
import uk.co.valroro.feature.post.ui.wallfeed.OpenNewMembers
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedNavEvents
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedViewModelImpl

@Stable
class HomeScreenIntegrationImpl @AssistedInject constructor(
    @Assisted private val fragment: Fragment,
    private val navigationHandler: INavigationHandler,
    folderNavigationFactory: FolderNavigationImpl.Factory,
    private val memberGroupFactory: MemberGroup.Factory,
) : HomeScreenIntegration.Base() {

    /**
     * Invoked like a function from openMembers to open the new-members view for the fragment.
     */
    private val openNewMembers = OpenNewMembers(fragment)

    // ── Folders ──────────────────────────────────────────────────────────────
    private val foldersViewModel by fragment.viewModels<FoldersScreenViewModelImpl>()
    /**
     * Property initializers run in declaration order, so reading foldersViewModel here resolves
     * the lazy viewModels delegate during construction; this line must stay below that
     * declaration.
     */
    private val folderNavigation = folderNavigationFactory.create(fragment, foldersViewModel)
    /**
     * Search clicks pass an empty term, so search opens with no query.
     */
    private val foldersNavEvents = FoldersScreenNavEvents(
        onFolderClick = ::openFolderDirect,
        onSearchClick = { onSearchTerm("") },
        onBack = ::onBack,
        onAssetClick = ::onOpenAsset,
    )
    private val folderIntegration = FolderIntegration(
        foldersViewModel,
        foldersNavEvents,
        folderNavigation,
    )

    // ── Groups ───────────────────────────────────────────────────────────────
    private val groupFeedViewModel by fragment.viewModels<GroupFeedViewModelImpl>()
    /**
     * Shared by every GroupIntegration created in GroupContent; onGroupInfo is filled in there,
     * not here.
     */
    private val groupFeedNavEvents = GroupFeedNavEvents().apply {
        onBackClick = ::onNavigateHome
        onGroupSelected = ::onSearchTerm
    }

    // ── Wall ─────────────────────────────────────────────────────────────────
    private val wallFeedViewModel by fragment.viewModels<WallFeedViewModelImpl>()
    private val wallFeedNavEvents = WallFeedNavEvents().apply {
        onBack = ::onBackFromWall
        onMemberSelected = ::openMembers
    }
    /**
     * Like the folders view model, wallFeedViewModel is resolved here at construction rather than
     * on first composition.
     */
    private val oneFeedIntegration = OneFeedIntegration(wallFeedViewModel, wallFeedNavEvents)

    // Integration of the group page composed last; refreshed together with the others.
    private var groupIntegration: HomeScreenIntegration? = null

    // ── Callbacks ────────────────────────────────────────────────────────────

    private fun onNavigateHome()                             { navigationHandler.openHomeScreen() }
    private fun onOpenSettings()                             { navigationHandler.openSettings() }
    /**
     * Folder events use onBack and wall events use onBackFromWall; both end in the same
     * navigateBack call.
     */
    private fun onBack()                                     { navigationHandler.navigateBack() }
    private fun onBackFromWall()                             { navigationHandler.navigateBack() }
    fun openFolderDirect(folder: Folder)                     { folderNavigation.onFolder(folder) }
    fun onOpenAsset(asset: OpenAssetCommand)                 { folderNavigation.onOpenAsset(asset) }
    private fun openGroup(group: Group)                      { navigationHandler.openGroup(group.id) }
    private fun openGroupFeed(group: Group)                  { navigationHandler.openGroup(group.id) }
    fun onSearchTerm(term: String)                           { navigationHandler.openSearch(term) }

    /**
     * Wired to the wall feed's onMemberSelected; it builds member data from an empty member list
     * plus the membership value, converts it and opens it.
     */
    fun openMembers(membership: Int) {
        val data = memberGroupFactory.createAppNewMembers(
            emptyList(),
            membership,
        ).toOpenMembersData()
        openNewMembers(data)
    }

    // ── HomeScreenIntegration.Base overrides ─────────────────────────────────

    @Composable
    override fun FoldersContent(modifier: Modifier, buildList: LazyScopeMediator.() -> Unit) {
        // Composition is delegated to the integration built at construction, so the folder view
        // model and its nav events stay the same across recompositions.
        folderIntegration.FoldersContent(modifier, buildList)
    }

    @Composable
    override fun WallContent(modifier: Modifier, buildList: LazyScopeMediator.() -> Unit) {
        oneFeedIntegration.WallContent(modifier, buildList)
    }

    @Composable
    override fun GroupContent(
        modifier: Modifier,
        group: Group,
        buildList: LazyScopeMediator.() -> Unit,
    ) {
        // One integration per group id, backed by the shared group feed view model.
        val integration = remember(group.id) {
            // Because the events object is shared, it only holds the info action for the group
            // whose id was most recently remembered.
            groupFeedNavEvents.onGroupInfo = { openGroup(group) }
            GroupIntegration(
                // Every member is forwarded to the one fragment-scoped group feed view model, which
                // resolves the home screen's group itself, so all groups share its state.
                object : GroupFeedViewModel by groupFeedViewModel {},
                groupFeedNavEvents,
            ).also {
                // When the group id changes, the earlier integration is replaced here and is no
                // longer reached by refresh.
                groupIntegration = it
            }
        }
        // Recomposing with the same id reuses the remembered integration, even if the Group
        // instance passed here is newer.
        integration.GroupContent(modifier, group, buildList)
    }

    /**
     * Before any GroupContent has been composed, groupIntegration is null and only the folder and
     * wall areas refresh.
     */
    override fun refresh() {
        folderIntegration.refresh()
        oneFeedIntegration.refresh()
        groupIntegration?.refresh()
    }

    // ── Factory ──────────────────────────────────────────────────────────────

    @AssistedFactory
    interface Factory {
        /**
         * Only the fragment is passed at creation; the navigation handler and both factories come
         * from injection.
         */
        fun create(fragment: Fragment): HomeScreenIntegrationImpl
    }
}
