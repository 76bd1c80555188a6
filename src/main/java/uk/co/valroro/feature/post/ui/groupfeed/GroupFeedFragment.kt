/*
 * Shows a Compose group feed inside a fragment's layout. Once the view exists, the fragment builds
 * a presenter from an injected factory. It passes that presenter, the view model and a set of
 * navigation callbacks to GroupFeedScreen. Most callbacks call the injected navigation handler,
 * often with the view model's home screen name. Back pops the nav controller and refresh reloads
 * through the view model.
 */
package uk.co.valroro.feature.post.ui.groupfeed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.post.R
import uk.co.valroro.feature.post.databinding.FragmentGroupFeedBinding
import uk.co.valroro.feature.post.ui.addpost.PostOnWallNavigation

/**
 * Being abstract, this class is only used through the nested GroupFeedEntryPoint subclass, which
 * carries the Hilt annotation.
 */
abstract class GroupFeedFragment : Fragment(R.layout.fragment_group_feed) {

    @Inject
    lateinit var navigationHandler: INavigationHandler

    @Inject
    lateinit var postOnWallNavigation: PostOnWallNavigation

    @Inject
    lateinit var groupFeedPresenterFactory: GroupFeedPresenter.Factory

    /**
     * Scoped to this fragment by viewModels(), so it outlives view recreation, unlike the
     * presenter.
     */
    private val viewModel: GroupFeedViewModelImpl by viewModels()
    /**
     * Only set inside onViewCreated, so reading it before then throws.
     */
    private lateinit var groupFeedPresenter: GroupFeedPresenter
    private val binding: FragmentGroupFeedBinding by viewBinding(FragmentGroupFeedBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, so a recreated view gets a new presenter.
        groupFeedPresenter = groupFeedPresenterFactory.create()

        binding.composeView.setContent {
            GroupFeedScreen(
                groupFeedViewModel = viewModel,
                groupFeedPresenter = groupFeedPresenter,
                groupFeedNavEvents = GroupFeedNavEvents().apply {
                    onCreatePost = {
                        navigationHandler.openPostOnWall(viewModel.getHomeScreenName(), null)
                    }

                    onGroupSelected = {
                        navigationHandler.openGroup(it)
                    }

                    onGroupInfo = {
                        navigationHandler.openGroupDetails(viewModel.getHomeScreenName())
                    }

                    onMembers = {
                        navigationHandler.openMembers(viewModel.getHomeScreenName(), true, null)
                    }

                    // onNavigateUp must be declared before the line that copies it below.
                    val onNavigateUp: () -> Unit = {
                        findNavController().navigateUp()
                    }

                    // Back reuses the navigate-up handler
                    onBackClick = onNavigateUp

                    onRefresh = {
                        viewModel.refreshGroup()
                    }
                }
            )
        }
    }

    companion object {
        /**
         * A null group key is still stored; readers must use the same "ARG_GROUP_KEY" name.
         */
        fun createArguments(groupKey: String?): Bundle = Bundle().apply {
            putString("ARG_GROUP_KEY", groupKey)
        }
    }

    // Concrete Hilt-injected variant of the group feed screen
    @AndroidEntryPoint
    class GroupFeedEntryPoint : Hilt_GroupFeedFragment_GroupFeedEntryPoint()
}
