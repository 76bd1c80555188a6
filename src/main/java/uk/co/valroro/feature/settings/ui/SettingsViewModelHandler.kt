/*
 * Runs each step of the settings view model's loading work, selected at construction, and posts
 * the outcomes to the model's LiveData. Selectors 0 and 1 post an account failure or success, and
 * 2 and 3 handle the view-state failure or success. Step 3 may start a paywall fetch whose inner
 * steps are new handlers of this class: 4 maps the Paywall to a SubscriptionState, and 5 and 6
 * post the fetch's failure or result. Only selector 4's return value is used. Because posting uses
 * postValue, the work can run off the main thread and observers still get the value on it.
 */
package uk.co.valroro.feature.settings.ui

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.PurchasedOnAndroid
import uk.co.valroro.feature.paywall.domain.getPaywall
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.resources.R

// `which` selects the step of loading the account, view state or subscription state
internal class SettingsViewModelHandler(
    private val model: SettingsViewModel,
    private val which: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (which) {
            0 -> {
                val error = value as Throwable
                model.accountResultLive.postValue(Result.failure(error))
                Timber.e(error, "loadUser()")
            }
            1 -> {
                val account = value as Account
                model.accountResultLive.postValue(Result.success(account))
            }
            2 -> {
                val error = value as Throwable
                model.viewStateLive.postValue(Result.failure(error))
                Timber.e(error, "loadUser()")
            }
            3 -> {
                val viewStateLive = model.viewStateLive
                val viewState = value as SettingsViewModel.ViewState
                // Subscription state is produced only for view states that support it. Otherwise
                // nothing is posted to subscriptionStateLive from here.
                if (viewState.supportsSubscription) {
                    if (model.isSubscriptionHidden()) {
                        // When hidden, the state is built directly with both flags false and no
                        // title or summary, and no paywall request is made.
                        val hiddenState = SettingsViewModel.SubscriptionState(false, false, null, null)
                        model.subscriptionStateLive.postValue(Result.success(hiddenState))
                    } else {
                        val planMapper = SettingsViewModelHandler(model, 4)
                        val errorHandler = SettingsViewModelHandler(model, 5)
                        val successHandler = SettingsViewModelHandler(model, 6)
                        // Chain: the Paywall passes through handler 4 in map, then handler 5 or 6
                        // posts the outcome. The Disposable goes into model.disposables so the
                        // model can dispose it later.
                        val observer = getPaywall(model.getPaywall)
                            .map { paywall -> planMapper(paywall) as SettingsViewModel.SubscriptionState }
                            .subscribeBy(
                                onError = { errorHandler(it) },
                                onSuccess = { successHandler(it) }
                            )
                        model.disposables += observer
                    }
                }
                // Only publish the view state when it differs from the current one
                val currentViewState = viewStateLive.value?.getOrNull()
                // Compared with equals against the last successful value. A stored failure reads
                // as null, so any new state is posted after a failure.
                if (currentViewState != viewState) {
                    viewStateLive.postValue(Result.success(viewState))
                }
            }
            4 -> {
                val paywall = value as Paywall
                val context = model.application
                // Only active plans count as purchased.
                val purchasedPlans = paywall.plans.filter { it.isActive }
                // Prefer a plan bought on Android, else take the first purchased one
                val plan = purchasedPlans.firstOrNull { it.purchaseState is PurchasedOnAndroid }
                    ?: purchasedPlans.firstOrNull()
                // Example: active plans [P1 in another state, P2 PurchasedOnAndroid] pick P2. [P1]
                // alone picks P1. No active plans give null and the "none" title.
                val title = if (plan == null) {
                    context.getString(R.string.settings_subscription_none)
                } else {
                    context.getString(R.string.settings_subscription_active)
                }
                // The summary stays null unless the plan was bought on Android and has a non-blank
                // manage URL.
                var summary: SpannableStringBuilder? = null
                if (plan != null) {
                    val themedContext = model.application
                    if (plan.purchaseState is PurchasedOnAndroid) {
                        val manageUrl = plan.manageSubscriptionUrl
                        if (!manageUrl.isNullOrBlank()) {
                            val colorInt = ThemeColor.POST_TEXT.colorInt(themedContext)
                            val builder = SpannableStringBuilder()
                            val colorSpan = ForegroundColorSpan(colorInt)
                            // The builder is empty, so all three start offsets are 0 and every
                            // span covers the whole manage label.
                            val colorStart = builder.length
                            val urlSpan = URLSpan(manageUrl)
                            val urlStart = builder.length
                            val boldSpan = StyleSpan(Typeface.BOLD)
                            val boldStart = builder.length
                            builder.append(themedContext.getString(R.string.settings_subscription_manage))
                            // SPAN_INCLUSIVE_EXCLUSIVE means text inserted at the span's start
                            // would take the style, but text appended at its end would not.
                            builder.setSpan(boldSpan, boldStart, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                            builder.setSpan(urlSpan, urlStart, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                            builder.setSpan(colorSpan, colorStart, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                            summary = builder
                        }
                    }
                }
                // The first argument is true because a paywall was fetched. The second is true
                // only when an active plan was chosen.
                return SettingsViewModel.SubscriptionState(true, plan != null, title, summary)
            }
            5 -> {
                val error = value as Throwable
                model.subscriptionStateLive.postValue(Result.failure(error))
                Timber.e(error, "loadSubscriptionState()")
            }
            else -> {
                val state = value as SettingsViewModel.SubscriptionState
                model.subscriptionStateLive.postValue(Result.success(state))
            }
        }
        // Every selector except 4, which returns its state early, returns Unit.
        return Unit
    }
}
