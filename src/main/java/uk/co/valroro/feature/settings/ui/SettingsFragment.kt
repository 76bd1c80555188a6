/*
 * Settings screen built on the preference library. onCreatePreferences inflates the rows and keeps
 * references to them, and onViewCreated later wires click listeners, live-data observers and
 * colours onto those rows. The rows are found before the view exists, so every later step uses
 * null-safe calls, and a key missing from the XML leaves its row untouched. bindViewState turns a
 * view state into row visibility. Rows that name a fragment open the matching destination in the
 * navigation graph.
 */
package uk.co.valroro.feature.settings.ui

import uk.co.valroro.lib.version.VersionName
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.application.ClearAppDataAndLogout
import uk.co.valroro.feature.deeplink.NavigationHandler
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.paywall.ui.RestoreSubscriptionsAction
import uk.co.valroro.feature.paywall.ui.createPaywallNavigation
import uk.co.valroro.feature.paywall.ui.createRestoreSubscriptionsAction
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.resources.R
import uk.co.valroro.ui.Snackbars

@Suppress("TooManyFunctions")

internal abstract class SettingsFragment : PreferenceFragmentCompat(), PreferenceFragmentCompat.OnPreferenceStartFragmentCallback {
    /**
     * These three are set in onViewCreated, not injected, so reading them before the view exists
     * throws.
     */
    lateinit var navigationHandler: NavigationHandler
    lateinit var snackbars: Snackbars
    lateinit var restoreSubscriptionsAction: RestoreSubscriptionsAction
    /**
     * Hilt injects this field on the EntryPoint subclass, because the abstract class cannot be
     * instantiated itself.
     */
    @field:Inject lateinit var clearAppDataAndLogout: ClearAppDataAndLogout
    /**
     * The view model is scoped to this fragment, so a rebuilt view gets the same view model and
     * its last loaded values.
     */
    val viewModel: SettingsViewModel by viewModels()
    val paywallNavigation: PaywallNavigation = createPaywallNavigation(fragment = this)

    @Inject
    @field:VersionName
    lateinit var versionName: String

    /**
     * Each of these stays null until onCreatePreferences runs, and stays null for any key the
     * preferences XML lacks.
     */
    var manageSubscriptionPreference: Preference? = null
    var restorePurchasesPreference: Preference? = null
    var subscriptionPreference: Preference? = null
    var privacyPolicyPreference: Preference? = null
    var accountPreference: Preference? = null

    var termsPreference: Preference? = null
    var privacyPreference: Preference? = null
    var subscriptionCategory: PreferenceCategory? = null
    var emailPreference: Preference? = null
    var notificationPreference: Preference? = null
    var deleteAccountPreference: Preference? = null
    var logoutPreference: Preference? = null
    var helpPreference: Preference? = null
    var versionPreference: Preference? = null
    var feedbackPreference: Preference? = null
    var supportPreference: Preference? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These are made again each time a view is created, so each helper is bound to the current
        // view.
        navigationHandler = NavigationHandler.create(requireActivity())
        snackbars = Snackbars(view)
        restoreSubscriptionsAction = createRestoreSubscriptionsAction(fragment = this)

        with(viewModel) {
            // The observers are tied to viewLifecycleOwner, so they stop when the view is
            // destroyed and are added afresh for a new view, without piling up. Each handler is a
            // SettingsResultHandler told apart by its number.
            viewState.observe(viewLifecycleOwner, SettingsResultHandler(this@SettingsFragment, 0))
            subscriptionState.observe(viewLifecycleOwner, SettingsResultHandler(this@SettingsFragment, 1))
        }
        viewModel.accountResult.observe(
            viewLifecycleOwner,
            SettingsResultHandler(this, 4)
        )

        // Rows that get no listener here, such as terms, logout and delete account, keep the
        // preference library's default click handling, including opening a row's fragment through
        // onPreferenceStartFragment.
        manageSubscriptionPreference?.onPreferenceClickListener = SettingsClickListener(this, 0)
        notificationPreference?.onPreferenceClickListener = SettingsClickListener(this, 3)
        emailPreference?.onPreferenceClickListener = SettingsClickListener(this, 4)
        restorePurchasesPreference?.onPreferenceClickListener = SettingsClickListener(this, 5)
        privacyPolicyPreference?.onPreferenceClickListener = SettingsClickListener(this, 6)
        accountPreference?.onPreferenceClickListener = SettingsClickListener(this, 7)
        helpPreference?.onPreferenceClickListener = SettingsClickListener(this, 8)
        feedbackPreference?.onPreferenceClickListener = SettingsClickListener(this, 9)
        supportPreference?.onPreferenceClickListener = SettingsClickListener(this, 10)

