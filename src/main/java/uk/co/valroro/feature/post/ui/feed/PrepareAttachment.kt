/*
 * Suspends until the string single succeeds and returns its value, or rethrows its error.
 */
package uk.co.valroro.feature.post.ui.feed

import io.reactivex.Single
import kotlinx.coroutines.rx2.await

class PrepareAttachment(private val single: Single<String>) {
    suspend operator fun invoke(): String {
        return single.await()
    }
}
