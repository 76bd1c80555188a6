/*
 * Awaits the pin toggle's Single, emits on the view model's refresh flow, then returns the
 * resulting flag with the pin.
 */
package uk.co.valroro.feature.post.ui.feed

import io.reactivex.Single
import kotlinx.coroutines.rx2.await

class FeedItemViewModelTogglePin1(
	private val single: Single<Boolean>,
	private val model: FeedItemViewModel,
	private val pin: FeedItem.Pin
) {
	suspend operator fun invoke(): Pair<Boolean, FeedItem.Pin> {
		val pinned = single.await()
		model.onRefresh.emit(Unit)
		return Pair(pinned, pin)
	}
}