        termsPreference?.summary = getString(R.string.terms_detail)

        // For example, with versionName "2.3" the summary is the version string followed by "
        // (v2.3)".
        versionPreference?.summary = getString(R.string.version) + " (v${versionName})"

        // Sets the divider colour between list items.
        val color = ColorFamily.Post.getInstance(view.context)
        setDivider(ColorDrawable(color.detailColor))
        // The height is in pixels, so the divider stays one pixel thick at every screen density.
        setDividerHeight(ONE_PIXEL)
        view.setBackgroundColor(color.backgroundColor)
        // requireViewById throws if the layout has no toolbar view.
        ViewCompat.requireViewById<Toolbar>(view, R.id.toolbar).setTitle(R.string.settings_title)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.preferences)
        manageSubscriptionPreference = findPreference(getString(R.string.pref_key_manage_subscription))
        // This row starts hidden, and bindViewState never changes it.
        restorePurchasesPreference = findPreference<Preference>(getString(R.string.pref_key_restore_purchases))?.apply { isVisible = false }
        subscriptionPreference = findPreference(getString(R.string.pref_key_subscription))
        privacyPolicyPreference = findPreference(getString(R.string.pref_key_privacy_policy))
        accountPreference = findPreference(getString(R.string.pref_key_account))

        termsPreference = findPreference(getString(R.string.pref_key_terms))
        privacyPreference = findPreference(getString(R.string.pref_key_privacy))
        subscriptionCategory = findPreference(getString(R.string.pref_key_subscription_category))
        emailPreference = findPreference(getString(R.string.pref_key_email))
        notificationPreference = findPreference(getString(R.string.pref_key_notification))

        deleteAccountPreference = findPreference(getString(R.string.pref_key_delete_account))
        logoutPreference = findPreference(getString(R.string.pref_key_logout))
        helpPreference = findPreference(getString(R.string.pref_key_help))
        versionPreference = findPreference(getString(R.string.version))
        supportPreference = findPreference(getString(R.string.pref_key_support))
        feedbackPreference = findPreference(getString(R.string.pref_key_feedback))

        // Re-binds the last successful view state to the newly found preferences.
        viewModel.viewState.value?.getOrNull()?.let { viewState ->
            bindViewState(viewState)
        }
    }

    /**
     * Only visibility changes here, and each row is skipped when null. Delete account is shown
     * whatever the state, while the logout and subscription rows both follow allowUserDataChange.
     */
    fun bindViewState(viewState: SettingsViewModel.ViewState) {
        subscriptionCategory?.isVisible = viewState.supportsSubscription
        notificationPreference?.isVisible = viewState.supportsEmailNotification
        feedbackPreference?.isVisible = viewState.supportsTermsAndConditions
        supportPreference?.isVisible = viewState.supportsPrivacyPolicy
        deleteAccountPreference?.isVisible = true
        logoutPreference?.isVisible = viewState.allowUserDataChange
        subscriptionPreference?.isVisible = viewState.allowUserDataChange
    }

    /**
     * A row's `fragment` (xml/preferences.xml) opens the graph's destination for that screen. The
     * preference library's own fallback, a fragment transaction beside the graph, is refused by the
     * navigation host, so a screen the graph doesn't hold is left to it (false).
     */
    override fun onPreferenceStartFragment(caller: PreferenceFragmentCompat, pref: Preference): Boolean {
        val navController = findNavController()
        // The preference's fragment class name is matched against the graph's fragment
        // destinations, and the first match in the graph's iteration order is used.
        val destination = navController.graph
            .firstOrNull { (it as? FragmentNavigator.Destination)?.className == pref.fragment } ?: return false
        navController.navigate(destination.id)
        return true
    }

    override fun onCreateRecyclerView(inflater: LayoutInflater, parent: ViewGroup, savedInstanceState: Bundle?): RecyclerView {
        val recyclerView = super.onCreateRecyclerView(inflater, parent, savedInstanceState)
        // With no item animator, rows that change visibility appear and vanish at once instead of
        // animating.
        recyclerView.itemAnimator = null
        return recyclerView
    }

    /**
     * This concrete subclass is the one Hilt injects, since the abstract outer class cannot be
     * created.
     */
    @AndroidEntryPoint
    internal class EntryPoint : Hilt_SettingsFragment_EntryPoint()

    private companion object {
        private const val ONE_PIXEL = 1
    }
}
