/*
 * One object stands in for several listener and function interfaces, so a single instance can be
 * handed to RxJava operators, a ChipGroup or a Preference. Only the one-argument apply reads kind.
 * It uses kind to pick both the type target is cast to and the call made on it. The two-argument
 * apply, the predicate, the chip listener and the preference listener each cast target to one
 * fixed type. The creator must therefore pair each kind with a target of the matching type, and
 * use only the interface that target supports.
 */
package uk.co.valroro.feature.search.data

import androidx.preference.Preference
import com.google.android.material.chip.ChipGroup
import io.reactivex.SingleSource
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import uk.co.valroro.feature.account.domain.NameChangeResponse
import uk.co.valroro.feature.deeplink.NavigationHandler
import uk.co.valroro.feature.post.domain.EndlessOnError
import uk.co.valroro.feature.post.ui.details.DispatchFunction
import uk.co.valroro.feature.post.ui.wallfeed.DismissCallback
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedCallbackDispatcher
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedFunction
import uk.co.valroro.feature.search.ui.presenter.FilterSearchPresenter
import uk.co.valroro.feature.settings.ui.SettingsViewModel
import uk.co.valroro.feature.settings.ui.SettingsViewModelHandler
import uk.co.valroro.feature.settings.ui.notification.NotificationSettingsFragment
import uk.co.valroro.feature.upload.data.FileUploadFunction
import uk.co.valroro.feature.upload.data.NetworkFileUpload
import uk.co.valroro.feature.video.domain.UrlVideo
import uk.co.valroro.feature.webview.WebViewContainerCallback
import uk.co.valroro.feature.member.ui.blocked.LambdaDispatcher
import uk.co.valroro.lib.billingclient.BillingClientRxFactory
import app.callbacks2.TaggedInvoker
import app.dispatch2.SwitchInvokeFunction

// Adapts one of several callbacks, chosen by kind, to the RxJava, chip group and preference listener interfaces.
class SearchCallbackDispatcher(@JvmField val target: Any, @JvmField val kind: Int) :
    Function<Any?, Any?>, ChipGroup.OnCheckedStateChangeListener, BiFunction<Any?, Any?, Any?>,
    Preference.OnPreferenceChangeListener, Predicate<Any?> {
    /**
     * A target whose type does not match its kind fails with ClassCastException. Kinds with no
     * branch of their own, such as 16, 18 and 20, reach else and call target as a
     * WebViewContainerCallback, the same as 27.
     */
    override fun apply(input: Any?): Any? = when (kind) {
        // Kinds 0, 2, 6, 9, 10 and 24 hand target and input to a static helper instead of calling
        // target directly.
        0 -> NetworkSearchArticles.applyFieldLookup(target as BadgeDrawablesFieldLookup, input)
        1 -> (target as DispatchFunction).invoke(input)
        2 -> NetworkSearchArticles.applyEndlessOnError(target as EndlessOnError, input)
        3 -> (target as TaggedInvoker).invoke(input)
        4 -> (target as SwitchInvokeFunction).invoke(input)
        5 -> (target as DispatchFunction).invoke(input)
        6 -> NetworkSearchFolders.applyEndlessOnError(target as EndlessOnError, input)
        7 -> (target as WallFeedFunction).invoke(input)
        8 -> (target as SearchStringInvoker).invoke(input)
        9 -> NetworkSearchGroups.applyDismissCallback(target as DismissCallback, input)
        10 -> NetworkSearchGroups.invokeDismissCallback(target as DismissCallback, input)
        11 -> (target as SearchResultMapper).invoke(input)
        12 -> (target as SearchResultMapper).invoke(input)
        13 -> (target as WallFeedCallbackDispatcher).invoke(input)
        14 -> (target as WallFeedFunction).invoke(input)
        15 -> (target as WallFeedCallbackDispatcher).invoke(input)
        // Kinds 17, 19, 25 and 26 cast the result, so an unexpected return type fails here rather
        // than in the operator that receives it.
        17 -> (target as SettingsViewModelHandler).invoke(input) as SettingsViewModel.SubscriptionState
        19 -> (target as SearchResultMapper).invoke(input) as NameChangeResponse
        21 -> (target as SearchResultMapper).invoke(input)
        22 -> (target as WallFeedFunction).invoke(input)
        23 -> (target as WallFeedCallbackDispatcher).invoke(input)
        24 -> NetworkFileUpload.applyFileUploadFunction(target as FileUploadFunction, input)
        25 -> (target as SearchResultMapper).invoke(input) as SingleSource<*>
        26 -> (target as SearchStringInvoker).invoke(input) as UrlVideo
        27 -> (target as WebViewContainerCallback).invoke(input)
        else -> (target as WebViewContainerCallback).invoke(input)
    }

    /**
     * Ignores kind; the BiFunction form always expects a LambdaDispatcher target and a
     * SettingsViewModel.ViewState result.
     */
    override fun apply(first: Any?, second: Any?): Any? =
        (target as LambdaDispatcher).invoke(first, second) as SettingsViewModel.ViewState

    /**
     * The preference and new value are ignored. requireActivity throws if the fragment is not
     * attached. Returning false tells the Preference not to store the new value, so the switch
     * stays as it was while the system notification settings open.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        (target as NotificationSettingsFragment).requireActivity().let { activity ->
            NavigationHandler.create(activity).openNotificationSettings()
            return false
        }
    }

    /**
     * The chip group and checked ids pass unchanged to the presenter's static handler with target
     * as the presenter.
     */
    override fun onCheckedChanged(group: ChipGroup, checkedIds: MutableList<Int?>) {
        FilterSearchPresenter.onChipsCheckedChanged(target as FilterSearchPresenter, group, checkedIds)
    }

    /**
     * Ignores kind; the predicate result comes from the billing factory's test helper, given
     * target as a SearchResultMapper.
     */
    override fun test(input: Any?): Boolean =
        BillingClientRxFactory.testWithResultMapper(target as SearchResultMapper, input)
}
