/*
 * A confirm-then-restore flow, split between a fragment-side renderer and a Hilt ViewModel.
 * restore() only moves the state to Confirm. The renderer observes the state on the view lifecycle
 * and shows a dialog; its positive button starts the Rx chain in onRestoreConfirmed. That chain
 * restores owned subscriptions, refreshes and reloads the paywall, and keeps the active plans,
 * working on the io scheduler. It posts Restored or Failed on the main thread, and the renderer
 * turns either into a toast.
 */
package uk.co.valroro.feature.paywall.ui

import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.paywall.R
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.RestoreOwnedSubscriptions
import uk.co.valroro.feature.paywall.domain.refresh
import uk.co.valroro.lib.androidx.lifecycle.SingleLiveData
import uk.co.valroro.lib.dialog.messageDialog

/**
 * "Restore purchases": after the member confirms, the subscriptions bought in the store are
 * verified with the server again and the member is told whether any plan is now owned.
 */
class RestoreSubscriptionsAction internal constructor(
    private val fragment: Fragment,
    private val viewModel: ViewModel,
) {
    init {
        // viewLifecycleOwner throws while the fragment has no view, so this must be built after
        // the view is created.
        viewModel.state.observe(fragment.viewLifecycleOwner) { state -> render(state) }
    }

    fun restore() {
        // Starts no restore by itself; the work begins only after the dialog's positive button.
        ViewModel.restoreSubscriptions(viewModel)
    }

    private fun render(state: ViewModel.State) {
        // requireContext throws when detached. The observer runs only while the view lifecycle is
        // active, so the fragment is attached here.
        val context = fragment.requireContext()
        when (state) {
            ViewModel.State.Confirm -> fragment.messageDialog { builder ->
                builder.setTitle(context.getString(R.string.restore_subscriptions_title))
                builder.setMessage(context.getString(R.string.restore_subscriptions_message))
                builder.setPositiveText(context.getString(R.string.restore_subscriptions_confirm))
                builder.setNegativeText(context.getCancelButtonText())
                builder.setOnPositiveClick { dialog ->
                    dialog.dismiss()
                    ViewModel.onRestoreConfirmed(viewModel)
                }
                builder.setOnNegativeClick { dialog ->
                    dialog.dismiss()
                    // Dismissing only logs; the state stays at Confirm until the next restore.
                    ViewModel.onRestoreDismissed(viewModel)
                }
            }.show()
            is ViewModel.State.Restored -> {
                // Plans are already filtered to active ones. A restore that finds only inactive
                // plans therefore also shows the "none" message.
                val message = when {
                    state.plans.isEmpty() -> R.string.restore_subscriptions_none
                    else -> R.string.restore_subscriptions_success
                }
                Toast.makeText(context, message, Toast.LENGTH_LONG).show()
            }
            is ViewModel.State.Failed -> Toast.makeText(context, R.string.restore_subscriptions_failed, Toast.LENGTH_LONG).show()
        }
    }

    @HiltViewModel
    class ViewModel @Inject constructor(
        private val restoreOwnedSubscriptions: RestoreOwnedSubscriptions,
        private val getPaywall: GetPaywall,
    ) : androidx.lifecycle.ViewModel() {

        /**
         * Holds the running restore, so onCleared can dispose of it.
         */
        private val disposables = CompositeDisposable()

        private val stateSource = SingleLiveData<State>()
        val state: LiveData<State> get() = stateSource

        sealed class State {
            object Confirm : State()

            /** The plans the member owns once the restore is done. */
            data class Restored(val plans: List<Paywall.Plan>) : State()

            data class Failed(val error: Throwable) : State()
        }

        /**
         * Disposes an in-flight restore; its result then never reaches the state.
         */
        override fun onCleared() {
            disposables.clear()
        }

        companion object {
            /** Asks the member first. */
            @JvmStatic
            fun restoreSubscriptions(viewModel: ViewModel): Any {
                // LiveData.setValue must run on the main thread, which is where the dialog and
                // button calls come from.
                viewModel.stateSource.value = State.Confirm
                return Unit
            }

            @JvmStatic
            fun onRestoreConfirmed(viewModel: ViewModel): Any {
                // Adding the subscription to disposables ties its lifetime to the ViewModel.
                viewModel.disposables += viewModel.restoreOwnedSubscriptions()
                    .andThen(Single.defer {
                        // Inside defer, the refresh and reload run only once the restore
                        // completes. Without defer, they would run when the chain is built, before
                        // the restore.
                        viewModel.getPaywall.refresh()
                        viewModel.getPaywall()
                    })
                    .map { paywall -> paywall.plans.filter { it.isActive } }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onSuccess = { plans -> onRestored(viewModel, plans) },
                        onError = { error -> onRestoreFailed(viewModel, error) },
                    )
                return Unit
            }

            @JvmStatic
            fun onRestoreDismissed(viewModel: ViewModel): Any {
                Timber.d("Restore of subscriptions dismissed")
                return Unit
            }

            @JvmStatic
            fun onRestored(viewModel: ViewModel, plans: List<Paywall.Plan>): Any {
                viewModel.stateSource.value = State.Restored(plans)
                return Unit
            }

            @JvmStatic
            fun onRestoreFailed(viewModel: ViewModel, error: Throwable): Any {
                Timber.e(error, "Failed to restore subscriptions")
                // An error from the restore, the refresh or the reload ends the chain here, on the
                // main thread through observeOn.
                viewModel.stateSource.value = State.Failed(error)
                return Unit
            }
        }
    }
}

/** Restore action for a fragment; create it once its view exists (it follows the view's lifecycle). */
fun createRestoreSubscriptionsAction(fragment: Fragment): RestoreSubscriptionsAction {
    // viewModels() scopes the ViewModel to the fragment, so it outlives view recreation while each
    // view gets a new observer.
    val viewModel: RestoreSubscriptionsAction.ViewModel by fragment.viewModels()
    return RestoreSubscriptionsAction(fragment, viewModel)
}
