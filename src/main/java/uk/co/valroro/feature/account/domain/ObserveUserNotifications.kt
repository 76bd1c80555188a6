package uk.co.valroro.feature.account.domain

import io.reactivex.Observable

/** Emits the user's unread counts as the updates channel reports them. */
interface ObserveUserNotifications {
    operator fun invoke(): Observable<UserNotifications>
}
