package uk.co.valroro.feature.comment.ui

import uk.co.valroro.feature.attachment.ui.AttachmentPreviewItem

/**
 * What the comment input holds when it is sent: the text, the attachments picked (and the ids of
 * those already uploaded), the comment it replies to or edits, and whether the created comment is
 * then watched until the server has processed it (presence) or updated it.
 */
class CommentInputSnapshot(
    private val content: String? = null,
    private val attachmentIds: MutableList<String> = mutableListOf(),
    private val mediaId: String? = null,
    private val replyTo: String? = null,
    private val tags: List<String>? = null,
    private val attachments: List<AttachmentPreviewItem> = emptyList(),
    private val parentId: String? = null,
    private val commentId: String? = null,
    private val observePresence: Boolean = false,
    private val observeUpdates: Boolean = false,
) {
    fun getContent(): String? = content
    fun getAttachmentIds(): MutableList<String> = attachmentIds
    fun getMediaId(): String? = mediaId
    fun getReplyTo(): String? = replyTo
    fun getTags(): List<String>? = tags
    fun getAttachments(): List<AttachmentPreviewItem> = attachments
    fun getParentId(): String? = parentId
    fun getCommentId(): String? = commentId
    fun shouldObservePresence(): Boolean = observePresence
    fun shouldObserveUpdates(): Boolean = observeUpdates
}
