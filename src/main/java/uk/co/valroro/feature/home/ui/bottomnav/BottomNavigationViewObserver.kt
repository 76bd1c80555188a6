/*
 * Sets up a bottom navigation bar when its lifecycle owner is created. Each tab gets a state-list
 * icon, and the friends and messages tabs get badges driven by LiveData counts. Every menu item
 * gets its own hidden NavHostFragment with a graph that starts at that item's destination. Tab
 * changes go to a BottomNavigationListener holding a copy of the fragment map, and the visible tab
 * is shown through showOnlyFragment. The nested ViewModel keeps the selected item id in a
 * SavedStateHandle, which is fed back into selectedItemId after recreation, and each resume
 * reloads the messages badge count off the main thread.
 */
package uk.co.valroro.feature.home.ui.bottomnav

import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import androidx.activity.viewModels
import androidx.annotation.DrawableRes
import androidx.compose.ui.unit.Density
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlin.math.roundToInt
import timber.log.Timber
import top.defaults.drawabletoolbox.StateListDrawableBuilder
import uk.co.valroro.R
import uk.co.valroro.feature.home.ui.MainActivity
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.navigationui.BottomNavigationEvents
import uk.co.valroro.lib.resources.R as ResourcesR
import uk.co.valroro.lib.view.ContextExt

/**
 * A lifecycle observer that reacts only to ON_CREATE and ON_RESUME and ignores every other event.
 */
