/*
 * Binds one comment row and routes its taps. The constructor wires every clickable view once, and
 * bind only stores the item and refreshes the views, so one holder can be rebound to many comments
 * as the list recycles it. Most tap handlers are static companion functions that take the holder
 * and read its last bound item, and they return without acting if nothing has been bound. Avatar
 * and sticker pictures go through loadInto, which clears the view when there is no url.
 */
package uk.co.valroro.feature.comment.ui

import android.text.SpannableString
import android.text.Spanned
import android.text.format.DateUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import kotlin.math.min
import uk.co.valroro.feature.comment.R
import uk.co.valroro.feature.comment.databinding.WidgetCommentBinding
import uk.co.valroro.feature.comment.domain.Comment
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.image.domain.ImageVersion
import uk.co.valroro.feature.video.domain.Video
import uk.co.valroro.lib.design.popup.ThemedPopupMenu
import uk.co.valroro.theme.ThemeDrawables

/**
 * One comment row: author, time, text (mentions and hashtags tappable), its first image, video,
 * sticker or link, and the like, reply, replies and menu buttons. Taps go through
 * [CommentViewHolderClickListener] to the handlers below, which read the item last bound.
 */
internal class CommentViewHolder(
    private val themeDrawablesFamily: ThemeDrawables.Family,
    private val binding: WidgetCommentBinding,
    private val onReplyClicked: (Comment) -> Unit,
    private val onExternalLinkClicked: (String) -> Unit,
    private val onLoadMoreReplies: (String, String) -> Unit,
    private val likeClicked: (Comment) -> Unit,
    private val onAvatarClicked: (String) -> Unit,
    private val onMentionClicked: (String) -> Unit,
    private val onDotMenuItemSelected: (Comment, ThemedPopupMenu.Item) -> Unit,
    private val onHashTagClicked: (String) -> Unit,
    private val onGifClicked: (Image) -> Unit,
    private val onImageClicked: (Image) -> Unit,
    private val onVideoClicked: (Video) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set by bind and read by every tap handler, so a tap always acts on the comment currently
     * shown in the row; null only before the first bind.
     */
    private var item: CommentItem.Comment? = null

    init {
        // Each listener gets this holder rather than a comment, so rebinding needs no new
        // listeners; the number tells the listener which view was tapped.
        binding.commentAvatar.setOnClickListener(CommentViewHolderClickListener(this, 0))
        binding.commentAuthorName.setOnClickListener(CommentViewHolderClickListener(this, 1))
        binding.commentLikeButton.setOnClickListener(CommentViewHolderClickListener(this, 2))
        binding.commentReplyButton.setOnClickListener(CommentViewHolderClickListener(this, 3))
        binding.commentMenuButton.setOnClickListener(CommentViewHolderClickListener(this, 4))
        binding.commentImage.setOnClickListener(CommentViewHolderClickListener(this, 5))
        binding.commentVideo.setOnClickListener(CommentViewHolderClickListener(this, 6))
        binding.commentLink.setOnClickListener(CommentViewHolderClickListener(this, 7))
        binding.commentSticker.setOnClickListener(CommentViewHolderClickListener(this, 8))
        binding.commentRepliesButton.setOnClickListener {
            // The item is read at tap time, not captured when the listener is made, so the button
            // follows rebinding.
            val item = item ?: return@setOnClickListener
            // The comment's id goes first; a missing previous-page url is passed on as an empty
            // string.
            onLoadMoreReplies(item.comment.id, item.previousPageUrl.orEmpty())
        }
        // Without a link movement method the clickable spans set in spannedText would not receive
        // taps.
        binding.commentText.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Every view is set on each call, including to empty or hidden, so nothing from the item this
     * holder showed before is left behind.
     */
    fun bind(item: CommentItem.Comment) {
        this.item = item
        val comment = item.comment
        // The density turns the 56dp step into pixels: at depth 1 and density 2.75 the start
        // padding is 56 × 1 × 2.75 = 154px; at depth 0 it is 0.
        val context = itemView.context
        // Replies are indented 56dp per level, like their pagination rows.
        itemView.setPaddingRelative(
            (56 * item.depth * context.resources.displayMetrics.density).toInt(), 0, 0, 0
        )
        // Highlight and selection become the row's activated and selected states, so its drawables
        // can react to them.
        itemView.isActivated = item.highlighted
        itemView.isSelected = item.selected
        binding.commentAuthorName.text = comment.author.name
        loadInto(binding.commentAvatar, comment.author.avatarUrl?.findTallestVersion()?.url)
        // A missing creation time leaves the time text empty; otherwise it reads relative to now.
        binding.commentTime.text = comment.metadata.createdAt?.let {
            DateUtils.getRelativeTimeSpanString(it.millis)
        }
        // The edited mark is appended after the time, so with no creation time the text is just
        // the separator and the edited label.
        if (comment.metadata.edited) {
            binding.commentTime.append(" · " + context.getString(R.string.edited))
        }
        // A null text gives no spans and hides the view; an empty text is still spanned but hidden
        // by the next line.
        binding.commentText.text = comment.text?.let { spannedText(comment, it) }
        binding.commentText.isVisible = !comment.text.isNullOrEmpty()

        // Only one picture shows: the first image, or, when there are no images, the first GIF.
        val image = comment.images.firstOrNull() ?: comment.gifs.firstOrNull()
        val imageVersion = image?.findTallestVersion()
        binding.commentImage.isVisible = imageVersion != null
        if (imageVersion != null) bindImage(imageVersion, binding.commentImage)
        // A video shows as its thumbnail's tallest version; a video without a thumbnail leaves the
        // view hidden.
        val videoVersion = comment.videos.firstOrNull()?.thumbnail?.findTallestVersion()
        binding.commentVideo.isVisible = videoVersion != null
        if (videoVersion != null) bindImagePreview(videoVersion, binding.commentVideo)
        // A WebP sticker is preferred over a PNG one.
        val stickerVersion = comment.sticker?.let { it.webp ?: it.png }?.findTallestVersion()
        binding.commentSticker.isVisible = stickerVersion != null
        // Called even when there is no sticker, so loadInto clears the view.
        loadInto(binding.commentSticker, stickerVersion?.url)
        binding.commentLink.isVisible = comment.externalLink != null
        binding.commentLink.text = comment.externalLink?.title

        binding.commentLikeButton.text = comment.metadata.likesCount.toString()
        binding.commentLikeButton.isSelected = comment.metadata.isLiked
        // The like button stays disabled while the item's like progress is visible, so repeated
        // taps cannot fire until the item is rebound with it off.
        binding.commentLikeButton.isEnabled = !item.likeProgressVisible
        binding.commentReplyButton.setText(R.string.reply)
        // With no menu items the button is hidden, so onMenuClick never opens an empty menu from
        // this row.
        binding.commentMenuButton.isVisible = item.menuItems.isNotEmpty()
        // The button is hidden only in the NONE state; the other three states show the same label.
        binding.commentRepliesButton.isVisible = item.repliesState != CommentRepliesState.NONE
        // The count shown is the earlier page's count when positive, else the comment's total: 3
        // earlier replies give "3", while 0 with a reply count of 7 gives "7".
        binding.commentRepliesButton.text = context.getString(
            R.string.show_replies_amount,
            (if (item.prevPageRepliesCount > 0) item.prevPageRepliesCount else comment.metadata.replyCount).toString()
        )
    }

    /** The text with its mentions and hashtags as tappable spans; indices past the text are skipped. */
    private fun spannedText(comment: Comment, text: String): CharSequence {
        val spannable = SpannableString(text)
        for (mention in comment.mentionIndices) {
            // Ends are clipped to the text: with a 10-character text, a mention from 8 to 15 spans
            // 8 to 10, while one starting at 10 or at -1 is skipped.
            if (mention.start < 0 || mention.start >= min(mention.end, text.length)) continue
            spannable.setSpan(clickable { onMentionClicked(mention.userId) },
                mention.start, min(mention.end, text.length), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        for (hashtag in comment.hashtagIndices) {
            if (hashtag.start < 0 || hashtag.start >= min(hashtag.end, text.length)) continue
            spannable.setSpan(clickable { onHashTagClicked(hashtag.text) },
                hashtag.start, min(hashtag.end, text.length), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    /**
     * Each span ignores the tapped widget and runs the action it was built with.
     */
    private fun clickable(onClick: () -> Unit) = object : ClickableSpan() {
        override fun onClick(widget: View) = onClick()
    }

    companion object {
        /**
         * A null url cancels any Glide request still pending for the view and blanks it, so a late
         * load from an earlier row cannot land there.
         */
        private fun loadInto(view: ImageView, url: String?) {
            if (url == null) {
                Glide.with(view.context).clear(view)
                view.setImageDrawable(null)
            } else {
                Glide.with(view.context).load(url).into(view)
            }
        }

        /**
         * The view must be an ImageView; the cast throws for any other view.
         */
        @JvmStatic
        fun bindImage(imageVersion: ImageVersion, view: View) = loadInto(view as ImageView, imageVersion.url)

        /**
         * Unlike bindImage, this loads the version's display url instead of its plain url.
         */
        @JvmStatic
        fun bindImagePreview(imageVersion: ImageVersion, view: View) =
            loadInto(view as ImageView, imageVersion.getDisplayUrl())

        @JvmStatic
        fun onAvatarClick(holder: CommentViewHolder, view: View) {
            val comment = holder.item?.comment ?: return
            holder.onAvatarClicked(comment.author.id)
        }

        /**
         * Tapping the author's name does exactly what tapping the avatar does.
         */
        @JvmStatic
        fun onNameClick(holder: CommentViewHolder, view: View) = onAvatarClick(holder, view)

        @JvmStatic
        fun onLikeClick(holder: CommentViewHolder, view: View) {
            val comment = holder.item?.comment ?: return
            holder.likeClicked(comment)
        }

        @JvmStatic
        fun onReplyClick(holder: CommentViewHolder, view: View) {
            val comment = holder.item?.comment ?: return
            holder.onReplyClicked(comment)
        }

        @JvmStatic
        fun onMenuClick(holder: CommentViewHolder, view: View) {
            // The menu is built at tap time from the bound item's items, and the selection is
            // reported with that item's comment.
            val item = holder.item ?: return
            val menu = ThemedPopupMenu(view, item.menuItems)
            menu.setOnItemSelectedListener { holder.onDotMenuItemSelected(item.comment, it) }
            menu.show()
        }

        /** A GIF shows in the same view as an image; which handler runs depends on what was bound. */
        @JvmStatic
        fun onImageClick(holder: CommentViewHolder, view: View) {
            val comment = holder.item?.comment ?: return
            val image = comment.images.firstOrNull()
            // This mirrors bind, which shows the first image before any GIF, so on a comment with
            // both a tap opens the image.
            if (image != null) {
                holder.onImageClicked(image)
            } else {
                comment.gifs.firstOrNull()?.let(holder.onGifClicked)
            }
        }

        @JvmStatic
        fun onVideoClick(holder: CommentViewHolder, view: View) {
            // The handler receives the Video itself, not the thumbnail that bind shows.
            holder.item?.comment?.videos?.firstOrNull()?.let(holder.onVideoClicked)
        }

        @JvmStatic
        fun onLinkClick(holder: CommentViewHolder, view: View) {
            // The handler gets the link's url, while the row shows its title.
            holder.item?.comment?.externalLink?.let { holder.onExternalLinkClicked(it.url) }
        }

        @JvmStatic
        fun onStickerClick(holder: CommentViewHolder, view: View) {
            // Uses the same WebP-over-PNG choice as bind, and hands the image to the image
            // handler.
            val sticker = holder.item?.comment?.sticker ?: return
            (sticker.webp ?: sticker.png)?.let(holder.onImageClicked)
        }
    }
}
