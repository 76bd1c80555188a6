/*
 * Hosts the paywall screen and defines how callers launch it and read its outcome. Contract packs
 * the navigation args into intent extras aimed at the EntryPoint subclass, and onCreate unpacks
 * those extras into a PaywallFragment. parseResult turns an OK result carrying a purchase token or
 * an error message into Success or Error, and any other result code into Cancelled.
 */
package uk.co.valroro.feature.paywall.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import dagger.hilt.android.AndroidEntryPoint
import uk.co.valroro.feature.paywall.R
import uk.co.valroro.feature.theme.wrapContextWith

abstract class PaywallActivity : AppCompatActivity() {
    companion object {
        const val EXTRA_PURCHASE_TOKEN = "PURCHASE_TOKEN"
        const val EXTRA_ERROR_MESSAGE = "ERROR_MESSAGE"
        const val EXTRA_SUBSCRIPTIONS = "KEY_ARG_SUBSCRIPTIONS"
        const val EXTRA_SOURCE_ID = "KEY_ARG_SOURCE_ID"
        const val EXTRA_SOURCE_TYPE = "KEY_ARG_SOURCE_TYPE"
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase.wrapContextWith())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_paywall)

        // The fragment is added only on first creation; after recreation the FragmentManager
        // restores the existing one, and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(
                    R.id.fragment_container,
                    PaywallFragment.newInstance(
                        subscriptions = intent.getStringArrayExtra(EXTRA_SUBSCRIPTIONS),
                        sourceId = intent.getStringExtra(EXTRA_SOURCE_ID),
                        sourceType = intent.getStringExtra(EXTRA_SOURCE_TYPE),
                    ),
                )
            }
        }

        val viewModel: PaywallViewModel by viewModels()
        // Every emission (a purchase starting) marks the paywall as cancelled
        viewModel.purchaseInProgressState.observe(this) {
            // Only the last setResult before finishing counts, so a later RESULT_OK set elsewhere
            // still overrides this default.
            setResult(Activity.RESULT_CANCELED)
        }
    }

    internal class Contract : ActivityResultContract<PaywallNavigation.Args, PaywallNavigation.Result>() {

        override fun createIntent(
            context: Context,
            input: PaywallNavigation.Args,
        ): Intent =
            Intent(context, EntryPoint::class.java).apply {
                // The list is sent as an array because onCreate reads it with getStringArrayExtra,
                // which returns null for any other extra type.
                putExtra(EXTRA_SUBSCRIPTIONS, input.planFilter.toTypedArray())
                putExtra(EXTRA_SOURCE_TYPE, input.sourceType?.raw)
                putExtra(EXTRA_SOURCE_ID, input.sourceId?.raw)
            }

        override fun parseResult(
            resultCode: Int,
            intent: Intent?,
        ): PaywallNavigation.Result {
            // Any non-OK code, including the cancelled default above, skips the extras entirely.
            if (resultCode != Activity.RESULT_OK) {
                return PaywallNavigation.Result.Cancelled
            }

            val purchaseToken =
                intent?.getStringExtra(EXTRA_PURCHASE_TOKEN)
                    ?.takeIf { uuid -> uuid.isNotBlank() }
                    ?.let { uuid -> PaywallNavigation.Result.Success(uuid) }
            val errorMessage =
                intent?.getStringExtra(EXTRA_ERROR_MESSAGE)
                    ?.takeIf { message -> message.isNotBlank() }
                    ?.let { message -> PaywallNavigation.Result.Error(message) }

            // The token wins over the message: token "abc" plus message "x" gives Success("abc").
            // Blank values count as absent, so an OK result with neither throws
            // IllegalStateException.
            return when {
                purchaseToken != null -> purchaseToken
                errorMessage != null -> errorMessage
                else -> error("Completed purchase should has either token or an error")
            }
        }
    }

    /**
     * Contract targets this concrete subclass because PaywallActivity is abstract and cannot be
     * started itself.
     */
    @AndroidEntryPoint
    internal class EntryPoint : Hilt_PaywallActivity_EntryPoint()
}
