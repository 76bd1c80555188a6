package uk.co.valroro.disciple.core.kernel.eventbus

import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton

/** App-wide bus of in-app events (new posts, member and group changes). */
@Singleton
class DiscipleEventBus @Inject constructor() {
    val subject: PublishSubject<InAppEvent> = PublishSubject.create()
}
