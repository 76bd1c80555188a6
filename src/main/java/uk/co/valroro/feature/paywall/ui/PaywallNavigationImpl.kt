package uk.co.valroro.feature.paywall.ui

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject

/**
 * Opens PaywallActivity through its result contract. The launcher is registered when this is
 * created (before the owner starts); each launch keeps its callback until the result arrives.
 */
internal class PaywallNavigationImpl(
    caller: ActivityResultCaller,
    private val onResult: (PaywallNavigation.Result) -> Unit = {},
) : PaywallNavigation {

    private val pendingCallback = AtomicReference<(PaywallNavigation.Result) -> Unit> {}

    private val launcher: ActivityResultLauncher<PaywallNavigation.Args> =
        caller.registerForActivityResult(PaywallActivity.Contract()) { result ->
            onResult(result)
            pendingCallback.getAndSet {}.invoke(result)
        }

    override fun invoke(args: PaywallNavigation.Args, callback: (PaywallNavigation.Result) -> Unit) {
        pendingCallback.set(callback)
        launcher.launch(args)
    }

    /** The app's factory: every paywall result is also passed to OnPurchaseComplete. */
    class Factory @Inject constructor(
        private val onPurchaseComplete: PaywallNavigation.OnPurchaseComplete,
    ) : PaywallNavigation.Factory {

        override fun create(activity: FragmentActivity): PaywallNavigation =
            if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) PaywallNavigationImpl(activity) { onPurchaseComplete(it) }
            // A started activity can register no launcher (MainActivity builds this on ON_START):
            // the paywall then opens without waiting for its result.
            else object : PaywallNavigation {
                override fun invoke(args: PaywallNavigation.Args, callback: (PaywallNavigation.Result) -> Unit) {
                    openPaywall(activity, PaywallActivity.Contract(), args)
                }
            }

        companion object {
            @JvmStatic
            @JvmName("registerPaywallLauncher")
            internal fun registerPaywallLauncher(
                activity: FragmentActivity,
                contract: PaywallActivity.Contract,
                callback: (PaywallNavigation.Result) -> Unit,
            ): ActivityResultLauncher<PaywallNavigation.Args> =
                activity.registerForActivityResult(contract) { callback(it) }

            /** Opens the paywall without waiting for its result. */
            @JvmStatic
            @JvmName("openPaywall")
            internal fun openPaywall(activity: FragmentActivity, contract: PaywallActivity.Contract, args: PaywallNavigation.Args): Any {
                activity.startActivity(contract.createIntent(activity, args))
                return Unit
            }
        }
    }
}
