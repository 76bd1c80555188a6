/*
 * Fetches notification activities from the API and maps the response through ActivitiesConverter
 * into domain objects, serving as the network implementation of GetNotificationActivities.
 */
package uk.co.valroro.feature.notification.data

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.feature.notification.domain.GetNotificationActivities
import uk.co.valroro.feature.notification.domain.NotificationActivity

internal class NetworkGetNotificationActivities @Inject constructor(
    private val apiProvider: Provider<NotificationApi>,
    private val activitiesConverter: ActivitiesConverter
) : GetNotificationActivities {

    /**
     * A fresh API is taken from the provider on each call; because conversion runs inside map, a
     * timestamp that fails to parse reaches subscribers as an error from the Single.
     */
    override fun invoke(): Single<List<NotificationActivity>> = apiProvider.get()
        .getNotificationActivities()
        .map(activitiesConverter::convertAll)
}
