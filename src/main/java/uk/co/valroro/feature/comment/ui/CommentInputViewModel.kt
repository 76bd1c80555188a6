/*
 * Holds the state behind the comment input. It follows the configuration stream to know whether
 * comments may be written, and loads the app limits once. Both results are posted to LiveData on
 * the main thread, and both subscriptions live in one CompositeDisposable that is cleared when the
 * model is cleared. The draft text lives in the SavedStateHandle rather than a field, so it comes
 * back after the process is recreated.
 */
package uk.co.valroro.feature.comment.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import uk.co.valroro.feature.configuration.domain.AppLimits
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetAppLimits
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import javax.inject.Inject

/**
 * State behind the comment input: whether comments may be written (from the configuration), the
 * app's limits, and the draft text, kept in the saved state so it survives process death.
 */
@HiltViewModel
class CommentInputViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    getConfiguration: GetConfiguration,
    getAppLimits: GetAppLimits,
) : ViewModel() {

    /**
     * Holds both init subscriptions so that onCleared can stop them together.
     */
    private val disposables = CompositeDisposable()

    /**
     * Has no value until the configuration first emits, and it is updated on each later emission.
     */
    val commentsEnabled = MutableLiveData<Boolean>()
    /**
     * Set once, when the limits Single succeeds. It stays empty if that call fails.
     */
    val appLimits = MutableLiveData<AppLimits>()

    /**
     * Reads and writes straight through the saved state under DRAFT_KEY. It is null if no draft
     * was ever stored.
     */
    var draft: String?
        get() = savedStateHandle[DRAFT_KEY]
        set(value) {
            savedStateHandle[DRAFT_KEY] = value
        }

    init {
        // Values are observed on the main thread because LiveData.value may only be set there.
        disposables.add(
            getConfiguration().map(::fromConfiguration)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { onConfigurationError(this, it) },
                    onNext = { commentsEnabled.value = it }
                )
        )
        disposables.add(
            getAppLimits()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { onAppLimitsError(this, it) },
                    onSuccess = { onAppLimitsLoaded(this, it) }
                )
        )
    }

    /**
     * Clearing stops the streams, so no callback writes to LiveData after the model is gone.
     */
    override fun onCleared() {
        disposables.clear()
    }

    companion object {
        private const val DRAFT_KEY = "comment_input_draft"

        @JvmStatic
        fun fromConfiguration(configuration: Configuration): Boolean = configuration.commentsEnabled

        /**
         * A configuration error is only logged, and commentsEnabled keeps whatever value it last
         * had.
         */
        @JvmStatic
        fun onConfigurationError(viewModel: CommentInputViewModel, throwable: Throwable) {
            Timber.e(throwable, "Failed to load configuration")
        }

        @JvmStatic
        fun onAppLimitsLoaded(viewModel: CommentInputViewModel, limits: AppLimits) {
            viewModel.appLimits.value = limits
        }

        @JvmStatic
        fun onAppLimitsError(viewModel: CommentInputViewModel, throwable: Throwable) {
            // A failed limits load is only logged, and appLimits is left unset.
            Timber.e(throwable, "Failed to load app limits")
        }
    }
}
