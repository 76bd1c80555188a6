package uk.co.valroro.feature.post.ui.common

import io.reactivex.disposables.CompositeDisposable

/** Holds the subscriptions of requests, to be disposed together. */
interface RequestTrash {
    val disposables: CompositeDisposable

    companion object {
        /** Collects into the caller's container. */
        operator fun invoke(disposables: CompositeDisposable): RequestTrash = RequestTrashCompanionInvoke1(disposables)

        /** Collects into a container of its own. */
        operator fun invoke(): RequestTrash = RequestTrashCompanionInvoke2()
    }
}
