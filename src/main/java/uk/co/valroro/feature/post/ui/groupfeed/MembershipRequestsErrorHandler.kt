/*
 * Handles a failure in a flow of counts by only logging it and emitting nothing to the collector.
 */
package uk.co.valroro.feature.post.ui.groupfeed

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

internal class MembershipRequestsErrorHandler {

    suspend operator fun invoke(collector: FlowCollector<Int>, throwable: Throwable) {
        Timber.e(throwable, "Failed to get member requests")
    }
}
