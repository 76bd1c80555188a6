/*
 * Shows the detail screen for one event and binds its location, date and time, image, up to three
 * link buttons, RSVP section, calendar toolbar action, reminder and livestream button. Data comes
 * from the EventsViewModel LiveData streams (event, openEvent, errors, refresh, livestreamControl)
 * into setupEvent and its helpers, which rebind views and click listeners each time an Event
 * arrives. User actions go back to the view model (RSVP update, reminder choice, reload) or out
 * through navigation helpers for the paywall, livestream, image viewer, attendee list and button
 * URLs. Setting a reminder passes through checks in a fixed order: the notification permission on
 * Android 13+, then the exact-alarm permission on Android 12+, and only then the reminder popup
 * menu.
 */
package uk.co.valroro.feature.event.ui

import android.Manifest
import android.app.AlarmManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider
import timber.log.Timber
import uk.co.valroro.feature.deeplink.ButtonNavigation
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.lib.resources.R
import uk.co.valroro.feature.event.databinding.FragmentEventDetailBinding
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.event.domain.Event.Reminder
import uk.co.valroro.feature.event.domain.EventDirection
import uk.co.valroro.feature.event.domain.EventRsvp as DomainEventRsvp
import uk.co.valroro.feature.event.ui.EventsViewModel.LivestreamControl
import uk.co.valroro.feature.event.ui.EventsViewModel.OnRefresh
import uk.co.valroro.feature.image.ui.ImageExt
import uk.co.valroro.feature.livestream.ui.LiveStreamNavigation
import uk.co.valroro.feature.livestream.ui.createLiveStreamNavigation
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.paywall.ui.createPaywallNavigation
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.androidx.lifecycle.observeSingleUse
import uk.co.valroro.lib.connectivity.Network
import uk.co.valroro.lib.design.popup.ThemedPopupMenu
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.network.ServerUrl
import uk.co.valroro.lib.permission.PermissionRequest
import uk.co.valroro.lib.permission.PermissionRequestHandler
import uk.co.valroro.lib.permission.createPermissionRequest
import uk.co.valroro.lib.permission.createPermissionRequestHandler
import uk.co.valroro.lib.resources.R as AppResources
import uk.co.valroro.ui.Snackbars

abstract class EventViewFragment : Fragment(R.layout.fragment_event_detail) {

    @Inject
    lateinit var buttonNavigation: ButtonNavigation

    /**
     * Held as a Provider, so the base URL is read when each calendar entry is built rather than
     * once at injection.
     */
    @Inject
    @ServerUrl
    lateinit var serverUrl: Provider<String>

    @Inject
    lateinit var navigationHandler: INavigationHandler

    @Inject
    lateinit var eventTimeFactory: EventTimeFactory

    @Inject
    lateinit var errorMapper: ErrorMapper

    /**
     * Assigned in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var liveStreamNavigation: LiveStreamNavigation
    /**
     * Holds the three link buttons in layout order. Position 0..2 is the same index that
     * handleEventButton uses to look up Event.buttons.
     */
    private lateinit var eventButtons: List<TextView>

    /**
     * Lazy because it needs an attached context. It is only read on the Android 12+ path of
     * addReminderIfAllowed.
     */
    private val alarmManager by lazy { requireContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager }

    // notifications need a runtime permission only from Android 13 on
    private val permissionRequest: PermissionRequest? =
        (if (VERSION.SDK_INT >= VERSION_CODES.TIRAMISU) arrayOf(Manifest.permission.POST_NOTIFICATIONS) else null)
            ?.let { createPermissionRequest(this, it) }

    /**
     * Given openNotificationsSettings as the route to the system notification screen; the decision
     * to use it is made inside the handler.
     */
    private val permissionRequestHandler: PermissionRequestHandler =
        createPermissionRequestHandler(this, ::openNotificationsSettings)

    /**
     * Created while the fragment is constructed, like the permission objects above, so it exists
     * before any button click can use it.
     */
    private val paywallNavigation: PaywallNavigation = createPaywallNavigation(this)

    /**
     * The binding is only valid between onViewCreated and the destruction of the view, which is
     * why every use of it sits in view-lifecycle callbacks.
     */
    private val binding by viewBinding(FragmentEventDetailBinding::bind)
    private val viewModel by viewModels<EventsViewModel>()

