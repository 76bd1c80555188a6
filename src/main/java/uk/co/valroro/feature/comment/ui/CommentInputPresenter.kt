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
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.components.FragmentComponent
import uk.co.valroro.feature.attachment.ui.AttachmentPreviewAdapter
import uk.co.valroro.feature.attachment.ui.AttachmentPreviewItem
import uk.co.valroro.feature.comment.R
import uk.co.valroro.feature.comment.domain.Comment
import uk.co.valroro.feature.comment.ui.sticker.StickerPageWidget
import uk.co.valroro.feature.comment.ui.sticker.StickersViewModel
import uk.co.valroro.feature.gif.data.GifResult
import uk.co.valroro.feature.gif.ui.GiphyActivity
import uk.co.valroro.feature.mention.ui.AtMentionWatcherFactory
import uk.co.valroro.feature.message.domain.SearchMentionUser
import uk.co.valroro.feature.sticker.domain.Sticker
import uk.co.valroro.view.EditTextSelectable

/**
 * The comment input under a comments list. Sending hands a [CommentInputSnapshot] to the submit
 * callback, or to the edit callback while a comment is being edited; a reply carries the replied
 * comment's id and its thread's top comment as parent. A GIF picked is attached (shown above the
 * text) and sent with it; a sticker picked is sent at once; the members @-mentioned from the
 * suggestions go with the text as its tags.
 */
class CommentInputPresenter internal constructor(
    private val input: EditText,
    private val send: View,
    private val progress: ProgressBar,
    attachments: RecyclerView,
) {
    private var submitCallback: (CommentInputSnapshot) -> Unit = {}
    private var editCallback: (CommentInputSnapshot) -> Unit = {}
    private var createCallback: (String) -> Unit = {}
    internal var mentionParamsMapper: (SearchMentionUser.Params) -> SearchMentionUser.Params = { Inflater.applyMentionParams(it) }
        private set
    private var replyTo: Comment? = null
    private var editing: Comment? = null
    private val mentionedUserIds = mutableListOf<String>()
    private val attachmentAdapter = AttachmentPreviewAdapter(onAddClick = null, onRemove = { attach(null) })

    init {
        send.setOnClickListener { sendInput() }
        attachments.layoutManager = LinearLayoutManager(attachments.context, RecyclerView.HORIZONTAL, false)
        attachments.adapter = attachmentAdapter
    }

    /** The attachment a new comment carries (shown above the input); null removes it. */
    private fun attach(item: AttachmentPreviewItem?) {
        attachmentAdapter.submitList(listOfNotNull(item))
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

    /** Empties the input, drops the attachment and the mentions picked and ends any reply or edit. */
    fun clear() {
        input.text.clear()
        attach(null)
        mentionedUserIds.clear()
        replyTo = null
        editing = null
    }

    /** The GIF picked in the picker becomes the comment's attachment, in place of any other. */
    fun attachGif(gif: GifResult) = attach(AttachmentPreviewItem.Gif(gif.id, gif.getDisplayUrl() ?: gif.url))

    fun onMentionSelected(userId: String) {
        mentionedUserIds += userId
    }

    /** A sticker is a comment of its own, sent as it is picked (a reply when one is being written). */
    fun sendSticker(sticker: Sticker) {
        val reply = replyTo
        submitCallback(
            CommentInputSnapshot(
                mediaId = sticker.id,
                replyTo = reply?.id,
                parentId = reply?.let { it.replyToId ?: it.id },
            )
        )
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
        val attachments = attachmentAdapter.currentList
        if (text.isBlank() && attachments.isEmpty()) return
        val reply = replyTo
        submitCallback(
            CommentInputSnapshot(
                content = text,
                replyTo = reply?.id,
                tags = mentionedUserIds.toList().ifEmpty { null },
                attachments = attachments,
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
     * Made with the fragment, as the GIF picker's result is registered before the fragment starts.
     */
    class Inflater(private val fragment: Fragment) {

        private var presenter: CommentInputPresenter? = null
        private val gifPicker = fragment.registerForActivityResult(GiphyActivity.Contract()) { gif ->
            if (gif != null) presenter?.attachGif(gif)
        }
        private val stickersViewModel: StickersViewModel by fragment.viewModels()

        fun inflate(container: ViewGroup, onLayout: (View) -> Unit): CommentInputPresenter {
            val view = LayoutInflater.from(fragment.requireContext())
                .inflate(R.layout.comment_input, container, false)
            container.addView(view)
            view.doOnLayout(onLayout)
            val input = view.findViewById<EditTextSelectable>(R.id.commentInputText)
            val presenter = CommentInputPresenter(
                input,
                view.findViewById(R.id.commentInputSend),
                view.findViewById(R.id.commentInputProgress),
                view.findViewById(R.id.commentInputAttachments),
            )
            this.presenter = presenter
            view.findViewById<View>(R.id.commentInputGif).setOnClickListener { gifPicker.launch(null) }
            // The sticker packs load when first opened; a sticker picked closes them.
            val stickers = view.findViewById<ViewGroup>(R.id.commentInputStickers)
            view.findViewById<View>(R.id.commentInputSticker).setOnClickListener {
                if (stickers.childCount == 0) {
                    StickerPageWidget(stickers, fragment.viewLifecycleOwner, stickersViewModel) { sticker ->
                        stickers.isVisible = false
                        presenter.sendSticker(sticker)
                    }
                }
                stickers.isVisible = !stickers.isVisible
            }
            EntryPointAccessors.fromFragment(fragment, Dependencies::class.java).atMentionWatcherFactory()
                .create(fragment.viewLifecycleOwner.lifecycle, view.findViewById(R.id.commentInputMentions), input) {
                    presenter.mentionParamsMapper(it)
                }
                .setOnSelected(presenter::onMentionSelected)
            return presenter
        }

        @EntryPoint
        @InstallIn(FragmentComponent::class)
        interface Dependencies {
            fun atMentionWatcherFactory(): AtMentionWatcherFactory
        }

        companion object {
            /** The member search as typed, until the screen narrows it (mentionParams). */
            @JvmStatic
            fun applyMentionParams(params: SearchMentionUser.Params): SearchMentionUser.Params = params
        }
    }
}
