/*
 * Waits for the report single to succeed, then signals the view model to refresh; if the single
 * fails, no refresh is emitted.
 */
package uk.co.valroro.feature.post.ui.feed

import io.reactivex.Single
import kotlinx.coroutines.rx2.await
import uk.co.valroro.feature.post.domain.Report

class ReportAction(
    private val single: Single<Report>, private val model: FeedItemViewModel
) {
    suspend operator fun invoke() {
        single.await()
        model.onRefresh.emit(Unit)
    }
}