    /**
     * Built on first use from requireView(), so the first read must happen while a view exists.
     * After that it is cached for the rest of the fragment's life.
     */
    private val colorFamily by lazy { ColorFamily.Post.getInstance(requireView().context) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        liveStreamNavigation = createLiveStreamNavigation(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order of this list must match the order of Event.buttons, because setupEvent wires
        // each button to its index.
        eventButtons = listOf(
            view.findViewById(R.id.event_button_1),
            view.findViewById(R.id.event_button_2),
            view.findViewById(R.id.event_button_3)
        )
        // Starts hidden; setupEvent decides its visibility once an event has been bound.
        binding.rsvpLayout.itemGigseventRsvp.isGone = true

        // Pull-to-refresh reloads the event. The spinner is switched off only when
        // applyRefreshState receives a refresh value.
        binding.swipeRefresh.setOnRefreshListener { viewModel.loadEvent() }

        viewModel.refresh.observe(viewLifecycleOwner, ::applyRefreshState)

        // When another screen sends an "on_post_change" result with a "group_key", that group is
        // opened. A result without the key is ignored.
        setFragmentResultListener("on_post_change") { _, args ->
            args.getString("group_key")?.let { navigationHandler.openGroup(it) }
        }

        // Both the event stream and the one-shot openEvent stream run the same binding. The
        // one-shot stream delivers each value to a single observation only.
        viewModel.event.observe(viewLifecycleOwner) { event ->
            setResponseLoading(false)
            setupEvent(event)
        }

        viewModel.openEvent.observeSingleUse(viewLifecycleOwner) { event ->
            setResponseLoading(false)
            setupEvent(event)
        }

        val snackbars = Snackbars(view)
        // A null wrapper is skipped. onConsume runs even when the error is null, so the view model
        // can mark the emission as handled either way.
        viewModel.errors.observe(viewLifecycleOwner) { onOrNull ->
            onOrNull?.let { on ->
                on.error?.let { snackbars.showMessage(errorMapper.getErrorMessage(it)) }
                on.onConsume?.invoke()
            }
        }

        viewModel.livestreamControl.observe(viewLifecycleOwner, ::updateLiveStreamControl)
    }

    /**
     * Maps the three control states onto one button. Its text is set after the when block for
     * every state, including None, where the button is hidden.
     */
    private fun updateLiveStreamControl(control: LivestreamControl) {
        val livestreamButton = binding.livestreamButton
        Timber.d("livestreamControl $control")

        when (control) {
            is LivestreamControl.Join -> {
                livestreamButton.isVisible = true
                // A Join without a stream id keeps the button visible but disabled, with no click
                // action.
                if (control.livestreamId == null) {
                    livestreamButton.isEnabled = false
                    livestreamButton.setOnClickListener(null)
                } else {
                    livestreamButton.isEnabled = true
                    livestreamButton.setOnClickListener {
                        liveStreamNavigation.join(control.livestreamId)
                    }
                }
            }

            is LivestreamControl.Start -> {
                livestreamButton.isVisible = true
                livestreamButton.isEnabled = control.enabled
                // Starting a stream hands back the new stream id, which is joined at once; the
                // second callback argument is ignored.
                livestreamButton.setOnClickListener {
                    liveStreamNavigation.start(
                        control.eventId,
                        control.groupKey,
                        { streamId, _ -> liveStreamNavigation.join(streamId) },
                    )
                }
            }

            LivestreamControl.None -> {
                livestreamButton.isVisible = false
                livestreamButton.setOnClickListener(null)
            }
        }
        livestreamButton.setText(control.titleRes)
    }

    /**
     * Called for every event emission, so all click listeners are replaced with closures that
     * capture the latest Event.
     */
    private fun setupEvent(event: Event) {
        setResponseLoading(false)
        binding.progressBar.visibility = View.GONE
        setResponseLoading(false)

        binding.gigeventLocationIcon.setImageDrawable(event.locationIcon())

        val eventLocation = event.locationText()
        // A blank location hides the whole location row. Online events show the online_event
        // string instead of the location.
        binding.eventLocationGroup.isVisible = !eventLocation.isBlank()
        binding.gigeventLocationDetail.text = eventLocation
        binding.gigeventLocationDetail.applyLinkStyle()

        binding.eventTitle.text = event.name
        binding.eventDescription.text = event.description

        // The factory supplies both display strings. A null or blank time hides the time row,
        // while the date is always written.
        eventTimeFactory.getEventDate(event).let { eventTime ->
            val date = eventTime.date
            val time = eventTime.time
            binding.eventDate.text = date
            binding.eventTime.text = time

            // the time row is hidden when there is no separate time text
            binding.gigeventTimeLayout.isVisible = !time.isNullOrBlank()
        }

        // The image layout is always shown; bindEventImage alone decides whether the image view
        // inside it is visible.
        bindEventImage(event, binding.eventImage, ::onImageClicked)
        binding.eventImageLayout.visibility = View.VISIBLE

        bindEventButtons(event, eventButtons)

        // All three buttons get listeners whatever bindEventButtons shows. handleEventButton does
        // nothing for an index with no matching button.
        eventButtons[0].setOnClickListener { handleEventButton(event, 0) }
        eventButtons[1].setOnClickListener { handleEventButton(event, 1) }
        eventButtons[2].setOnClickListener { handleEventButton(event, 2) }

        val rsvpButtons = binding.rsvpButtons
        rsvpButtons.goingButton.setOnClickListener { handleRsvp(event, DomainEventRsvp.GOING) }
        rsvpButtons.interestedButton.setOnClickListener { handleRsvp(event, DomainEventRsvp.INTERESTED) }
        rsvpButtons.notGoingButton.setOnClickListener { handleRsvp(event, DomainEventRsvp.NOT_GOING) }

        // attendee section
        val layout = binding.rsvpLayout

        // Swaps the RSVP summary for the going, interested and not going buttons.
        layout.responseButton.setOnClickListener {
            showResponseButtons(true)
        }

        // RSVP is only offered for future events that have it enabled. Otherwise both the summary
        // and the choice buttons are hidden.
        if (event.isRsvpEnabled && event.direction == EventDirection.FUTURE) {
            layout.itemGigseventRsvp.isVisible = true
            layout.friendAvatar1.bindAttendeeAvatars(event, colorFamily)
            layout.rsvpText.text = EventRsvp.getInviteText(event, requireContext())
            bindRsvpResponse(layout.textResponseState, layout.iconResponseState, event)
        } else {
            layout.itemGigseventRsvp.isVisible = false
            binding.rsvpButtons.itemGigseventRsvpButtons.isVisible = false
        }

        // bind attendee click behavior
        layout.friendAvatar1.setOnClickListener {
            // openAttendeeList does nothing when the attendee count is zero, so these taps are
            // inert for empty events.
            openAttendeeList(event)
        }
        layout.rsvpText.setOnClickListener {
            openAttendeeList(event)
        }

        bindToolbar(event)

        // reminder
        binding.reminder.isVisible = event.hasReminder()
        // The label resource comes from the view model's LiveData and updates whenever that value
        // changes.
        viewModel.getReminderLabelRes().observe(viewLifecycleOwner) { textRes ->
            binding.reminderText.setText(textRes)
        }
        binding.reminder.setOnClickListener {
            // A tap runs the permission checks first. The reminder menu only appears once the
            // checks succeed.
            requestReminderPermission(event)
        }
    }

    /**
     * Only the first image is used, and only if it has at least one version. Otherwise the view is
     * hidden and no click action is set.
     */
    private fun bindEventImage(event: Event, view: ImageView, onImageClick: (Event) -> Unit) {
        val image = event.images.firstOrNull()
        if (image != null && image.versions.isNotEmpty()) {
            view.visibility = View.VISIBLE
            val url = ImageExt.run { image.findDefaultVersion(view.context) }?.url
            Glide.with(view.context).load(url).into(view)
            view.setOnClickListener { onImageClick(event) }
            return
        }
        view.visibility = View.GONE
    }

    /**
     * Reuses the item if the menu already has it, so binding a new event does not add a second
     * calendar action.
     */
    private fun findOrCreateShareItem(toolbar: Toolbar): MenuItem =
        toolbar.menu.findItem(R.id.action_add_to_calendar) ?: toolbar.menu.add(
            Menu.NONE,
            R.id.action_add_to_calendar,
            Menu.NONE,
            AppResources.string.menu_add_to_calendar,
        ).setIcon(AppResources.drawable.ic_calendar_add)
            .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM)

