/*
 * Defines the closed set of in-app events: member events, new posts and group interactions.
 */
package uk.co.valroro.disciple.core.kernel.eventbus

sealed interface InAppEvent {

    data class MemberEvent(val type: MembersEventsType, val userId: String?): InAppEvent
    data class NewPost(val postId: String): InAppEvent
    data object GroupInteraction: InAppEvent
}
