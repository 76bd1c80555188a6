/*
 * Holds two refresh event payloads, each carrying a post id that may be null for polls.
 */
package uk.co.valroro.disciple.core.kernel.eventbus

class RxEvent {
    data class RefreshPost(val postId: String)
    data class RefreshPoll(val postId: String?)
}
