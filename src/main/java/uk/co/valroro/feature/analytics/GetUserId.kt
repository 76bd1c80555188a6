package uk.co.valroro.feature.analytics

import io.reactivex.Single

/** The signed-in member's id, sent with each analytics packet. */
fun interface GetUserId {
    operator fun invoke(): Single<String>
}
