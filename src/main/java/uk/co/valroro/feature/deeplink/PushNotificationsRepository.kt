package uk.co.valroro.feature.deeplink

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Push deep links that arrive while the app is in the foreground: the messaging service hands
 * them in, the in-app banner takes them out.
 */
@Singleton
class PushNotificationsRepository @Inject constructor() {
    private val deepLinks: PublishSubject<DeepLinkArguments> = PublishSubject.create()

    operator fun invoke(deepLink: DeepLinkArguments) {
        deepLinks.onNext(deepLink)
    }

    /** Only links handed in after subscribing are emitted. */
    fun observe(): Observable<DeepLinkArguments> = deepLinks.hide()
}