class BottomNavigationViewObserver(
    val fragmentManager: FragmentManager,
    val bottomNavigationView: BottomNavigationView,
    val viewModel: ViewModel,
    val badgeViewModel: BadgeViewModel,
    colorFamily: ColorFamily.TopBar,
    val bottomNavigationEvents: BottomNavigationEvents
) : LifecycleEventObserver {

    internal var navController: NavController? = null
    /**
     * Kept as the wider ColorFamily type; createIconStateDrawable reads its text and tintColor for
     * the two icon states.
     */
    private val colorFamily: ColorFamily = colorFamily

    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            bottomNavigationView.run {
                // Icon size is 24dp converted to pixels and rounded, so at density 2.75 it becomes
                // 66px.
                itemIconSize = (Density(context).density * 24).roundToInt()
                // Clearing the tint list lets the colors already baked into the state-list icons
                // show, instead of the view recoloring them.
                itemIconTintList = null
                setBackgroundColor(colorFamily.backgroundColor)
                with(menu) {
                    // Items are addressed by position, so the menu must hold at least five items
                    // in this order.
                    getItem(0).icon = createIconStateDrawable(
                        ResourcesR.drawable.ic_bottom_nav_home,
                        ResourcesR.drawable.ic_bottom_nav_home_selected
                    )
                    getItem(1).icon = createIconStateDrawable(
                        ResourcesR.drawable.ic_bottom_nav_friends,
                        ResourcesR.drawable.ic_bottom_nav_friends_selected
                    )
                    getItem(2).icon = createIconStateDrawable(
                        ResourcesR.drawable.ic_bottom_nav_live_stream,
                        ResourcesR.drawable.ic_bottom_nav_live_stream_selected
                    )
                    getItem(3).icon = createIconStateDrawable(
                        ResourcesR.drawable.ic_bottom_nav_messages,
                        ResourcesR.drawable.ic_bottom_nav_messages_selected
                    )
                    getItem(4).icon = createIconStateDrawable(
                        ResourcesR.drawable.ic_bottom_nav_account,
                        ResourcesR.drawable.ic_bottom_nav_account_selected
                    )
                }

                // The badge starts hidden. Each count update stores the number, with null becoming
                // 0, and reruns updateBadgeVisibility so the selected tab's badge stays hidden.
                createBadge(R.id.friends).let { badge ->
                    badgeViewModel.friendsBadgeLive.observe(owner) { count ->
                        with(badge) {
                            number = count ?: 0
                            updateBadgeVisibility(selectedItemId)
                        }
                    }
                }

                createBadge(R.id.messages).let { badge ->
                    badgeViewModel.messagesBadgeLive.observe(owner) { count ->
                        with(badge) {
                            number = count ?: 0
                            updateBadgeVisibility(selectedItemId)
                        }
                    }
                }

                // create fragment graphs
                val fragments = mutableMapOf<Int, @JvmSuppressWildcards NavHostFragment>()
                // Fragments are tagged by item id, so after recreation the restored
                // NavHostFragment is found and reused rather than a second one being added.
                for (i in 0 until menu.size()) {
                    val item = menu.getItem(i)
                    val itemId = item.itemId
                    val tag = "bottomNavigation#${item.itemId}"
                    // Try to find restored fragments
                    val fragment = (fragmentManager.findFragmentByTag(tag) as? NavHostFragment
                        ?: NavHostFragment.create(R.navigation.nav_graph_bottom_menu)
                            .also {
                                // commitNow attaches the new fragment synchronously, which its
                                // navController needs before the graph is set below. The fragment
                                // is added hidden, so showOnlyFragment must later show it.
                                with(fragmentManager.beginTransaction()) {
                                    add(
                                        R.id.fragmentContainer,
                                        it,
                                        "bottomNavigation#${item.itemId}"
                                    )
                                    hide(it)
                                    commitNow()
                                }

                                // update the graph
                                val navController = it.navController
                                // The inflated graph's start destination is replaced with the
                                // item's entry in menuDestinations; for example, R.id.friends
                                // starts at R.id.fragment_friends. An item missing from the map
                                // keeps the graph's own start destination.
                                val graph = navController.navInflater.inflate(R.navigation.nav_graph_bottom_menu)
                                menuDestinations[item.itemId]?.let { destinationId ->
                                    graph.setStartDestination(destinationId)
                                }
                                val destinationId = graph.startDestinationId
                                // Only the home graph receives Bundle.EMPTY as start arguments;
                                // the other branches pass null.
                                when (destinationId) {
                                    R.id.fragment_account -> {
                                        graph.setStartDestination(R.id.fragment_account)
                                        navController.setGraph(graph, null)
                                    }
                                    R.id.fragment_home -> {
                                        graph.setStartDestination(R.id.fragment_home)
                                        navController.setGraph(graph, Bundle.EMPTY)
                                    }
                                    R.id.fragment_live_stream -> {
                                        navController.setGraph(graph, null)
                                    }
                                    else -> {
                                        navController.setGraph(graph, null)
                                    }
                                }
                            })
                    // The map holds either the restored fragment or the newly created one for each
                    // item id.
                    fragments[itemId] = fragment
                }
                // hide all other fragments unless a selection was restored
                if (!viewModel.savedStateHandle.contains(ViewModel.SELECTED_MENU)) {
                    fragments[selectedItemId]?.let {
                        // The first tab is not put on the back stack, so back cannot hide it.
                        showOnlyFragment(fragments, it, selectedItemId, toBackStack = false)
                    }
                }
                // The listener gets its own copy of the map, so later changes to the local map do
                // not reach it.
                BottomNavigationListener(this@BottomNavigationViewObserver, LinkedHashMap(fragments)).let {
                    setOnItemSelectedListener(it)
                    setOnItemReselectedListener(it)
                }
                // A null selection only recomputes badges as if home were selected. Any other
                // value is assigned to selectedItemId, which selects that tab in the view.
                viewModel.selectedMenu.observe(owner) { selectedMenu ->
                    if (selectedMenu == null) {
                        updateBadgeVisibility(R.id.home)
                    } else {
                        selectedItemId = selectedMenu
                    }
                }
                // The messages tab is hidden or shown to match the messagingEnabled flag.
                badgeViewModel.messagingEnabled.observe(owner) { enabled ->
                    menu.findItem(R.id.messages)?.isVisible = enabled
                }
            }
        }
        // Every resume adds a new subscription to disposables. postValue is used because the
        // result arrives on an io thread rather than the main thread.
        if (event == Lifecycle.Event.ON_RESUME) {
            badgeViewModel.run {
                disposables += getActivitiesTotalCount.invoke()
                    .subscribeOn(Schedulers.io())
                    .subscribeBy(
                        onError = { Timber.e(it, "Failed to updateActivitiesTotalCount") },
                        onSuccess = { messagesBadge.postValue(it) }
                    )
            }
        }
    }

    /**
     * Shows one tab's NavHostFragment and hides the rest in a single transaction. By default the
     * transaction goes on the back stack under "bottomNavigation#<itemId>", so back reverses the
     * switch.
     */
    internal fun showOnlyFragment(
        fragments: Map<Int, @JvmSuppressWildcards NavHostFragment>,
        fragment: NavHostFragment,
        itemId: Int,
        toBackStack: Boolean = true
    ) {
        // The list is a copy of all fragments with the target removed, leaving only the ones to
        // hide.
        with(fragments.values.toMutableList()) {
            remove(fragment)
            with(fragmentManager.beginTransaction()) {
                // The fragment is attached in case it was detached, and shown (every graph is added
                // hidden). Detached fragments are skipped when hiding the others.
                attach(fragment)
                show(fragment)
                // Making it the primary navigation fragment routes back handling to this tab's own
                // NavController.
                setPrimaryNavigationFragment(fragment)
                forEach { hidden ->
                    if (!hidden.isDetached) {
                        hide(hidden)
                    }
                }

                // Reordering lets the FragmentManager optimise the show and hide operations within
                // this transaction.
                setReorderingAllowed(true)

                if (toBackStack) addToBackStack("bottomNavigation#$itemId")

                // Commit the changes
                commit()
            }
        }
    }

    /**
     * getOrCreateBadge returns the item's existing badge if there is one. The colors invert the
     * top bar palette, and the badge stays hidden until a count arrives.
     */
    private fun createBadge(itemId: Int): BadgeDrawable {
        return bottomNavigationView.getOrCreateBadge(itemId).apply {
            badgeTextColor = ThemeColor.TOP_BAR_BACKGROUND.colorInt(bottomNavigationView.context)
            backgroundColor = ThemeColor.TOP_BAR_TINT.colorInt(bottomNavigationView.context)
            isVisible = false
        }
    }

    /**
     * Builds one drawable whose normal state is tinted with the text color and whose selected
     * state is tinted with the tint color.
     */
    private fun createIconStateDrawable(@DrawableRes unselectedId: Int, @DrawableRes selectedId: Int): StateListDrawable {
        val context = bottomNavigationView.context
        return with(ContextExt) {
            StateListDrawableBuilder()
                .normal(context.tintedDrawable(unselectedId, colorFamily.text))
                .selected(context.tintedDrawable(selectedId, colorFamily.tintColor))
                .build()
        }
    }

    /**
     * A badge is visible only when its item is not the selected one and its number is above zero.
     * For example, messages at 3 shows while friends is selected and hides once messages is
     * selected.
     */
    internal fun updateBadgeVisibility(selectedItem: Int) {
        with(bottomNavigationView) {
            with(menu) {
                for (i in 0 until size()) {
                    with(getItem(i)) {
                        getBadge(itemId)?.let { badge ->
                            badge.isVisible = itemId != selectedItem && badge.number > 0
                        }
                    }
                }
            }
        }
    }

    /**
     * Survives configuration changes, and through the SavedStateHandle also survives process
     * recreation.
     */
    class ViewModel(handle: SavedStateHandle) : androidx.lifecycle.ViewModel() {
        val savedStateHandle = handle
        /**
         * LiveData from the handle writes every value back into saved state under SELECTED_MENU.
         */
        private val selectedMenuLiveData = handle.getLiveData<Int?>(SELECTED_MENU)

        /**
         * A read-only view of the same LiveData, observed in onStateChanged.
         */
        val selectedMenu: LiveData<Int?> = selectedMenuLiveData

        /** The selection BottomNavigationListener writes; the same saved-state entry as [selectedMenu]. */
        val selectedItem: MutableLiveData<Int?> = selectedMenuLiveData

        companion object {
            const val SELECTED_MENU = "SELECTED_MENU"
        }
    }

    companion object {
        // start destination of each menu item's graph
        val menuDestinations = mapOf(
            R.id.home to R.id.fragment_home,
            R.id.friends to R.id.fragment_friends,
            R.id.live_stream to R.id.fragment_live_stream,
            R.id.messages to R.id.fragment_messages,
            R.id.account to R.id.fragment_account
        )

        /**
         * viewModels() delegates resolve lazily and are scoped to the activity. Both are read
         * while passed to the constructor, so they resolve here.
         */
        operator fun invoke(
            activity: MainActivity,
            bottomNavigationView: BottomNavigationView,
            colorFamily: ColorFamily.TopBar,
            bottomNavigationEvents: BottomNavigationEvents
        ): BottomNavigationViewObserver {
            val viewModel: ViewModel by activity.viewModels()
            val badgeViewModel: BadgeViewModel by activity.viewModels()
            return BottomNavigationViewObserver(
                activity.supportFragmentManager,
                bottomNavigationView,
                viewModel,
                badgeViewModel,
                colorFamily,
                bottomNavigationEvents
            )
        }
    }

}
