package uk.co.valroro.feature.livestream.domain

import io.reactivex.Observable
import uk.co.valroro.feature.livestream.data.LiveStreamState

/** The state of the community's livestream, as the control channel tells it. */
interface ObserveLiveStreamStatus {

    fun observeState(): Observable<LiveStreamState>

    operator fun invoke(): Observable<LiveStreamState> = observeState()
}
