/*
 * Shows a dialog asking the member to confirm their email. Check reloads the account through
 * AccountRepository; if CheckConfirmedEmail then reports confirmed, the dialog sets a fragment
 * result and dismisses. Resend goes through the nested view model, whose sent flag triggers a
 * toast. The top-level helpers gate actions: checkEmailConfirmed reads the check through a Hilt
 * entry point and, when unconfirmed, shows the EntryPoint subclass under one fixed tag.
 * onEmailConfirmed listens for the result that dialog sets on the same child fragment manager.
 */
package uk.co.valroro.feature.account.ui.email

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.components.SingletonComponent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.account.data.email.CheckConfirmedEmail
import uk.co.valroro.feature.account.data.email.SendEmailConfirmation
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.lib.resources.R

/**
 * Asks a member whose email is not confirmed yet to confirm it: "check" reloads the account and
 * closes once the email is confirmed; "resend" asks the server for another confirmation email.
 */
abstract class EmailConfirmationFragment : DialogFragment() {

    /**
     * lateinit: reading it before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var repository: AccountRepository

    /**
     * Asked only after loadUser succeeds, so the answer comes after the reload.
     */
    @Inject
    internal lateinit var confirm: CheckConfirmedEmail

    /**
     * viewModels() scopes the view model to this dialog, so the sent flag and a running resend
     * outlive configuration changes.
     */
    private val viewModel: ViewModel by viewModels()
    /**
     * Holds only the check reloads. It is cleared with the view, so a reload that finishes later
     * does not touch destroyed views.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_email_confirmation, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val progress: ProgressBar = ViewCompat.requireViewById(view, R.id.email_confirmation_progress)
        val message: TextView = ViewCompat.requireViewById(view, R.id.email_confirmation_message)
        // The check button hands the progress and message views to checkEmail through the static
        // click handler.
        ViewCompat.requireViewById<Button>(view, R.id.email_confirmation_check)
            .setOnClickListener { onCheckEmailClick(progress, message, this, it) }
        ViewCompat.requireViewById<Button>(view, R.id.email_confirmation_resend)
            .setOnClickListener { viewModel.sendConfirmation() }
        // sent starts false and a failure sets it false, so the toast follows only a true answer.
        // LiveData replays its last value to a new observer, so a recreated view with sent still
        // true toasts again.
        viewModel.sent.observe(viewLifecycleOwner) { sent ->
            if (sent) Toast.makeText(requireContext(), R.string.email_confirmation_sent, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Disposes any reload in flight before the views it would update go away.
     */
    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    /** Reloads the account; closes when its email is confirmed, else says it is not yet. */
    private fun checkEmail(progress: ProgressBar, message: TextView) {
        // The progress bar is hidden again on both success and failure.
        progress.visibility = View.VISIBLE
        // Runs on the io scheduler; the outcome is observed on the main thread because it updates
        // views.
        repository.loadUser()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = {
                    progress.visibility = View.GONE
                    if (confirm.isEmailConfirmed()) {
                        // The result goes on parentFragmentManager, the manager the dialog was
                        // shown on. onEmailConfirmed listens on childFragmentManager, so the two
                        // meet when showEmailConfirmation or Fragment.checkEmailConfirmed showed
                        // the dialog from that same fragment. The Bundle carries no data.
                        parentFragmentManager.setFragmentResult(EMAIL_CONFIRMED_RESULT, Bundle.EMPTY)
                        // Dismissed only when confirmed; otherwise the dialog stays open with the
                        // not-confirmed message.
                        dismiss()
                    }
                    else message.setText(R.string.email_confirmation_not_confirmed)
                },
                onError = {
                    Timber.e(it, "account reload failed")
                    progress.visibility = View.GONE
                    message.setText(R.string.email_confirmation_not_confirmed)
                },
            )
            .addTo(disposables)
    }

    /**
     * Named ViewModel, so the base class is written fully qualified.
     */
    @HiltViewModel
    class ViewModel @Inject internal constructor(
        private val repository: AccountRepository,
        private val confirmation: SendEmailConfirmation,
    ) : androidx.lifecycle.ViewModel() {
        private val disposables = CompositeDisposable()
        /**
         * Starts false, so observing it before any resend shows no toast.
         */
        private val mutableSent = MutableLiveData(false)
        val sent: LiveData<Boolean> get() = mutableSent

        /**
         * Each tap sends another request; overlapping requests each write sent as they finish.
         */
        fun sendConfirmation() {
            confirmation.sendConfirmation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = { onConfirmationResult(this, it) },
                    onError = { onConfirmationError(this, it) },
                )
                .addTo(disposables)
        }

        override fun onCleared() {
            disposables.clear()
        }

        companion object {
            @JvmStatic
            fun onConfirmationResult(viewModel: ViewModel, sent: Boolean) {
                // A false answer is stored as is and shows no toast.
                viewModel.mutableSent.value = sent
            }

            @JvmStatic
            fun onConfirmationError(viewModel: ViewModel, error: Throwable) {
                // A failed send is logged and reads as not sent.
                Timber.e(error, "sending the confirmation email failed")
                viewModel.mutableSent.value = false
            }
        }
    }

    /** Lets checkEmailConfirmed reach the check where nothing is injected. */
    @dagger.hilt.EntryPoint
    @InstallIn(SingletonComponent::class)
    internal interface Dependencies {
        /**
         * Gives code that has only a Context the CheckConfirmedEmail binding from the singleton
         * component.
         */
        fun checkConfirmedEmail(): CheckConfirmedEmail
    }

    /**
     * The concrete dialog class that the helpers below show.
     */
    class EntryPoint : Hilt_EmailConfirmationFragment_EntryPoint()

    companion object {
        @JvmStatic
        fun onCheckEmailClick(progress: ProgressBar, message: TextView, fragment: EmailConfirmationFragment, view: View) {
            fragment.checkEmail(progress, message)
        }
    }
}

