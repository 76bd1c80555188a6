package uk.co.valroro.feature.comment.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ProgressBar
import androidx.core.content.getSystemService
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.attachment.ui.AttachmentPreviewAdapter
import uk.co.valroro.feature.attachment.ui.AttachmentPreviewItem
import uk.co.valroro.feature.comment.R
import uk.co.valroro.feature.comment.domain.Comment
import uk.co.valroro.feature.mediapicker.PickFile
import uk.co.valroro.feature.mediapicker.pickImage
import uk.co.valroro.feature.message.domain.SearchMentionUser

/**
 * The comment input under a comments list. Sending hands a [CommentInputSnapshot] to the submit
 * callback, or to the edit callback while a comment is being edited; a reply carries the replied
 * comment's id and its thread's top comment as parent. The attach button picks an image that a new
 * comment carries (shown above the input until it is sent or removed); a comment may be the image
 * alone.
 */
class CommentInputPresenter internal constructor(
    private val input: EditText,
    private val send: View,
    private val progress: ProgressBar,
    attach: View,
    attachments: RecyclerView,
    private val pickImage: PickFile,
) {
    private var submitCallback: (CommentInputSnapshot) -> Unit = {}
    private var editCallback: (CommentInputSnapshot) -> Unit = {}
    private var createCallback: (String) -> Unit = {}
    private var mentionParamsMapper: (SearchMentionUser.Params) -> SearchMentionUser.Params = { it }
    private var replyTo: Comment? = null
    private var editing: Comment? = null
    private val attachmentAdapter = AttachmentPreviewAdapter(onAddClick = null, onRemove = { attach(null) })

    init {
        send.setOnClickListener { sendInput() }
        attach.setOnClickListener {
            pickImage.pickSingleDocument { document -> attach(AttachmentPreviewItem.Image(fileUri = document.uri.toString())) }
        }
        attachments.layoutManager = LinearLayoutManager(attachments.context, RecyclerView.HORIZONTAL, false)
        attachments.adapter = attachmentAdapter
    }

    /** The image a new comment carries; null removes it. */
    private fun attach(image: AttachmentPreviewItem?) {
        attachmentAdapter.submitList(listOfNotNull(image))
    }

    fun onCommentSubmit(callback: (CommentInputSnapshot) -> Unit) {
        submitCallback = callback
    }

    fun onCommentEdit(callback: (CommentInputSnapshot) -> Unit) {
        editCallback = callback
    }

    fun onCommentCreate(callback: (String) -> Unit) {
        createCallback = callback
    }

    fun mentionParams(mapper: (SearchMentionUser.Params) -> SearchMentionUser.Params) {
        mentionParamsMapper = mapper
    }

    fun startReply(comment: Comment) {
        editing = null
        replyTo = comment
        focusInput()
    }

    fun startEditing(comment: Comment) {
        replyTo = null
        editing = comment
        input.setText(comment.text.orEmpty())
        input.setSelection(input.text.length)
        focusInput()
    }

    fun focusInput() {
        input.requestFocus()
        input.context.getSystemService<InputMethodManager>()?.showSoftInput(input, 0)
    }

    /** Empties the input, drops the attached image and ends any reply or edit. */
    fun clear() {
        input.text.clear()
        attach(null)
        replyTo = null
        editing = null
    }

    /** While in progress the send button is hidden, so a comment is not sent twice. */
    fun showProgress(show: Boolean) {
        progress.isVisible = show
        send.isVisible = !show
    }

    private fun sendInput() {
        val text = input.text.toString()
        val edited = editing
        if (edited != null) {
            if (text.isBlank()) return
            editCallback(
                CommentInputSnapshot(
                    content = text,
                    parentId = edited.replyToId,
                    commentId = edited.id,
                )
            )
            return
        }
        val images = attachmentAdapter.currentList
        if (text.isBlank() && images.isEmpty()) return
        val reply = replyTo
        submitCallback(
            CommentInputSnapshot(
                content = text,
                replyTo = reply?.id,
                attachments = images,
                parentId = reply?.let { it.replyToId ?: it.id },
            )
        )
    }

    companion object {
        @JvmStatic
        fun requestInputFocus(presenter: CommentInputPresenter) = presenter.focusInput()
    }

    /**
     * Inflates the input into a fragment's container; onLayout gets the input's view once laid out.
     * Made before the fragment is created, as its image picker registers for the pick's result.
     */
    class Inflater(private val fragment: Fragment) {

        private val pickImage = fragment.pickImage()

        fun inflate(container: ViewGroup, onLayout: (View) -> Unit): CommentInputPresenter {
            val view = LayoutInflater.from(fragment.requireContext())
                .inflate(R.layout.comment_input, container, false)
            container.addView(view)
            view.doOnLayout(onLayout)
            return CommentInputPresenter(
                view.findViewById(R.id.commentInputText),
                view.findViewById(R.id.commentInputSend),
                view.findViewById(R.id.commentInputProgress),
                view.findViewById(R.id.commentInputAttach),
                view.findViewById(R.id.commentInputAttachments),
                pickImage,
            )
        }
    }
}
