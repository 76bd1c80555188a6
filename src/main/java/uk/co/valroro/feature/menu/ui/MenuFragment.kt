/*
 * Shows the menu screen as one RecyclerView: a header with the signed-in account, then the menu
 * items, then a footer with a single version row. Clicks on items and on the header go to
 * MenuViewModel, which answers through its openDeeplink event. The fragment then runs that path
 * through the injected DeepLinkExecutor with a navigation bound to the activity. The view model's
 * state feeds the items and any error snackbar, and accountData feeds the header. Hilt injects
 * through the nested EntryPoint subclass, since MenuFragment itself is abstract.
 */
package uk.co.valroro.feature.menu.ui

import android.graphics.BitmapFactory
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.databinding.FragmentMenuBinding
import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory
import uk.co.valroro.feature.configuration.domain.Configuration.Navigation
import uk.co.valroro.feature.deeplink.DeepLinkExecutor
import uk.co.valroro.feature.deeplink.DeepLinkNavigationImpl
import uk.co.valroro.feature.deeplink.NavigationHandler
import uk.co.valroro.feature.livestream.ui.LiveStreamNavigation
import uk.co.valroro.feature.livestream.ui.createLiveStreamNavigation
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.androidx.lifecycle.observeSingleUse
import uk.co.valroro.lib.resources.R as ResourcesR
import uk.co.valroro.ui.Snackbars

abstract class MenuFragment : Fragment(R.layout.fragment_menu) {

    /**
     * The FragmentScoped qualifier picks the fragment binding of the executor, which runs each
     * path emitted by openDeeplink.
     */
    @Inject @field:DeepLinkExecutor.FragmentScoped lateinit var deepLinkExecutor: DeepLinkExecutor
    @Inject lateinit var navigationHandler: NavigationHandler
    @Inject lateinit var deepLinkArgumentsFactory: DeepLinkArgumentsFactory
    @Inject lateinit var provider: Provider<@JvmSuppressWildcards MenuViewModel>

    private val binding by viewBinding(FragmentMenuBinding::bind)
    private lateinit var liveStreamNavigation: LiveStreamNavigation

    /**
     * Scoped to the fragment rather than its view, so the same view model serves each view built
     * in onViewCreated.
     */
    private val viewModel by viewModels<MenuViewModel>()
    /**
     * Resolved on first read, which happens in the ColorDrawable branch of onViewCreated, once an
     * activity is attached.
     */
    private val postColor by lazy { ColorFamily.Post.getInstance(requireActivity()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Made once per fragment instance, before any view exists.
        liveStreamNavigation = createLiveStreamNavigation(this)
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, so coming back to the menu from another screen reports the page
        // again.
        viewModel.sendOpenedMenuPage()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the avatar resource is a plain color, the Post family background color is shown in
        // its place.
        if (requireView().context.getDrawable(R.drawable.shape_menu_avatar) is ColorDrawable) {
            binding.avatar.setImageDrawable(
                ColorDrawable(
                    postColor.backgroundColor,
                )
            )
        } else {
            // Decode the image downsampled by the configured factor
            val image = binding.avatar
            val options = BitmapFactory.Options()
            val resources = image.resources
            // For example, a value of 2 decodes at half the width and half the height, so a
            // quarter of the pixels.
            options.inSampleSize = resources.getInteger(R.integer.menu_avatar_sample_size)
            // A shape or vector drawable decodes to no bitmap, so it is then set as a drawable.
            BitmapFactory.decodeResource(resources, R.drawable.shape_menu_avatar, options)
                ?.let(image::setImageBitmap) ?: image.setImageResource(R.drawable.shape_menu_avatar)
        }
        binding.buttonNotifications.setOnClickListener(this::openNotifications)

        // Local functions let the adapters take plain function references that only forward to the
        // view model.
        fun onItemClicked(item: Navigation) = viewModel.onMenuItemClicked(item)

        val menuAdapter = MenuAdapter(::onItemClicked)
        val snackbars = Snackbars(view)

        fun onAccountClicked() {
            viewModel.onAccountClicked()
        }

        val headerAdapter = MenuHeaderAdapter(::onAccountClicked)
        // listOfNotNull turns a null account into an empty list, so the header row is removed
        // instead of being bound to empty data.
        viewModel.accountData.observe(viewLifecycleOwner) { account ->
            headerAdapter.submitList(listOfNotNull(account))
        }

        // The footer's only entry is this string, and clicks are matched against it by value.
        val footerVersion = getString(ResourcesR.string.menu_footer)

        // Only the version row is in the footer: a tap on it goes to the home screen.
        fun onNavigationLinkClicked(route: String) {
            if (route == footerVersion) navigationHandler.openHomeScreen()
            }
        val footerAdapter = MenuFooterAdapter(
            onItemClick = ::onNavigationLinkClicked,
        )
        footerAdapter.submitList(listOf(footerVersion))

        binding.content.run {
            layoutManager = LinearLayoutManager(context)
            // Only the header is shown until the first state arrives.
            adapter = ConcatAdapter(headerAdapter)
        }
        viewModel.state.observe(viewLifecycleOwner) { state ->
            menuAdapter.submitList(state.items)
            // The menu items and the footer are attached once, with the first state, so later states
            // keep the scroll position. The same three adapters keep their own lists.
            if ((binding.content.adapter as? ConcatAdapter)?.adapters?.contains(menuAdapter) != true) {
                binding.content.adapter = ConcatAdapter(headerAdapter, menuAdapter, footerAdapter)
            }
            // The error is shown on every state that carries it, including the latest state
            // delivered again after the view is recreated.
            state.error?.let { snackbars.showError(it) }
        }
        // Entries and the header open their deep links in this activity.
        viewModel.openDeeplink.observeSingleUse(viewLifecycleOwner) { deeplink ->
            deepLinkExecutor.execute(
                DeepLinkNavigationImpl.create(requireActivity(), navigationHandler),
                isRoot = false,
                arguments = deepLinkArgumentsFactory.fromPath(deeplink),
            )
        }
    }

    /**
     * Takes the clicked View only so the method fits the click listener signature as a reference.
     */
    private fun openNotifications(view: View) {
        // openNotifications(badge) skips the More menu's destination, so the list opens by its link.
        navigationHandler.openNotificationList()
        }

    /**
     * Hilt generates the base class for this concrete subclass, which is the fragment to create,
     * since MenuFragment is abstract.
     */
    @AndroidEntryPoint
    class EntryPoint : Hilt_MenuFragment_EntryPoint()
}
