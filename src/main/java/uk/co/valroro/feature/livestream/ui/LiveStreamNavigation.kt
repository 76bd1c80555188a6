/*
 * Opens the livestream screen from a fragment and decides whether the current user may host an
 * event's stream. A fragment gets one LiveStreamNavigation from createLiveStreamNavigation, which
 * also adds it as a lifecycle observer, so on create it begins observing the ViewModel's state.
 * Calling start stores the caller's callback and asks the ViewModel to read the livestream
 * channel's presence. The ViewModel turns the answer into a Start, AlreadyPresent or Unavailable
 * state. onViewModelState then either launches the host screen or shows a dialog whose buttons
 * launch it or check again, and a RESULT_OK from the host screen hands its stream id and group key
 * to the stored callback.
 */
package uk.co.valroro.feature.livestream.ui

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import timber.log.Timber
import uk.co.valroro.lib.androidx.lifecycle.SingleLiveData
import uk.co.valroro.lib.dialog.MessageDialogBuilder
import uk.co.valroro.lib.dialog.ThemedDialog
import uk.co.valroro.lib.dialog.messageDialog
import uk.co.valroro.lib.pubnub.ChannelPresence
import uk.co.valroro.lib.pubnub.GetChannelPresence
import uk.co.valroro.lib.pubnub.PubNubClient
import uk.co.valroro.lib.resources.R

/**
 * LifecycleRegistry replays missed events to a new observer, so onCreate still runs if the
 * fragment is already created when this is called.
 */
internal fun createLiveStreamNavigation(fragment: Fragment): LiveStreamNavigation {
    // Passing this delegated local to the constructor reads it, so the fragment-scoped ViewModel
    // is fetched at this call rather than on first use.
    val viewModel: LiveStreamNavigation.ViewModel by fragment.viewModels()
    return LiveStreamNavigation(fragment, viewModel).also {
        fragment.lifecycle.addObserver(it)
    }
}

/**
 * Opens the livestream screen from a fragment: [join] as a viewer, [start] as the host of an
 * event's stream once the livestream channel's presence allows it.
 */