/**
 * True when the member's email is confirmed; otherwise shows the confirmation dialog and gives
 * false, so the caller stops.
 */
fun Context.checkEmailConfirmed(fragmentManager: FragmentManager): Boolean {
    // EntryPoints.get on the application context reaches the singleton component. The check runs
    // now, without reloading the account.
    val confirmed = EntryPoints.get(applicationContext, EmailConfirmationFragment.Dependencies::class.java)
        .checkConfirmedEmail()
        .isEmailConfirmed()
    // A confirmed email shows nothing. Otherwise the dialog is added only if no fragment with this
    // tag is already in the manager.
    if (!confirmed && fragmentManager.findFragmentByTag("EmailConfirmationFragment") == null) {
        EmailConfirmationFragment.EntryPoint().show(fragmentManager, "EmailConfirmationFragment")
    }
    return confirmed
}

/**
 * Uses childFragmentManager, so the dialog belongs to this fragment and its result reaches an
 * onEmailConfirmed registered on the same fragment.
 */
fun Fragment.checkEmailConfirmed(): Boolean = requireContext().checkEmailConfirmed(childFragmentManager)

/** Fragment result the dialog sets on its fragment manager when it finds the email confirmed. */
private const val EMAIL_CONFIRMED_RESULT = "email_confirmed"

/** Shows the confirmation dialog over this fragment, unless it is already showing. */
fun Fragment.showEmailConfirmation() {
    // Uses the same tag as checkEmailConfirmed, so either helper sees a dialog the other one
    // added.
    if (childFragmentManager.findFragmentByTag("EmailConfirmationFragment") == null) {
        EmailConfirmationFragment.EntryPoint().show(childFragmentManager, "EmailConfirmationFragment")
    }
}

/** Runs action whenever the confirmation dialog shown over this fragment finds the email confirmed. */
fun Fragment.onEmailConfirmed(action: () -> Unit) {
    // This fragment is the lifecycle owner, so action runs only while it is at least started, and
    // a result set while it is stopped arrives on return. Registering again for the same key
    // replaces the earlier listener.
    childFragmentManager.setFragmentResultListener(EMAIL_CONFIRMED_RESULT, this) { _, _ -> action() }
}
