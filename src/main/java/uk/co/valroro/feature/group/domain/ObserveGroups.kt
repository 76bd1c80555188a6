package uk.co.valroro.feature.group.domain

import io.reactivex.Observable
import uk.co.valroro.lib.pagination.domain.Page

/** All groups the account can see, one page. */
fun interface ObserveGroups {
    operator fun invoke(): Observable<Page<Group>>
}