class LiveStreamNavigation(
    private val fragment: Fragment,
    private val viewModel: ViewModel,
) : DefaultLifecycleObserver {

    /**
     * Only the callback of the latest start call is kept; it is null until start runs, and a
     * result that arrives then is dropped.
     */
    private var onStreamStarted: ((String, String) -> Unit)? = null

    // Registered while the fragment is being created; the host screen answers with the started
    // stream's id and group key.
    private val hostLauncher =
        fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result.data
            // A cancelled or data-less result is ignored; LivestreamActivity sets RESULT_CANCELED
            // up front and switches to RESULT_OK only once a stream starts.
            if (result.resultCode == Activity.RESULT_OK && data != null) {
                val streamId = data.getStringExtra(LivestreamActivity.ARGUMENT_STREAM_ID)
                val groupKey = data.getStringExtra(LivestreamActivity.ARGUMENT_GROUP_KEY)
                // The host screen writes its Long id as a string, so a stream 42 arrives here as
                // "42" together with its group key.
                if (streamId != null && groupKey != null) onStreamStarted?.invoke(streamId, groupKey)
            }
        }

    /**
     * Each onCreate call gets its own holder, captured by the observer lambda, so dialogs of one
     * observation never close those of another.
     */
    override fun onCreate(owner: LifecycleOwner) {
        // Holds the dialog of the last state, closed when the next state arrives.
        val dialog = Ref.ObjectRef<ThemedDialog?>()
        viewModel.state.observe(owner) { onViewModelState(dialog, this, it) }
    }

    /**
     * Joining as a viewer skips the presence check and the result handling: it is a plain
     * startActivity.
     */
    fun join(livestreamId: String) {
        fragment.startActivity(LivestreamActivity.createIntent(context = fragment.requireContext(), streamId = livestreamId))
    }

    /**
     * The host screen opens only after the ViewModel posts a state, so the callback fires, if at
     * all, after the host screen returns.
     */
    fun start(eventId: String, groupKey: String, onStarted: (String, String) -> Unit) {
        onStreamStarted = onStarted
        viewModel.start(eventId, groupKey)
    }

    private fun launchHost(eventId: String, groupKey: String) {
        hostLauncher.launch(LivestreamActivity.createHostIntent(fragment.requireContext(), groupKey = groupKey, eventId = eventId))
    }

    companion object {
        /**
         * A null roomId is still written as an extra, so the screen opens with no stream id.
         */
        fun open(context: Context, roomId: String?) {
            context.startActivity(LivestreamActivity.createIntent(context = context, streamId = roomId))
        }

        @JvmStatic
        fun onViewModelState(dialog: Ref.ObjectRef<*>, navigation: LiveStreamNavigation, state: ViewModel.State) {
            @Suppress("UNCHECKED_CAST")
            val current = dialog as Ref.ObjectRef<ThemedDialog?>
            // Closing the previous dialog first means at most one of these dialogs is shown, even
            // when retries post states quickly.
            current.element?.close()
            current.element = null
            val fragment = navigation.fragment
            when (state) {
                is ViewModel.State.Start -> navigation.launchHost(state.eventId, state.groupKey)
                is ViewModel.State.AlreadyPresent -> current.element = fragment.requireContext().messageDialog {
                    configureDialog(fragment.resources, navigation, state.eventId, state.groupKey, it)
                }.show()
                is ViewModel.State.Unavailable -> {
                    val activity = fragment.requireActivity()
                    // A presence error supplies its own message; the occupied-channel case has no
                    // error and falls back to the generic unavailable text.
                    val message = state.error?.message ?: activity.getString(R.string.livestream_unavailable_message)
                    current.element = activity.messageDialog {
                        configureMessageDialog(activity, message, navigation, state.eventId, state.groupKey, it)
                    }.show()
                }
            }
        }

        /** The current user is already in the livestream channel: going on resumes hosting. */
        @JvmStatic
        fun configureDialog(resources: Resources, navigation: LiveStreamNavigation, eventId: String, groupKey: String, builder: MessageDialogBuilder) {
            builder.setTitle(resources.getString(R.string.livestream_already_present_title))
            builder.setMessage(resources.getString(R.string.livestream_already_present_message))
            builder.setPositiveText(resources.getString(R.string.livestream_continue))
            builder.setNegativeText(resources.getString(R.string.livestream_cancel))
            builder.setOnPositiveClick { onContinueClick(navigation, eventId, groupKey, it) }
            builder.setOnNegativeClick { it.dismiss() }
        }

        /** The stream can't start now: the dialog offers to check again. */
        @JvmStatic
        fun configureMessageDialog(activity: FragmentActivity, message: String, navigation: LiveStreamNavigation, eventId: String, groupKey: String, builder: MessageDialogBuilder) {
            builder.setTitle(activity.getString(R.string.livestream_unavailable_title))
            builder.setMessage(message)
            builder.setPositiveText(activity.getString(R.string.livestream_retry))
            builder.setNegativeText(activity.getString(R.string.livestream_cancel))
            builder.setOnPositiveClick { onRetryClick(navigation, eventId, groupKey, it) }
            builder.setOnNegativeClick { it.dismiss() }
        }

        @JvmStatic
        fun onContinueClick(navigation: LiveStreamNavigation, eventId: String, groupKey: String, dialog: DialogInterface) {
            dialog.dismiss()
            navigation.launchHost(eventId, groupKey)
        }

        @JvmStatic
        fun onRetryClick(navigation: LiveStreamNavigation, eventId: String, groupKey: String, dialog: DialogInterface) {
            dialog.dismiss()
            navigation.viewModel.start(eventId, groupKey)
        }
    }

    @HiltViewModel
    class ViewModel @Inject constructor(
        private val getChannelPresence: GetChannelPresence,
    ) : androidx.lifecycle.ViewModel() {

        /**
         * Holds every presence request so onCleared can stop any still running when the ViewModel
         * goes away.
         */
        private val disposables = CompositeDisposable()
        // Each state is handled once, so a recreated fragment doesn't open the host screen again.
        val state = SingleLiveData<State>()

        /** Checks who is in the livestream channel before the host screen opens. */
        fun start(eventId: String, groupKey: String) {
            // Each call subscribes anew, so two quick calls can post two states; the results are
            // delivered on the main thread because LiveData's value setter requires it.
            getChannelPresence(PubNubClient.ChannelName.Livestream)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { onSubscribed(this, it) }
                .subscribeBy(
                    onError = { onPresenceError(this, eventId, groupKey, it) },
                    onSuccess = { onPresence(this, eventId, groupKey, it) },
                )
        }

        /**
         * clear disposes the pending subscriptions without making the container unusable.
         */
        override fun onCleared() {
            disposables.clear()
        }

        /**
         * Every state carries the event and group key so dialogs can launch the host screen or
         * retry without other stored data.
         */
        sealed interface State {
            val eventId: String
            val groupKey: String

            data class Start(override val eventId: String, override val groupKey: String) : State
            data class AlreadyPresent(override val eventId: String, override val groupKey: String) : State
            data class Unavailable(override val eventId: String, override val groupKey: String, val error: Throwable? = null) : State
        }

        companion object {
            @JvmStatic
            fun onSubscribed(viewModel: ViewModel, disposable: Disposable) {
                viewModel.disposables.add(disposable)
            }

            @JvmStatic
            fun onPresence(viewModel: ViewModel, eventId: String, groupKey: String, presence: ChannelPresence) {
                // isPresent is checked first: a user who is present while occupants is non-empty
                // gets AlreadyPresent, not Unavailable; with isPresent false and one occupant the
                // result is Unavailable with a null error.
                viewModel.state.value = when {
                    presence.isPresent -> State.AlreadyPresent(eventId, groupKey)
                    // Someone else is already streaming in the channel.
                    presence.occupants.isNotEmpty() -> State.Unavailable(eventId, groupKey)
                    else -> State.Start(eventId, groupKey)
                }
            }

            @JvmStatic
            fun onPresenceError(viewModel: ViewModel, eventId: String, groupKey: String, error: Throwable) {
                Timber.e(error, "Failed to get the livestream channel presence")
                // A failed lookup is reported as Unavailable with its error, so the dialog shows
                // that error's message and offers a retry.
                viewModel.state.value = State.Unavailable(eventId, groupKey, error)
            }

            @JvmStatic
            fun forwardValue(function: Function1<Any?, Any?>, value: Any?) {
                function.invoke(value)
            }
        }
    }
}
