/*
 * Backs EndlessListManager with an in-memory event subject, a state subject seeded with NotReady,
 * and a mutable source string.
 */
package uk.co.valroro.disciple.core.kernel.list

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

class EndlessListManagerImpl<T : WithEntityId> : EndlessListManager<T> {
    /**
     * Emits only to subscribers present at emit time and replays nothing.
     */
    private val events = PublishSubject.create<EndlessList<T>>()

    override fun getEventSubject() = events
    /**
     * Seeded with NotReady so that late subscribers get the current state at once.
     */
    private val state = BehaviorSubject.createDefault<EndlessList<T>>(EndlessList.NotReady())

    override fun getStateSubject() = state

    private var source: String? = null
    override fun getSource() = source

    override fun setSource(source: String?) {
        this.source = source
    }
}
