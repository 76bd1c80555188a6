package uk.co.valroro.feature.configuration.domain

import io.reactivex.Observable

/**
 * The community's remote configuration. The app's instance caches it in memory (see InMemoryCache):
 * invalidate/clearCache make the next call fetch it again.
 */
fun interface GetConfiguration {
    operator fun invoke(): Observable<Configuration>
}
