/*
 * Wires every dependency of the livestream view model by hand, so a test chooses which Retrofit
 * session and which status source it uses. One configuration, one LiveStreamApi provider and one
 * account observer are shared across the audience, host, chat and participant parts. Every REST
 * call therefore goes through the given Retrofit, and every part sees the same configuration. Each
 * part built on PubNub receives NoPubNub, and event and app-limit lookups return sources that
 * never emit.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Provider
import retrofit2.Retrofit
import uk.co.valroro.feature.account.data.AccountApi
import uk.co.valroro.feature.account.data.AccountMapper
import uk.co.valroro.feature.account.data.NetworkObserveAccount
import uk.co.valroro.feature.configuration.domain.AppLimits
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetAppLimits
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.event.domain.GetEvent
import uk.co.valroro.feature.group.domain.ObserveAccountGroups
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.livestream.data.ChatMessageConverter
import uk.co.valroro.feature.livestream.data.GetLiveStreamRequiredSubscription
import uk.co.valroro.feature.livestream.data.LiveStreamApi
import uk.co.valroro.feature.livestream.data.LiveStreamChatApi
import uk.co.valroro.feature.livestream.data.ObserveAudienceUpdate
import uk.co.valroro.feature.livestream.data.ParticipantApi
import uk.co.valroro.feature.livestream.domain.CreateLiveStream
import uk.co.valroro.feature.livestream.domain.FetchLiveStreamUrl
import uk.co.valroro.feature.livestream.domain.FetchScreenSharingUid
import uk.co.valroro.feature.livestream.domain.ObserveLiveStreamStatus
import uk.co.valroro.feature.livestream.domain.StopLiveStream
import uk.co.valroro.feature.livestream.domain.StreamGoLive
import uk.co.valroro.feature.livestream.domain.UpdateLiveStreamStatus
import uk.co.valroro.feature.livestream.ui.streamer.AudioMode
import uk.co.valroro.feature.paywall.data.GetRequiredSubscription
import uk.co.valroro.feature.paywall.data.SubscriptionPlanDtoMapper
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.pubnub.NoPubNub

/**
 * The app's livestream view model as its screen gets it: the REST stand-in through [retrofit] (a
 * member's session), the default configuration, no PubNub (NoPubNub), the stream statuses of
 * [status] and the account's groups of [groups].
 */
internal fun appLivestreamViewModel(
    app: Application,
    savedStateHandle: SavedStateHandle,
    retrofit: Retrofit,
    status: ObserveLiveStreamStatus,
    groups: ObserveAccountGroups = ObserveAccountGroups { Observable.never() },
): LivestreamViewModel {
    // Always the default Configuration, emitted once.
    val configuration = GetConfiguration { Observable.just(Configuration()) }
    // A Provider, so each get calls retrofit.create again rather than holding one instance. Every
    // use case below that takes api reads it through this provider.
    val api = Provider { retrofit.create(LiveStreamApi::class.java) }
    // Account data is fetched through the same Retrofit, so it belongs to the member whose session
    // that Retrofit carries.
    val account = NetworkObserveAccount({ retrofit.create(AccountApi::class.java) }, AccountMapper(ImageMapper()))
    return LivestreamViewModel(
        app, savedStateHandle, configuration, account, groups,
        object : GetEvent {
            // Never emits and never fails, so anything waiting on an event stays pending.
            override fun loadEvent(eventId: String): Single<Event> = Single.never()
        },
        AudienceStream(
            GetLiveStreamRequiredSubscription(configuration, GetPaywall { Single.just(Paywall()) }, GetRequiredSubscription(SubscriptionPlanDtoMapper())),
            { Completable.complete() }, FetchLiveStreamUrl(configuration, account, ImageMapper(), api), FetchScreenSharingUid(api), status,
        ),
        HostStream(PubNubInterop(NoPubNub), CreateLiveStream(configuration, api), StopLiveStream(api), UpdateLiveStreamStatus(api), StreamGoLive(api)),
        ObserveAudienceUpdate(NoPubNub),
        object : GetAppLimits {
            // Never emits, so no app limits ever arrive.
            override fun invoke(): Single<AppLimits> = Single.never()
        },
        LivestreamChatSession.Factory(LiveStreamChatApi({ retrofit }, ChatMessageConverter(), Gson(), NoPubNub), ErrorMapper(app), app),
        ErrorMapper(app), status, ParticipantApi(api, NoPubNub, Gson()), RtcEngineSession(AudioMode.Provider(app), configuration),
    )
}
