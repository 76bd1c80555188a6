package uk.co.valroro.feature.post.ui.common

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

/** A screen that keeps its subscriptions by scope and clears a scope when it ends. */
interface FieldObserver {
    val subscriptions: MutableMap<SubscriberScope, CompositeDisposable>

    fun clearSubscriptions(scope: SubscriberScope) {
        subscriptions.remove(scope)?.dispose()
    }

    companion object {
        /**
         * Hands each value of [source] to [handler] on the main thread until [scope] is cleared;
         * an error goes to [pipe].
         */
        fun <T : Any> observe(
            owner: FieldObserver,
            scope: SubscriberScope,
            source: Observable<T>,
            handler: (T) -> Unit,
            pipe: MessagePipe,
        ) {
            source.observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = pipe::onError, onNext = handler)
                .addTo(owner.subscriptions.getOrPut(scope) { CompositeDisposable() })
        }
    }
}
