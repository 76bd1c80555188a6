package uk.co.valroro.feature.configuration.domain

import io.reactivex.Single

/** True when the community shows premium membership (a paywall) to its members. */
interface IsPremiumApp {
    operator fun invoke(): Single<Boolean>
}
