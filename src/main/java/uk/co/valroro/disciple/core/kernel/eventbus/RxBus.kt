package uk.co.valroro.disciple.core.kernel.eventbus

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** Process-wide bus for RxEvent messages such as post refreshes. */
object RxBus {
    val publisher: PublishSubject<Any> = PublishSubject.create()

    fun <T : Any> ofType(eventType: Class<T>): Observable<T> = publisher.ofType(eventType)
}