    /**
     * Sets the toolbar title and replaces the calendar item's click action with one bound to this
     * event.
     */
    private fun bindToolbar(
        event: Event,
    ): MenuItem {
        val toolbar = binding.toolbar
        toolbar.title = event.name

        // share item
        return findOrCreateShareItem(toolbar)
            .setOnMenuItemClickListener {
                shareToCalendar(event)
                true
            }
    }

    private fun Event.locationText(): String =
        if (isOnline) {
            getString(AppResources.string.online_event)
        } else {
            location
        }

    /**
     * The tint is applied only when the drawable loads; a null drawable is returned as null.
     */
    private fun Event.locationIcon(): Drawable? =
        requireView()
            .context
            .getDrawable(if (isOnline) AppResources.drawable.ic_online else AppResources.drawable.ic_location)
            ?.apply { setTint(ThemeColor.POST_DETAIL.colorInt(requireView().context)) }

    /**
     * Returns without navigating when there is no image or the fallback list is empty. Otherwise
     * one URL is opened at index 0.
     */
    private fun onImageClicked(event: Event) {
        val image = event.images.firstOrNull()
        // prefer the 1024px rendition, otherwise fall back to the last listed version
        val url = image?.versions?.get("height_1024")?.url
            ?: (image?.ascendingVersions?.lastOrNull() ?: return).url
        navigationHandler.openImages(listOf(url), 0)
    }

