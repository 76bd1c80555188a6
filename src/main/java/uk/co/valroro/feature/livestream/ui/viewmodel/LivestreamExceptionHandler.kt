/*
 * Logs any exception that reaches a coroutine whose context holds this element, then maps it
 * through the view model's errorMapper and posts the result on its toastChannel.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

class LivestreamExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val model: LivestreamViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception, "Error in LivestreamViewModel")
        model.toastChannel.post(model.errorMapper.map(exception))
    }
}
