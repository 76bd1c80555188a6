/*
 * Drives the walkthrough pager from a loaded WalkthroughContextUI held in context and from a
 * current index. start loads the context once and publishes a Loaded state. The scroll handler,
 * the agree checkbox and the buttons update context or currentIndex and call publish, which
 * rebuilds viewState from them. Buttons do not move the pager themselves: they send a target index
 * on pageScrollEvents, and the pager reports where it settles through onScroll. Endings and
 * failures travel as one-shot events on events.
 */
package uk.co.valroro.feature.account.ui.onboarding

import android.app.Application
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.rx2.await
import timber.log.Timber
import uk.co.valroro.compose.molecule.ErrorSnackbar
import uk.co.valroro.feature.account.data.onboarding.NetworkGetWalkthroughContext
import uk.co.valroro.feature.account.domain.onboarding.MarkStepAsSeen
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.resources.R

/**
 * The walkthrough's slides: loads the walkthrough context, tells the server each step the user
 * reaches (walkthrough_steps/{id}/mark_seen), and ends with OnBoarded (carrying the walkthrough's
 * finish deeplink) or Seen.
 */
@HiltViewModel
class WalkthroughViewModel @Inject constructor(
    private val application: Application,
    private val getWalkthroughContext: NetworkGetWalkthroughContext,
    private val markStepAsSeen: MarkStepAsSeen,
    private val errorMapper: ErrorMapper,
) : ViewModel() {

    sealed interface ViewState {
        data object Loading : ViewState
        data class Error(val message: String) : ViewState
        data class Loaded(
            val steps: List<WalkthroughStepUI>,
            val checkboxLabel: String,
            val swipeEnabled: Boolean,
            val skipLabel: String,
            val nextLabel: String,
            val skipVisible: Boolean,
        ) : ViewState
    }

    /**
     * OnBoarded.requestId carries the walkthrough's finish deeplink.
     */
    sealed interface Event {
        data class OnBoarded(val requestId: String) : Event
        data object Seen : Event
        data class ShowMessage(val message: ErrorSnackbar) : Event
    }

    sealed interface CompletionState {
        data class Onboarded(val payload: String) : CompletionState
        data object Seen : CompletionState
        data class Error(val message: String) : CompletionState
    }

    private val mutableViewState = mutableStateOf<ViewState>(ViewState.Loading)
    val viewState: State<ViewState> get() = mutableViewState

    /**
     * The buffered channel keeps events sent before a collector starts, and receiveAsFlow hands
     * each event to a single collector.
     */
    private val eventChannel = Channel<Event>(Channel.BUFFERED)
    val events: Flow<Event> = eventChannel.receiveAsFlow()

    /**
     * Conflated, so only the latest scroll target waits for the pager; older ones are dropped.
     */
    private val pageScrollChannel = Channel<Int>(Channel.CONFLATED)
    val pageScrollEvents: Flow<Int> = pageScrollChannel.receiveAsFlow()

    private val disposables = CompositeDisposable()
    /**
     * Null until start succeeds, and each handler returns early while it is null.
     */
    private var context: WalkthroughContextUI? = null
    private var currentIndex = 0

    /** Loads the walkthrough once; later calls keep what is loaded. */
    suspend fun start() {
        // After a failed load, context stays null, so the next call tries again.
        if (context != null) return
        mutableViewState.value = ViewState.Loading
        try {
            val loaded = WalkthroughContextUI.fromContext(getWalkthroughContext().await())
            context = loaded
            // With no next step index, the walkthrough opens on the first slide.
            val startIndex = loaded.nextStepIndex ?: 0
            currentIndex = startIndex
            publish()
            // Sent after publish so the pager already has its pages. For example, a nextStepIndex
            // of 2 scrolls to the third slide, while 0 sends nothing.
            if (startIndex > 0) pageScrollChannel.trySend(startIndex)
        } catch (error: Exception) {
            Timber.e(error, "walkthrough context failed")
            mutableViewState.value = ViewState.Error(errorMapper.getErrorMessage(error))
        }
    }

    suspend fun observeEvents() = start()

    /** The pager settled on index: a step not reached before is marked as seen. */
    fun onScroll(index: Int) {
        val loaded = context ?: return
        // Ignores indices outside the loaded steps, so a stale pager position cannot move
        // currentIndex.
        if (index !in loaded.steps.indices) return
        currentIndex = index
        if (loaded.isStepAhead(index)) markSeen(loaded.getStep(index))
        publish()
    }

    fun onAgreedStateChange(step: WalkthroughStepUI, agreed: Boolean) {
        // updateStep returns a new context, which replaces the old one.
        context = context?.updateStep(step, agreed)
        publish()
    }

    /** Skip: on to the next mandatory step (or the last); past the last, the walkthrough ends. */
    fun onSelectStep(index: Int) {
        val loaded = context ?: return
        // A null next index means no step is left, so the walkthrough ends instead of scrolling.
        loaded.findNextStepIndex(index)?.let { pageScrollChannel.trySend(it) } ?: finish(loaded)
    }

    /** Next: the following step, or the end after the last one. */
    fun onPageChanged(index: Int) {
        val loaded = context ?: return
        // For example, with 3 steps (last index 2), Next on index 1 scrolls to 2 and Next on index
        // 2 finishes.
        if (index >= loaded.steps.lastIndex) finish(loaded) else pageScrollChannel.trySend(index + 1)
    }

    /** Leaves the walkthrough without completing it (the error page's dismiss). */
    fun skip() {
        eventChannel.trySend(Event.Seen)
    }

    private fun finish(loaded: WalkthroughContextUI) {
        // The last step is marked seen on finish even when the pager never settled on it.
        loaded.steps.lastOrNull()?.let { markSeen(it) }
        val finishDeeplink = loaded.walkthroughContext.walkthroughValue.finishDeeplink
        // Without a finish deeplink, the walkthrough ends as Seen rather than OnBoarded.
        eventChannel.trySend(if (finishDeeplink != null) Event.OnBoarded(finishDeeplink) else Event.Seen)
    }

    private fun markSeen(step: WalkthroughStepUI) {
        markStepAsSeen.markStepAsSeen(step.walkthroughStep)
            .subscribe(Action { completeStep(step) }) { error ->
                Timber.e(error, "mark step as seen failed")
                // A failed mark is reported as a snackbar only and does not stop the walkthrough.
                eventChannel.trySend(Event.ShowMessage(ErrorSnackbar(errorMapper.getErrorMessage(error))))
            }
            .addTo(disposables)
    }

    private fun publish() {
        val loaded = context ?: return
        // lastIndex is -1 for an empty list, and coerceIn(0, -1) would throw, so maxOf keeps the
        // upper bound at 0 or more.
        val index = currentIndex.coerceIn(0, maxOf(0, loaded.steps.lastIndex))
        if (loaded.steps.isEmpty()) {
            // An empty walkthrough ends at once and leaves viewState unchanged.
            eventChannel.trySend(Event.Seen)
            return
        }
        mutableViewState.value = ViewState.Loaded(
            steps = loaded.steps,
            checkboxLabel = application.getString(R.string.walkthrough_agree),
            // Next (and swiping) waits until a step that needs confirmation is agreed to.
            swipeEnabled = loaded.getStep(index).isAgreementSatisfied(),
            skipLabel = application.getString(R.string.button_skip),
            nextLabel = loaded.getButtonLabel(application, index),
            skipVisible = loaded.isStepRemovable(index),
        )
    }

    override fun onCleared() {
        disposables.clear()
    }

    companion object {
        @JvmStatic
        fun completeStep(step: WalkthroughStepUI) {
            Timber.d("walkthrough step seen: $step")
        }
    }
}
