/*
 * Watches an EditText for typed or pasted URLs, asks the nested view model to load a preview for
 * them, and renders the view model's state into a LinkPreviewCard. As a lifecycle observer, the
 * controller attaches the text watcher and starts observing state and the card's close event on
 * create, reloads the last query on resume, and detaches the watcher on destroy. Each posted State
 * carries an onConsumed callback that applyState runs after rendering. The callback replaces the
 * value with a follow-up State that has no callback, so errors and closing take effect once.
 */
package uk.co.valroro.feature.preview.ui

import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.widget.EditText
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import java.util.regex.Matcher
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.preview.domain.GetLinkPreview
import uk.co.valroro.feature.preview.domain.LinkPreview
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.androidx.lifecycle.observeSingleUseEvent
import uk.co.valroro.lib.resources.R
import uk.co.valroro.ui.Snackbars

class LinkPreviewController(
    private val viewModel: PreviewViewModel,
    private val linkPreviewCard: LinkPreviewCard,
    private val editText: EditText
) : LifecycleEventObserver {

    @HiltViewModel
    class PreviewViewModel @Inject constructor(private val getLinkPreview: GetLinkPreview) : ViewModel() {

        val stateLiveData = MutableLiveData<State>()
        private var query: String? = null
        /**
         * Starts out disposed, so the first loadPreview disposes nothing.
         */
        private var disposable: Disposable = Disposables.disposed()

        override fun onCleared() {
            disposable.dispose()
        }

        fun getCurrentUrl(): String? = stateLiveData.value?.let { it.data?.link }

        fun clearPreview() {
            query = null
            val state = State()
            // After consumption the empty state stays as it is, with every field null.
            postState(state) { state }
        }

        fun loadPreview(query: String) {
            this.query = query
            // Disposing the previous request first means only the latest query's result reaches
            // stateLiveData.
            disposable.dispose()
            // Completion without a value means no preview, so the card is closed and the state is
            // then reset to empty. An error posts isLoading true with the throwable, which
            // applyState turns into an error message and loading false. The consumed error state
            // then has every field null, so the message is not shown again.
            disposable = getLinkPreview.loadPreview(query)
                .doOnSubscribe {
                    val state = State(isLoading = true)
                    postState(state) { state }
                }
                .subscribeBy(
                    onComplete = {
                        val state = State(closePreview = true)
                        postState(state) { state.copy(closePreview = null) }
                    },
                    onError = { error ->
                        val state = State(isLoading = true, throwable = error)
                        postState(state) { state.copy(isLoading = null, throwable = null) }
                    },
                    onSuccess = { preview ->
                        val state = State(data = preview)
                        postState(state) { state }
                    }
                )
        }

        fun reloadPreview() {
            // clearPreview nulls the query, so a resume after closing does not bring the preview
            // back.
            this.query?.let {
                loadPreview(it)
            }
        }

        // Posts the state; once consumed, the state from consumedStateCreator is posted without a callback.
        private fun postState(state: State, consumedStateCreator: () -> State) {
            // Setting the value inside onConsumed dispatches again to observers, so applyState
            // runs once more with the follow-up state, which has no callback and ends the cycle.
            // After a success the data stays in place, so a later observer binds it again.
            stateLiveData.postValue(
                state.copy(
                    onConsumed = {
                        val consumedState = consumedStateCreator().copy(onConsumed = null)
                        stateLiveData.value = consumedState
                        consumedState
                    }
                )
            )
        }

        /**
         * A null field means applyState leaves that part of the card unchanged.
         */
        data class State(
            val data: LinkPreview? = null,
            val isLoading: Boolean? = null,
            val closePreview: Boolean? = null,
            val throwable: Throwable? = null,
            val onConsumed: (() -> State)? = null
        )
    }

    private var textWatcher: TextWatcher? = null

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            addTextWatcher()

            val snackbars = Snackbars(editText)
            // Observers registered with source are removed by LiveData when that owner is
            // destroyed.
            viewModel.stateLiveData.observe(source, Observer {
                applyState(this, snackbars, it)
            })

            linkPreviewCard.onClose.observeSingleUseEvent(source) {
                onPreviewClosed()
            }
        }

        if (event == Lifecycle.Event.ON_RESUME) {
            viewModel.reloadPreview()
        }

        if (event == Lifecycle.Event.ON_DESTROY) {
            // Detaching the watcher stops edits from calling into this controller after destroy.
            textWatcher?.let {
                editText.removeTextChangedListener(it)
            }
            textWatcher = null
        }
    }

    private fun addTextWatcher() {
        val watcher = object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}
            override fun beforeTextChanged(editable: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(editable: CharSequence?, start: Int, before: Int, count: Int) {
                Timber.d("editable=$editable, start=$start, count=$count")
                if (editable != null && editable.isNotBlank()) {
                    matchUrlByRegex(editable, start, count)
                }
            }
        }
        editText.addTextChangedListener(watcher)
        textWatcher = watcher
    }

    private fun matchUrlByRegex(editable: CharSequence, start: Int, count: Int) {
        val insertedText = editable.toString().substring(start, start + count)
        val matcher: Matcher = Patterns.WEB_URL.matcher(insertedText)

        if (matcher.find()) {
            val url = matcher.group()
            Timber.d("matchByRegEx: url=$url")
            // Only the first URL found in the inserted text is loaded.
            viewModel.loadPreview(url)
        } else {
            Timber.d("matchByRegEx: NOMATCHES")
            matchUrlBySpace(editable, start, count) // Fallback to space based extraction
        }
    }

    private fun matchUrlBySpace(editable: CharSequence, start: Int, count: Int) {
        val fullText = editable.toString()
        // This is the index of the last inserted character, clamped to 0.
        val index = if (start + count - 1 >= 0) start + count - 1 else 0
        if (count > 0 && fullText[index] == ' ') { // User typed a space/break
            val text = fullText.substring(0, index)
            // Only ' ' splits words. For "see example.com " with the space at 15, lastIndexOf
            // gives 3 and the trimmed word is "example.com". Any non-empty word is sent, URL or not.
            val wordStart = (text.lastIndexOf(" ").takeIf { it >= 0 } ?: 0)
            // The substring starts at the separating space itself, which trim then removes.
            val word = fullText.substring(wordStart, index).trim()

            // Here, you can validate whether or not this is a url

            if (word.isNotEmpty()) {
                viewModel.loadPreview(word)
            }
            Timber.d("matchBySpace: url=$word")
        } else {
            Timber.d("matchBySpace: NOMATCHES")
        }
    }

    private fun applyState(
        linkPreviewController: LinkPreviewController,
        snackbars: Snackbars,
        state: PreviewViewModel.State
    ) {
        with(linkPreviewController) {

            // The order of these blocks matters: the error block runs after isLoading, so an error
            // state's loading true is immediately reset to false, and the card shows again.
            state.data?.let {
                linkPreviewCard.bindData(it)
            }

            state.isLoading?.let {
                linkPreviewCard.isLoading = it
            }

            // hide posts onClose, which the observer registered on create turns into clearPreview,
            // so a load with no preview also clears the stored query.
            state.closePreview?.let { linkPreviewCard.hide() }

            state.throwable?.let {
                val message = editText.context.getString(R.string.link_preview_error)
                snackbars.showMessage(message)
                linkPreviewCard.isLoading = false
            }

            // The callback runs last, after every field has been applied.
            state.onConsumed?.invoke()
        }
    }

    private fun onPreviewClosed() = viewModel.clearPreview()

    /**
     * Clears and hides the preview from card.
     */
    fun hidePreview() = linkPreviewCard.hide()

    /**
     * Returns a live data where observer should handle
     * [LinkPreview] when renderable.
     */
    fun getPreview(): LiveData<SingleUseEvent<LinkPreview?>> {
        // Every state is mapped, including loading, error, close and consumed states, so events
        // with null data are emitted and the same preview can be wrapped again after consumption.
        return viewModel.stateLiveData.map { it.toSingleUseEvent() }
    }

    private fun PreviewViewModel.State.toSingleUseEvent(): SingleUseEvent<LinkPreview?> = SingleUseEvent(data)
}
