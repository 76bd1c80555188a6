/*
 * Waits for the updated post from the bookmark single and passes it to emitPostUpdate, which is
 * called with the view model as receiver.
 */
package uk.co.valroro.feature.post.ui.feed

import io.reactivex.Single
import kotlinx.coroutines.rx2.await
import uk.co.valroro.feature.post.domain.Post

class ToggleBookmark(
    private val single: Single<Post>, private val model: FeedItemViewModel
) {
    suspend operator fun invoke() {
        with(model) { single.await().emitPostUpdate() }
    }
}
