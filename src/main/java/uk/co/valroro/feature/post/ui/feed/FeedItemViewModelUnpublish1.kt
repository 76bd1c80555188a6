/*
 * Awaits the Completable, then emits on the view model's refresh flow. An error stops it before
 * the refresh.
 */
package uk.co.valroro.feature.post.ui.feed

import io.reactivex.Completable
import kotlinx.coroutines.rx2.await

class FeedItemViewModelUnpublish1(
	private val completable: Completable,
	private val model: FeedItemViewModel
) {
	suspend operator fun invoke() {
		completable.await()
		model.onRefresh.emit(Unit)
	}
}
