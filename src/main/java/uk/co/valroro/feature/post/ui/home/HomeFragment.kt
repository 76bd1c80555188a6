/*
 * Hosts the home screen and picks one of two renderers from FeedConfig.enabled: a Compose screen,
 * or a view-based implementation built by an injected factory. The same flag picks the inflated
 * layout in onCreateView, so it must not change before onViewCreated, because the Compose path
 * binds FragmentHomeBinding to that view. Both paths use one HomeViewModelImpl scoped to this
 * fragment through viewModels. Compose user actions arrive as lambdas in HomeScreenEvents and are
 * forwarded to INavigationHandler, while the legacy object is released in onDestroyView.
 */
package uk.co.valroro.feature.post.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.post.R
import uk.co.valroro.feature.post.databinding.FragmentHomeBinding
import uk.co.valroro.feature.post.ui.FeedConfig

abstract class HomeFragment : Fragment() {
    /**
     * Set only on the legacy path, and cleared when the view is destroyed so no view-bound object
     * outlives it.
     */
    private var legacyImplementation: LegacyHomeImplementation? = null

    @Inject
    lateinit var navigationHandler: INavigationHandler

    @Inject
    lateinit var legacyImplementationFactory: LegacyHomeImplementation.Factory

    @Inject
    lateinit var homeScreenIntegrationFactory: HomeScreenIntegrationImpl.Factory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(
        if (FeedConfig.enabled) R.layout.fragment_home else R.layout.fragment_home_legacy,
        container,
        false,
    )

    override fun onDestroyView() {
        // Runs before super so the legacy object still sees a live view; on the Compose path this
        // is null and the composition is disposed by its own strategy.
        legacyImplementation?.onDestroyView()
        legacyImplementation = null
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        if (FeedConfig.enabled) {
            setupComposeImplementation(view)
        } else {
            setupLegacyImplementation(view)
        }
    }

    private fun setupComposeImplementation(view: View) {
        // Kept as a Lazy and handed to the composition, which resolves the ViewModel when
        // HomeContent first runs.
        val composeViewModel = viewModels<HomeViewModelImpl>()
        val homeScreenIntegration = homeScreenIntegrationFactory.create(this)

        FragmentHomeBinding.bind(view).composeView.run {
            // Ties disposal to the view tree's lifecycle, so the composition ends with the
            // fragment's view and not with the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                HomeContent(
                    homeScreenIntegration,
                    composeViewModel,
                )
            }
        }
    }

    private fun setupLegacyImplementation(view: View) {
        // onViewCreated is called on the new object before it is stored, so setup runs once per
        // created view.
        legacyImplementation = legacyImplementationFactory.create(
            fragment = this,
            homeViewModel = viewModels<HomeViewModelImpl>().value,
            view = view,
        ).apply { onViewCreated() }
    }

    @Composable
    private fun HomeContent(
        integration: HomeScreenIntegrationImpl,
        viewModelLazy: Lazy<HomeViewModelImpl>,
    ) {
        val viewModel = viewModelLazy.value
        // Each callback is remembered per fragment instance; the events holder itself is rebuilt
        val events = HomeScreenEvents()
        events.onGroupClick = remember(this) { { group: Group -> onGroupClicked(group) } }
        events.onBackClick = remember(this) { { onCloseClicked() } }
        events.onTagClick = remember(this) { { tag: String -> onTagClicked(tag) } }
        events.onSeeAllEventsClick = remember(this) { { onSeeAllEventsClicked() } }
        events.onSearchQuery = remember(this) { { query: String -> onSearchQuery(query) } }
        events.onCreatePost = remember(this) { { onCreatePostClicked() } }
        events.onSeeAllClick = remember(this) { { onSeeAllClicked() } }

        HomeScreen(
            homeScreenIntegration = integration,
            homeViewModel = viewModel,
            homeScreenEvents = events,
        )
    }

    private fun onCloseClicked() {
        navigationHandler.navigateBack()
    }

    private fun onSeeAllEventsClicked() {
        navigationHandler.openEvents()
    }

    private fun onCreatePostClicked() {
        navigationHandler.openCreatePost()
    }

    private fun onTagClicked(tag: String) {
        navigationHandler.openHashTag(tag)
    }

    /**
     * Immersive groups go to a separate destination, and both routes pass only the group id.
     */
    private fun onGroupClicked(group: Group) {
        if (group.isImmersive()) {
            navigationHandler.openGroupImmersive(group.id)
        } else {
            navigationHandler.openGroup(group.id)
        }
    }

    private fun onSeeAllClicked() {
        navigationHandler.openMainFeed()
    }

    private fun onSearchQuery(query: String) {
        navigationHandler.openSearch(query)
    }

    @AndroidEntryPoint
    class HomeEntryPoint : Hilt_HomeFragment_HomeEntryPoint()
}
