/*
 * Shows a foreground push deep link as a tappable card in a FrameLayout that hosts Compose. The
 * view model subscribes to PushNotificationsRepository on the main thread, puts each link into
 * LiveData state and starts a timer that clears it. Once attached, the view observes that LiveData
 * with the activity as lifecycle owner and copies each state into a snapshot-backed holder that
 * the composition reads. Detaching removes the observer, and clearing the view model disposes the
 * timer and the subscription. A clear takes effect only while the state still holds the same link,
 * so a late timer or tap for an older link leaves a newer one showing.
 */
package uk.co.valroro.feature.account.ui.gcm

import android.app.Application
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.compose.AppTheme
import uk.co.valroro.feature.account.domain.SettingsRepository
import uk.co.valroro.feature.deeplink.DeepLinkArguments
import uk.co.valroro.feature.deeplink.PushNotificationsRepository
import uk.co.valroro.lib.view.ContextExt

/**
 * The in-app banner for a push deep link that arrives while the app is in the foreground (the
 * messaging service hands it to [PushNotificationsRepository] instead of posting a notification).
 * It shows the link's message for [ViewModel.DISPLAY_SECONDS]; a tap dismisses it.
 */
class DeepLinkBanner : FrameLayout {

    /**
     * This is the banner's child from init onward; its content is set again on each attach.
     */
    private val composeView: ComposeView = ComposeView(context = context)

    /**
     * Set on attach and invoked on detach, so each attach adds one LiveData observer and the next
     * detach removes it; it is null while detached.
     */
    private var removeStateObserver: (() -> Unit)? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    init {
        addView(composeView)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Without a FragmentActivity host, the banner never sets content and stays empty.
        val activity = with(ContextExt) { context.findFragmentActivity() } ?: return
        // Scoped to the host activity, so every banner in that activity shows the same link.
        val viewModel: ViewModel by activity.viewModels()
        val observer = ViewObserver()
        // Held in a local so that the removal lambda below can pass the same instance to
        // removeObserver.
        val onState = Observer<State> { observer.onState(it) }
        viewModel.state.observe(activity, onState)
        // The activity's lifecycle alone would keep this observer until the activity is destroyed,
        // so detach removes it explicitly.
        removeStateObserver = { viewModel.state.removeObserver(onState) }
        composeView.setContent {
            // Reading the snapshot-backed shown value here makes each new state recompose the
            // banner; a null link or a link with a null message draws nothing.
            val deepLink = observer.shown ?: return@setContent
            val message = deepLink.message ?: return@setContent
            AppTheme {
                Card(
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth()
                        .clickable { viewModel.dismiss(deepLink) },
                ) {
                    Text(text = message, modifier = Modifier.padding(16.dp))
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        removeStateObserver?.invoke()
        removeStateObserver = null
        super.onDetachedFromWindow()
    }

    /** Holds the link the banner shows, so the composition follows the view model's state. */
    class ViewObserver {
        /**
         * Backed by Compose snapshot state so the composition sees each write; only onState writes
         * it.
         */
        var shown: DeepLinkArguments? by mutableStateOf(null)
            private set

        fun onState(state: State) {
            shown = state.deepLink
        }
    }

    /** A null deep link means the banner renders nothing. */
    data class State(val deepLink: DeepLinkArguments? = null)

    @HiltViewModel
    class ViewModel @Inject constructor(
        application: Application,
        settingsRepository: SettingsRepository,
        gcmManager: GcmManager,
        pushNotificationsRepository: PushNotificationsRepository,
    ) : androidx.lifecycle.ViewModel() {

        private val disposables = CompositeDisposable()
        /**
         * Starts already disposed, so the first dispose in onDeepLink does nothing.
         */
        private var hideTimer: Disposable = Disposables.disposed()
        /**
         * Starts with a null link, so no banner shows until the first push arrives.
         */
        private val mutableState = MutableLiveData(State())
        val state: LiveData<State> get() = mutableState

        init {
            // Subscribed at construction, so links arrive even while no banner is attached; the
            // state keeps the latest link until its timer clears it.
            disposables.add(
                pushNotificationsRepository.observe()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(onError = ::onBannerLoadError, onNext = ::onDeepLink),
            )
        }

        /** A newer link replaces the one shown and restarts the display time. */
        fun onDeepLink(deepLink: DeepLinkArguments) {
            // Cancels the previous link's timer so it cannot cut the new link short. For example,
            // if link A arrives at 0 s and link B at 3 s, A's timer is dropped and B shows until 8
            // s.
            hideTimer.dispose()
            mutableState.value = State(deepLink)
            hideTimer = Observable.timer(DISPLAY_SECONDS, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { onDeepLinkError(deepLink, it) },
                    onNext = { onDeepLinkTick(deepLink, it) },
                )
        }

        /**
         * The timer emits a single value of 0 after the delay, so the tick carries no information.
         */
        fun onDeepLinkTick(deepLink: DeepLinkArguments, @Suppress("UNUSED_PARAMETER") tick: Long) = dismiss(deepLink)

        fun onDeepLinkError(deepLink: DeepLinkArguments, error: Throwable) {
            Timber.e(error, "Deep link banner timer failed")
            dismiss(deepLink)
        }

        /** Hides the banner if it still shows [deepLink]. */
        fun dismiss(deepLink: DeepLinkArguments) {
            // This compares with equals. A tap or timer for link A after link B has replaced it
            // finds B in the state and leaves it showing.
            if (mutableState.value?.deepLink == deepLink) mutableState.value = State()
        }

        override fun onCleared() {
            // Disposed separately because the hide timer is not added to disposables.
            hideTimer.dispose()
            disposables.clear()
        }

        companion object {
            const val DISPLAY_SECONDS = 5L

            @JvmStatic
            fun onBannerLoadError(error: Throwable) {
                // Under Rx an error ends the repository subscription, and this view model receives
                // no further links afterwards.
                Timber.e(error, "Error observing push deep links")
            }
        }
    }
}
