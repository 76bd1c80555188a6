/*
 * Keeps the notification settings screen in step with the system notification permission and with
 * per-type notification blocks stored on the server. onCreatePreferences inflates the XML and
 * caches each switch. onResume reads the system state into the master switch and enables or
 * disables the six type switches. onViewCreated fills the type switches from the blocks the view
 * model loaded, and while resumed every stored preference change rebuilds a full blocks object
 * from all six switches and sends it through the view model's repository. The switch-to-field
 * pairing in onViewCreated and onSharedPreferenceChanged must stay identical, or loading and
 * saving will disagree.
 */
package uk.co.valroro.feature.settings.ui.notification

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.core.view.ViewCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.viewModels
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroup
import androidx.preference.SwitchPreference
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import java.lang.ref.WeakReference
import javax.inject.Inject
import uk.co.valroro.feature.account.data.NotificationBlocksDto
import uk.co.valroro.feature.account.data.NotificationBlocksRequestDto
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.resources.R

abstract class NotificationSettingsFragment : PreferenceFragmentCompat(), SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Injected by Hilt through EntryPoint and read only in onCreatePreferences, to decide whether
     * the account preference is shown.
     */
    @Inject
    lateinit var accountRepository: AccountRepository

    /**
     * All of these are null until onCreatePreferences looks them up, and stay null if the XML
     * lacks the key, so every use goes through a safe call.
     */
    var notificationsEnabledSwitch: SwitchPreference? = null
    var accountPreference: Preference? = null
    var accountPreferenceGroup: PreferenceGroup? = null
    var followersSwitch: SwitchPreference? = null
    var likesSwitch: SwitchPreference? = null
    var commentsSwitch: SwitchPreference? = null
    var messagesSwitch: SwitchPreference? = null
    var mentionsSwitch: SwitchPreference? = null
    var emailSwitch: SwitchPreference? = null

    /**
     * Scoped to this fragment, so the loaded blocks and pending requests survive configuration
     * changes but are cleared when the fragment is gone for good.
     */
    val viewModel: NotificationSettingsViewModel by viewModels()

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume, so server updates are sent only while the
        // screen is in the foreground.
        preferenceScreen.preferenceManager?.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Registration comes before the master switch is set below, so if that write is stored it
        // also reaches onSharedPreferenceChanged.
        preferenceScreen.preferenceManager?.sharedPreferences?.registerOnSharedPreferenceChangeListener(this)

        val notificationManager = NotificationManagerCompat.from(this.requireActivity())
        val notificationsEnabled = notificationManager.areNotificationsEnabled()
        // oldValue is null when the master switch is missing, and null never equals a Boolean, so
        // the status event is then sent on every resume.
        val oldValue = notificationsEnabledSwitch?.isChecked
        notificationsEnabledSwitch?.isChecked = notificationsEnabled
        // The type switches are greyed out whenever the system blocks all notifications for the
        // app, and become usable again once the user allows them.
        followersSwitch?.isEnabled = notificationsEnabled
        likesSwitch?.isEnabled = notificationsEnabled
        commentsSwitch?.isEnabled = notificationsEnabled
        messagesSwitch?.isEnabled = notificationsEnabled
        mentionsSwitch?.isEnabled = notificationsEnabled
        emailSwitch?.isEnabled = notificationsEnabled

        // Example: the switch showed false, the user allowed notifications in system settings and
        // came back, so true != false and the event is sent with status "true".
        if (notificationsEnabled != oldValue) {
            viewModel.analyticsClient.send(NotificationsSettingsStatusChanged(notificationsEnabled.toString()))
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.settings_notifications)

        notificationsEnabledSwitch = findPreference(getString(R.string.pref_notifications_enabled))
        accountPreference = findPreference(getString(R.string.pref_account))

        accountPreferenceGroup = findPreference(getString(R.string.pref_account_group))
        followersSwitch = preferenceManager.findPreference(getString(R.string.pref_notifications_followers))
        likesSwitch = preferenceManager.findPreference(getString(R.string.pref_notifications_likes))
        commentsSwitch = preferenceManager.findPreference(getString(R.string.pref_notifications_comments))
        messagesSwitch = preferenceManager.findPreference(getString(R.string.pref_notifications_messages))
        mentionsSwitch = preferenceManager.findPreference(getString(R.string.pref_notifications_mentions))
        emailSwitch = preferenceManager.findPreference(getString(R.string.pref_notifications_email))

        // Turning the master switch on only opens the system notification page for this package,
        // and turning it off opens nothing. Whether notifications are really on is read back in
        // onResume, and returning true lets the new value be stored either way.
        notificationsEnabledSwitch?.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { _, newValue ->
                if (newValue is Boolean && newValue) {
                    startActivity(
                        Intent().apply {
                            action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                            putExtra(Settings.EXTRA_APP_PACKAGE, requireActivity().packageName)
                        }
                    )
                }
                true
            }

        // The account preference stays in its group only for a cached, verified account; a null
        // cached account counts as unverified and removes it.
        accountPreference?.let {
            val account = accountRepository.getCachedAccount()
            if (account != null && account.isVerified) {
                accountPreferenceGroup?.addPreference(it)
            } else {
                accountPreferenceGroup?.removePreference(it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = ViewCompat.requireViewById<Toolbar>(requireView(), R.id.toolbar)
        // The posted task holds only a weak reference, so it does nothing if the toolbar has been
        // released by the time it runs.
        val toolbarReference = WeakReference(toolbar)
        // Move accessibility focus to the toolbar once it is laid out
        toolbar.post {
            toolbarReference.get()?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }

        // set colors
        val colors = ColorFamily.Post.getInstance(view.context)
        setDivider(ColorDrawable(colors.detailColor))
        // The height is in pixels, so the divider is one pixel thick at any density.
        setDividerHeight(1)
        view.setBackgroundColor(colors.backgroundColor)

        // Reflect the stored notification blocks in the switches
        viewModel.settingsLiveData.observe(viewLifecycleOwner) { blocks ->
            followersSwitch?.isChecked = !blocks.liveStreamStartBlocked
            likesSwitch?.isChecked = !blocks.newMessageInConversationBlocked
            commentsSwitch?.isChecked = !blocks.newFriendshipRequestBlocked
            messagesSwitch?.isChecked = !blocks.newCommentInUserPostBlocked
            mentionsSwitch?.isChecked = !blocks.newFriendCommentInUserPostBlocked
            emailSwitch?.isChecked = !blocks.newMentionBlocked
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // A null preferences object ends the call without sending anything.
        sharedPreferences ?: return

        // A notification type is blocked when its switch is off; the changed key is read from the preferences
        val notificationSettings = NotificationBlocksDto().apply {
            // Example: turning the followers switch off stores false under its key, so getBoolean
            // gives false and liveStreamStartBlocked becomes true, while the other five fields
            // come from their switches. A missing stored key reads as true, meaning not blocked,
            // and a key matching none of the six, such as the master switch's, still sends the
            // full request.
            this.liveStreamStartBlocked =
                if (key == requireActivity().getString(R.string.pref_notifications_followers)) {
                    !sharedPreferences.getBoolean(key, true)
                } else {
                    // A switch that was never found makes isChecked null, and null != true, so its
                    // type is sent as blocked.
                    followersSwitch?.isChecked != true
                }
            this.newMessageInConversationBlocked =
                if (key == requireActivity().getString(R.string.pref_notifications_likes)) {
                    !sharedPreferences.getBoolean(key, true)
                } else {
                    likesSwitch?.isChecked != true
                }
            this.newFriendshipRequestBlocked =
                if (key == requireActivity().getString(R.string.pref_notifications_comments)) {
                    !sharedPreferences.getBoolean(key, true)
                } else {
                    commentsSwitch?.isChecked != true
                }
            this.newCommentInUserPostBlocked =
                if (key == requireActivity().getString(R.string.pref_notifications_messages)) {
                    !sharedPreferences.getBoolean(key, true)
                } else {
                    messagesSwitch?.isChecked != true
                }
            this.newFriendCommentInUserPostBlocked =
                if (key == requireActivity().getString(R.string.pref_notifications_mentions)) {
                    !sharedPreferences.getBoolean(key, true)
                } else {
                    mentionsSwitch?.isChecked != true
                }
            this.newMentionBlocked =
                if (key == requireActivity().getString(R.string.pref_notifications_email)) {
                    !sharedPreferences.getBoolean(key, true)
                } else {
                    emailSwitch?.isChecked != true
                }
        }

        val model = viewModel
        // The request's disposable goes into the view model's container, so onCleared cancels it
        // if the screen is left first. onError does nothing, so a failed update leaves the
        // switches as the user set them.
        model.disposables += model.settingsRepository
            .updateNotificationBlocks(NotificationBlocksRequestDto(notificationSettings))
            .subscribeBy(onError = {})
    }

    /**
     * Concrete Hilt-injected subclass; the outer class is abstract, so this is the class that gets
     * instantiated and receives accountRepository.
     */
    @AndroidEntryPoint
    class EntryPoint : Hilt_NotificationSettingsFragment_EntryPoint()
}
