package uk.co.valroro.feature.group.domain

import io.reactivex.Maybe

/** Loads one group by its key (slug); empty when the server has no such group. */
fun interface GetGroup {
    operator fun invoke(key: String): Maybe<Group>
}
