package uk.co.valroro.feature.group.domain

import io.reactivex.Observable
import uk.co.valroro.lib.pagination.domain.Page

/** Groups the account may join, one page. */
fun interface ObserveAvailableGroups {
    operator fun invoke(): Observable<Page<Group>>
}
