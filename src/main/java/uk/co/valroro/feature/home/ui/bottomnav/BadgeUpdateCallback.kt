package uk.co.valroro.feature.home.ui.bottomnav

import uk.co.valroro.feature.account.domain.UserNotifications
import uk.co.valroro.feature.configuration.domain.Startup

/**
 * onNext/onSuccess of BadgeViewModel's activity-count streams. Both post to the badge that
 * BottomNavigationViewObserver refreshes with GetActivitiesTotalCount on resume: kind 0 the new
 * activities of each user-notifications update, any other kind the activities count of the first
 * startup (its "activities" bundle count, 0 when absent).
 */
class BadgeUpdateCallback(
    private val viewModel: BadgeViewModel,
    private val kind: Int
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (kind) {
            0 -> viewModel.messagesBadge.postValue((value as UserNotifications).newActivitiesCount)
            else -> viewModel.messagesBadge.postValue((value as Startup).bundleCounts["activities"] ?: 0)
        }
    }
}
