/*
 * Shows the notification centre and routes user actions to NotificationCentreViewModel.
 * onViewCreated builds a Presenter that owns the views and feeds them from the view model's
 * LiveData. The prompt header, empty placeholder and activity rows are stacked in one
 * ConcatAdapter. Each onResume reports the prompt outcome, decides the prompt again and refreshes
 * the list. The Hilt entry point subclass is the one that gets injected.
 */
package uk.co.valroro.feature.notification.ui

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.feature.deeplink.OpenDeeplink
import uk.co.valroro.feature.notification.R
import uk.co.valroro.feature.notification.domain.NotificationActivity
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.theme.ThemeDrawables

/**
 * The notification centre: the prompt to turn on system notifications, the activity list (or its
 * empty placeholder), pull to refresh, and a menu to mark every activity seen or unseen.
 */
abstract class NotificationCentreFragment : Fragment() {

    @Inject
    lateinit var openDeeplink: OpenDeeplink

    @Inject
    lateinit var errorMapper: ErrorMapper

    @Inject
    lateinit var themeDrawables: ThemeDrawables

    private val viewModel: NotificationCentreViewModel by viewModels()

    /**
     * Set only between onViewCreated and onDestroyView. onResume skips the prompt while it is
     * null.
     */
    private var presenter: Presenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_notification_centre, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val presenter = Presenter(this, view).also { presenter = it }
        // Observers are bound to viewLifecycleOwner, so they stop with the view and never reach a
        // presenter whose views are gone.
        viewModel.getActivities().observe(viewLifecycleOwner, presenter::showActivities)
        viewModel.getMarkAllSeenState().observe(viewLifecycleOwner, presenter::showMarkAllSeen)
    }

    override fun onResume() {
        super.onResume()
        // Back from the system settings: report what the user did there, then decide on the prompt
        // again and reload the list.
        viewModel.trackNotificationsPromptOutcome()
        presenter?.showPrompt(viewModel.shouldPromptForNotifications())
        viewModel.refresh()
    }

    override fun onDestroyView() {
        presenter = null
        super.onDestroyView()
    }

    /**
     * Marks the activity seen and follows its action, if it has one.
     */
    private fun openActivity(activity: NotificationActivity) {
        // Already seen activities skip the network call; the action is followed either way.
        if (!activity.seen) {
            viewModel.markSeen(activity.id)
        }
        // A null or empty action opens nothing, so tapping such a row only marks it seen.
        activity.effectiveAction?.takeIf { it.isNotEmpty() }?.let(openDeeplink::openDeeplink)
    }

    private fun openSystemNotificationSettings() {
        // Opens this app's page in the system notification settings. The package extra tells the
        // settings screen which app to show.
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
        startActivity(intent)
    }

    /**
     * Owns the views of one view lifecycle and is created again on each onViewCreated.
     */
    class Presenter(private val fragment: NotificationCentreFragment, private val view: View) {
        private val viewModel = fragment.viewModel
        private val swipeRefresh: SwipeRefreshLayout = ViewCompat.requireViewById(view, R.id.swipeRefresh)

        /**
         * Not now hides the header at once. Turn on leaves it shown until the next onResume asks
         * the view model again.
         */
        private val headerAdapter = NotificationHeaderAdapter(
            notNowAction = {
                viewModel.dismissSettingsPrompt()
                viewModel.trackPromptSnoozed()
                showPrompt(false)
            },
            turnOnAction = {
                viewModel.trackPromptAgreed()
                fragment.openSystemNotificationSettings()
            }
        )
        private val emptyAdapter = NotificationEmptyAdapter()
        private val activitiesAdapter = NotificationActivitiesAdapter(fragment.themeDrawables, fragment::openActivity)

        init {
            ViewCompat.requireViewById<RecyclerView>(view, R.id.recyclerView).apply {
                layoutManager = LinearLayoutManager(context)
                // This order fixes the screen from top to bottom: prompt header, then placeholder,
                // then the activity rows.
                adapter = ConcatAdapter(headerAdapter, emptyAdapter, activitiesAdapter)
            }
            // Pull to refresh only asks the view model for new data. The spinner stops when
            // showActivities receives the next list.
            swipeRefresh.setOnRefreshListener { refreshNotifications(this) }
            ViewCompat.requireViewById<Toolbar>(view, R.id.toolbar).apply {
                setTitle(R.string.notification_centre_title)
                // Ids 1 and 2 are the ones handleMenuItemClick matches, and the order arguments
                // put mark all seen first.
                menu.add(Menu.NONE, MENU_MARK_ALL_SEEN, 0, R.string.notification_centre_mark_all_seen)
                menu.add(Menu.NONE, MENU_MARK_ALL_UNSEEN, 1, R.string.notification_centre_mark_all_unseen)
                setOnMenuItemClickListener { handleMenuItemClick(this@Presenter, it) }
            }
        }

        fun showPrompt(visible: Boolean) {
            headerAdapter.setHeaderVisible(visible)
        }

        fun showActivities(activities: List<NotificationActivity>) {
            // Every list delivery stops the spinner, including lists from the refresh that
            // onResume starts.
            swipeRefresh.isRefreshing = false
            // An empty list shows the placeholder row above the activity rows, which are then
            // empty.
            emptyAdapter.setPlaceholderShown(activities.isEmpty())
            activitiesAdapter.submitList(activities)
        }

        /**
         * Shows the outcome once, then hands the state back to the view model as consumed.
         */
        fun showMarkAllSeen(state: NotificationCentreViewModel.MarkAllSeen) {
            // Without an error or a success there is nothing to show, so the method returns
            // without reporting the state consumed.
            val message = when {
                // An error wins when a state carries both an error and success.
                state.throwable != null -> fragment.errorMapper.getErrorMessage(state.throwable)
                state.success == true -> fragment.getString(R.string.notification_centre_marked_all_seen)
                else -> return
            }
            val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
            // A successful mark-all can be taken back from the snackbar.
            if (state.success == true) {
                snackbar.setAction(R.string.notification_centre_undo) { viewModel.markAllAsUnseen() }
            }
            snackbar.show()
            // A null onConsumed means nothing is reported back.
            state.onConsumed?.invoke()
        }

        companion object {
            private const val MENU_MARK_ALL_SEEN = 1
            private const val MENU_MARK_ALL_UNSEEN = 2

            @JvmStatic
            fun refreshNotifications(presenter: Presenter) {
                presenter.viewModel.refresh()
            }

            @JvmStatic
            fun handleMenuItemClick(presenter: Presenter, item: MenuItem): Boolean = when (item.itemId) {
                // Returning true marks the click handled; any other id returns false and is left
                // to other handlers.
                MENU_MARK_ALL_SEEN -> true.also { presenter.viewModel.markAllAsSeen() }
                MENU_MARK_ALL_UNSEEN -> true.also { presenter.viewModel.markAllAsUnseen() }
                else -> false
            }
        }
    }

    /**
     * The fragment class is abstract, so this Hilt subclass is the one that gets created and
     * injected.
     */
    @AndroidEntryPoint
    class NotificationCentreEntryPoint : Hilt_NotificationCentreFragment_NotificationCentreEntryPoint()
}
