package uk.co.valroro.feature.configuration.domain

import io.reactivex.Single

/** Limits the server sets for this app (GET /api/v3/limits). */
data class AppLimits(
    val passkeyPropertiesLimit: Int,
    val passkeyNamesLimit: Int,
    val freeCommunitiesLimit: Int,
)

interface GetAppLimits {
    operator fun invoke(): Single<AppLimits>
}
