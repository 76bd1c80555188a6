/*
 * Satisfies RequestTrash with a new CompositeDisposable created for each instance.
 */
package uk.co.valroro.feature.post.ui.common

import io.reactivex.disposables.CompositeDisposable

class RequestTrashCompanionInvoke2 : RequestTrash {
    override val disposables = CompositeDisposable()
}
