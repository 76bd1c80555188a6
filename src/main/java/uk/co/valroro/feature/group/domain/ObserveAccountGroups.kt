package uk.co.valroro.feature.group.domain

import io.reactivex.Observable
import uk.co.valroro.lib.pagination.domain.Page

/** Groups the account belongs to, one page. */
fun interface ObserveAccountGroups {
    operator fun invoke(): Observable<Page<Group>>
}
