package uk.co.valroro.feature.post.ui.create

import io.reactivex.Completable
import java.util.concurrent.Callable
import javax.inject.Inject
import kotlin.jvm.JvmInline
import uk.co.valroro.disciple.core.kernel.eventbus.RxBus
import uk.co.valroro.disciple.core.kernel.eventbus.RxEvent

/**
 * Signals that an edited post needs to be refreshed.
 */
class OnPostEdit @Inject constructor() {
    private fun emitRefreshPost(postId: String) =
        RxBus.publisher
            .onNext(RxEvent.RefreshPost(postId))

    /**
     * Deliver a Completable that emits an RxEvent prompting a post refresh when subscribed.
     */
    fun createCompletable(id: String): Completable =
        Callable {
            // Runs on each subscription, not when createCompletable is called. Subscribing twice
            // emits two RefreshPost events.
            emitRefreshPost(id)
        }.let(Completable::fromCallable)

    /**
     * Inline wrapper for a post id.
     */
    @JvmInline
    value class PostId(val value: String)
}
