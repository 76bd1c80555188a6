/*
 * Handles a failure in a flow of members with a total count by logging it and emitting no fallback
 * value to the collector.
 */
package uk.co.valroro.feature.post.ui.groupfeed

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

import uk.co.valroro.feature.group.domain.FriendsWithTotalCount

internal class NewAdminsErrorHandler {

    suspend operator fun invoke(collector: FlowCollector<FriendsWithTotalCount>, throwable: Throwable) {
        Timber.e(throwable, "Failed to get new members")
    }
}