    /**
     * Builds the event link from the server URL and the event id. For example, base S and id 42
     * give "S/events/42". The link goes into the calendar entry's description together with the
     * app's label.
     */
    private fun shareToCalendar(event: Event) {
        val uri: String = "${serverUrl.get()}/events/${event.id}"
        val shareMessage = getString(AppResources.string.event_calendar_description, requireActivity().getAppLabel(), uri)
        // ACTION_EDIT with the calendar event item type asks a calendar app to prefill a new
        // event. The start time is given in milliseconds.
        val intent = Intent("android.intent.action.EDIT").apply {
            type = "vnd.android.cursor.item/event"
            putExtra("beginTime", event.startTime.millis)
            putExtra("title", event.title)
            putExtra("description", shareMessage)
        }
        try {
            requireActivity().startActivity(
                Intent.createChooser(intent, getString(AppResources.string.add_to_calendar)),
            )
        } catch (e: ActivityNotFoundException) {
            Timber.e(e, "No calendar app found")
            Snackbars(requireView()).showMessage(getString(AppResources.string.no_calendar_app))
        }
    }

    /**
     * Paywalled buttons open the paywall first. The URL is opened, after reloading the event, only
     * on a Success result. The early return stops the URL from opening before payment.
     */
    private fun handleEventButton(event: Event, button: Int) {
        event.buttons.getOrNull(button)?.run {
            if (isPaywalled) {
                paywallNavigation.invoke(
                    PaywallNavigation.Args(
                        PaywallNavigation.SourceType.EVENT,
                        PaywallNavigation.SourceId.EVENT,
                        requiredPlans = requiredSubs,
                    ),
                ) {
                    if (it is PaywallNavigation.Result.Success) {
                        viewModel.loadEvent()
                        buttonNavigation.openUrl(url, !isSecret)
                    }
                }

                return
            }
            buttonNavigation.openUrl(url, !isSecret)
        }
    }

    private fun handleRsvp(
        event: Event,
        rsvp: DomainEventRsvp,
    ) {
        // Without the exact-alarm grant the RSVP is not sent at all; the user is prompted and has
        // to tap again afterwards.
        if (PromptScheduleExactAlarm.isGranted(this)) {
            setResponseLoading(true)
            showResponseButtons(false)

            // The first reminder's offset in seconds is sent with the RSVP. It is null when the
            // event has no reminders.
            val localNotificationSeconds = event.reminders().firstOrNull()?.seconds
            viewModel.updateEventRsvp(event, rsvp, localNotificationSeconds)
        } else {
            PromptScheduleExactAlarm.prompt(this)
        }
    }

    /**
     * From Android 12 on, exact alarms need the canScheduleExactAlarms grant; without it the
     * system settings screen opens instead of the menu.
     */
    private fun addReminderIfAllowed(event: Event) {
        if (VERSION.SDK_INT >= VERSION_CODES.S) {
            if (alarmManager.canScheduleExactAlarms()) {
                showReminderMenu(event)
            } else {
                openExactAlarmSettings()
            }
        } else {
            showReminderMenu(event)
        }
    }

