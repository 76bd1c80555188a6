package uk.co.valroro.feature.configuration.domain

import io.reactivex.Observable

/**
 * The configuration a companion app starts with; other apps get their own community's
 * configuration.
 */
fun interface CompanionGetConfiguration {
    operator fun invoke(): Observable<Configuration>
}
