/*
 * Awaits the updated poll, copies the post with that poll, and publishes the copy through the view
 * model's emitPostUpdate extension. An error from the Single means nothing is emitted.
 */
package uk.co.valroro.feature.post.ui.feed

import io.reactivex.Single
import kotlinx.coroutines.rx2.await
import uk.co.valroro.feature.poll.domain.Poll
import uk.co.valroro.feature.post.domain.Post

class FeedItemViewModelVote1(
	private val single: Single<Poll>,
	private val post: Post,
	private val model: FeedItemViewModel
) {
	suspend operator fun invoke() {
		val poll = single.await()
		val updated = post.copy(
			poll = poll
		)
		with(model) { updated.emitPostUpdate() }
	}
}
