/*
 * Satisfies RequestTrash using a CompositeDisposable that the caller passes in.
 */
package uk.co.valroro.feature.post.ui.common

import io.reactivex.disposables.CompositeDisposable

class RequestTrashCompanionInvoke1 (
    override val disposables: CompositeDisposable
) : RequestTrash
