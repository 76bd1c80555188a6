/*
 * Builds the localized one-line summary of who is attending or invited for an event. getRsvpText
 * picks the invite wording when the event requires an RSVP and the attendee wording otherwise.
 * Each branch chooses a string resource by count, filling in names from the listed accounts or the
 * creator's first name. The size of the attendingAccounts list decides which count field is read.
 */
package uk.co.valroro.feature.event.ui

import android.content.Context
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.lib.resources.R

internal object EventRsvp {
    // Summary line of who is attending or invited, depending on whether the event needs an RSVP.
    fun Event.getRsvpText(context: Context): CharSequence = when {
        rsvpRequired -> getInviteText(this, context)
        else -> getAttendeesText(this, context)
    }

    /**
     * attendeesCount is the size of the listed accounts, which can differ from the attendingCount
     * total.
     */
    private fun getAttendeesText(event: Event, context: Context): String {
        val attendeesCount = event.attendingAccounts.size
        return when {
            // Both people are named by the first word of their display name; substringBefore
            // returns the whole name if it has no space.
            attendeesCount == 2 && event.attendingCount == 2 -> {
                context.getString(
                    R.string.event_attendees_list_label_accounts_number,
                    event.attendingAccounts[0].displayName.substringBefore(' '),
                    event.attendingAccounts[1].displayName.substringBefore(' '),
                )
            }
            // With at least one listed account, the text names the creator and uses
            // rsvpsNumber (0, 1 or many), not attendingCount.
            attendeesCount >= 1 -> {
                // For example, rsvpsNumber 5 gives the accounts_count text with the creator and 5;
                // any value other than 0 or 1 takes that branch.
                when (event.rsvpsNumber) {
                    0 -> context.getString(R.string.event_attendees_list_label_0_accounts, event.createdByFirstName)
                    1 -> context.getString(R.string.event_attendees_list_label_one_account, event.createdByFirstName)
                    else -> context.getString(
                        R.string.event_attendees_list_label_accounts_count,
                        event.createdByFirstName,
                        event.rsvpsNumber,
                    )
                }
            }
            else -> when (event.attendingCount) {
                0 -> context.getString(R.string.event_attendees_list_empty_label)
                1 -> context.getString(R.string.event_attendees_list_label_one_attendee)
                else -> context.getString(R.string.event_attendees_list_label_attendees_count, event.attendingCount)
            }
        }
    }

    /**
     * Unlike getAttendeesText, this is public, so callers can get the invite wording without
     * checking rsvpRequired.
     */
    fun getInviteText(
        event: Event,
        context: Context,
    ) = when {
        event.attendingAccounts.size != 0 -> {
            // One invitee is named, so the count excludes them. For example, rsvpsNumber 4
            // gives "and 3 more".
            when (val remainingCount = event.rsvpsNumber - 1) {
                0 -> context.getString(
                    R.string.event_attendees_list_label_single_invitee,
                    event.createdByFirstName,
                )
                1 -> context.getString(
                    R.string.event_attendees_list_label_single_invitee_and_one_more,
                    event.createdByFirstName,
                )
                else -> context.getString(
                    R.string.event_attendees_list_label_single_invitee_and_multiple_more,
                    event.createdByFirstName,
                    remainingCount,
                )
            }
        }
        else -> {
            // With no listed accounts, one attendee is counted as the RSVP holder; for example,
            // attendingCount 3 gives remainingCount 2 and the multiple_more text.
            when (val remainingCount = event.attendingCount - 1) {
                0 -> context.getString(R.string.event_attendees_list_label_no_invitee_but_rsvp_on)
                1 -> context.getString(R.string.event_attendees_list_label_no_invitee_but_rsvp_on_and_one_more)
                else -> context.getString(R.string.event_attendees_list_label_no_invitee_but_rsvp_on_and_multiple_more, remainingCount)
            }
        }
    }
}
