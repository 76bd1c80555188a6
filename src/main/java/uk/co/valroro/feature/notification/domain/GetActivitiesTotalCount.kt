/*
 * Fetches the total number of notification activities from the API as a Single, and reports a
 * missing count in the response as zero.
 */
package uk.co.valroro.feature.notification.domain

import dagger.Reusable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.notification.data.ActivitiesTotalCountDto
import uk.co.valroro.feature.notification.data.NotificationApi

@Reusable
class GetActivitiesTotalCount @Inject constructor(
    private val apiProvider: Provider<NotificationApi>
) {

    /**
     * The API comes from the provider at call time, and each response DTO is reduced to a plain
     * Int.
     */
    fun invoke(): Single<Int> = apiProvider.get()
        .getActivitiesTotalCount()
        .map { it.countInResponse }

    private companion object {
        /**
         * A null count becomes 0, so a response without a count looks the same as one with no
         * activities.
         */
        val ActivitiesTotalCountDto.countInResponse: Int
            get() = count() ?: 0
    }
}
