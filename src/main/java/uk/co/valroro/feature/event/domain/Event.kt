package uk.co.valroro.feature.event.domain

import org.joda.time.DateTime
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.image.domain.Image

/**
 * A community event as the app shows it. The RSVP part (participants, counts, the user's own RSVP
 * and reminder) starts empty and is merged in from the RSVP endpoints.
 */
data class Event(
    val id: String,
    val name: String,
    val description: String? = null,
    /** Where the event takes place; an online event shows the online label instead. */
    val location: String = "",
    val isOnline: Boolean = false,
    val startDate: DateTime,
    val hasTime: Boolean = true,
    val useLocalTime: Boolean = false,
    val timeZone: ApiTimeZone? = null,
    val images: List<Image> = emptyList(),
    val buttons: List<EventButton> = emptyList(),
    val direction: EventDirection = EventDirection.FUTURE,
    val groupId: String? = null,
    val isPrivate: Boolean = false,
    val isRsvpEnabled: Boolean = false,
    val isRsvpAvailable: Boolean = false,
    val rsvpRequired: Boolean = false,
    val hasLivestream: Boolean = false,
    val createdByFirstName: String? = null,
    val eventParticipants: List<Account> = emptyList(),
    val goingParticipantsNumber: Int = 0,
    val notGoingCount: Int = 0,
    val rsvpsNumber: Int = 0,
    val rsvp: EventRsvp? = null,
    val alertBeforeSeconds: Long? = null,
) {
    val title: String get() = name

    val startTime: DateTime get() = startDate

    /** Accounts going to the event, as far as the RSVP endpoints list them. */
    val attendees: List<Account> get() = eventParticipants

    val attendingAccounts: List<Account> get() = eventParticipants

    /** How many are going; may be more than [attendees] lists. */
    val numberOfAttendees: Int get() = goingParticipantsNumber

    val attendingCount: Int get() = goingParticipantsNumber

    val attendeeCount: Int get() = goingParticipantsNumber

    /** When the user's reminder fires: [alertBeforeSeconds] before the start, or null without one. */
    val reminderTime: DateTime?
        get() = alertBeforeSeconds?.let { startDate.minusSeconds(it.toInt()) }

    /** The start date as a list row shows it, e.g. "Tue 05 Sep 2023", in the zone it came in. */
    fun formattedDate(): String = startDate.toString("EEE dd MMM yyyy")

    /** Only a user who is going gets a reminder. */
    fun hasReminder(): Boolean = rsvp == EventRsvp.GOING

    /** The reminders the event screen offers: those still ahead of the start, longest first. */
    fun reminders(): List<Reminder> = Reminder.entries.filter { startDate.minusSeconds(it.seconds.toInt()).isAfterNow }

    /** The group the event belongs to, among [groups]. */
    fun findGroup(groups: List<Group>): Group? = groups.firstOrNull { it.id == groupId }

    /** A reminder set [seconds] before the event starts. */
    enum class Reminder(val seconds: Long) {
        HOUR_1(3600L),
        MINUTES_30(1800L),
        MINUTES_10(600L),
        MINUTES_5(300L),
    }
}