    /**
     * Each reminder becomes one menu item. For example, [HOUR_1, MINUTES_10] gives the items [no
     * reminder, 1 hour, 10 minutes]. An empty reminder list gives a menu with no items.
     */
    private fun showReminderMenu(event: Event) {
        val items = event.reminders().map { reminder ->
            when (reminder) {
                Reminder.HOUR_1 ->
                    ThemedPopupMenu.Item(
                        R.id.reminder_1_hour,
                        getString(AppResources.string.reminder_1_hour),
                    )

                Reminder.MINUTES_30 ->
                    ThemedPopupMenu.Item(
                        R.id.reminder_30_minutes,
                        getString(AppResources.string.reminder_30_minutes),
                    )

                Reminder.MINUTES_10 ->
                    ThemedPopupMenu.Item(
                        R.id.reminder_10_minutes,
                        getString(AppResources.string.reminder_10_minutes),
                    )

                Reminder.MINUTES_5 ->
                    ThemedPopupMenu.Item(
                        R.id.reminder_5_minutes,
                        getString(AppResources.string.reminder_5_minutes),
                    )
            }
        }.toMutableList()

        if (items.isNotEmpty()) {
            items.add(0, ThemedPopupMenu.Item(R.id.reminder_none, getString(AppResources.string.no_reminder)))
        }

        // The popup is anchored to the three-dots view. The chosen item's id is passed to the view
        // model together with the event.
        ThemedPopupMenu(binding.threeDotsMenu, items)
            .apply { setOnItemClickListener { menuItem -> viewModel.onReminderSelected(event, menuItem.id) } }
            .show()
    }

    /**
     * Below Android 13 no request object exists, so the flow skips straight to the exact-alarm
     * check.
     */
    private fun requestReminderPermission(event: Event) {
        val request = permissionRequest
        if (request == null) {
            addReminderIfAllowed(event)
            return
        }
        request.request { result ->
            permissionRequestHandler.handle(result) {
                addReminderIfAllowed(event)
            }
        }
    }

    /**
     * true shows the choice buttons and hides the summary; false does the reverse.
     */
    private fun showResponseButtons(value: Boolean) {
        binding.rsvpLayout.itemGigseventRsvp.isGone = value
        binding.rsvpButtons.itemGigseventRsvpButtons.isVisible = value
    }

    // the loading state is only switched while the device is online
    private fun setResponseLoading(isLoading: Boolean) {
        // While offline nothing changes, so the indicators keep whatever state they had before.
        if (Network.isConnected(requireActivity())) {
            val layout = binding.rsvpLayout
            layout.responseButtonProgress.isVisible = isLoading
            layout.iconResponseState.isVisible = !isLoading
            layout.textResponseState.isVisible = !isLoading
        }
    }

    /**
     * The attendee screen is opened with the view model's eventId and a title built from the
     * event's title.
     */
    private fun openAttendeeList(event: Event) {
        if (event.attendeeCount > 0) {
            navigationHandler.openEventMembers(
                viewModel.eventId,
                getString(
                    AppResources.string.event_attendees_title,
                    event.title,
                ),
            )
        }
    }

    /**
     * A labelRes of 0 means the app has no label resource, so the non-localized label is used
     * instead.
     */
    private fun Context.getAppLabel(): String {
        val text =
            applicationInfo.labelRes.let { label ->
                if (label == 0) {
                    applicationInfo.nonLocalizedLabel
                } else {
                    getString(label)
                }
            }

        return text.toString()
    }

    @RequiresApi
    private fun openExactAlarmSettings() {
        // Opens the system screen where the user can allow exact alarms for this app.
        requireActivity().startActivity(Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM"))
    }

    /**
     * Opens this app's notification settings page by passing its package name.
     */
    private fun openNotificationsSettings() {
        requireActivity().startActivity(
            Intent().apply {
                action = "android.settings.APP_NOTIFICATION_SETTINGS"
                putExtra("android.provider.extra.APP_PACKAGE", requireActivity().packageName)
            },
        )
    }

    /**
     * A null refresh value leaves the spinner as it is. onConsume always runs so the view model
     * can clear the event.
     */
    private fun applyRefreshState(onRefresh: OnRefresh) {
        onRefresh.refresh?.let { binding.swipeRefresh.isRefreshing = it }
        onRefresh.onConsume?.invoke()
    }

    /**
     * The concrete, Hilt-enabled class built on this fragment's behaviour.
     */
    @AndroidEntryPoint
    class EventViewEntryPoint : Hilt_EventViewFragment_EventViewEntryPoint()
}
