/*
 * Loads the user's notification blocks once when created and publishes them through
 * settingsLiveData for the fragment to observe. It also exposes its settings repository and
 * analytics client to the fragment, and collects every subscription, including the fragment's
 * update requests, in one container cleared with it.
 */
package uk.co.valroro.feature.settings.ui.notification

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import uk.co.valroro.feature.account.data.NotificationBlocksDto
import uk.co.valroro.feature.account.domain.SettingsRepository
import uk.co.valroro.feature.analytics.AnalyticsClient

@HiltViewModel
class NotificationSettingsViewModel @Inject constructor(
    val settingsRepository: SettingsRepository,
    val analyticsClient: AnalyticsClient
) : ViewModel() {

    val settingsLiveData: MutableLiveData<NotificationBlocksDto> = MutableLiveData()

    val disposables: CompositeDisposable = CompositeDisposable()

    init {
        // postValue lets the result arrive on any thread; an error posts nothing, so the switches
        // keep their stored state.
        disposables += settingsRepository.retrieveNotificationBlocks().subscribeBy(
            onError = {},
            onSuccess = { settingsLiveData.postValue(it.blocks) }
        )
        // Sent once per view model, so recreation that keeps the view model doesn't repeat it.
        analyticsClient.send(NotificationsSettingsOpened())
    }

    override fun onCleared() {
        disposables.clear()
    }

}
