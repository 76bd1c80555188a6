/*
 * A view model for one post widget on a wall. It turns a Post into several LiveData fields the
 * widget binds to: the author line, the highlighted content text, the ordered list of components
 * to show, the poll UI state and the social action state. It also runs user actions (like, share,
 * bookmark, poll vote, attachment open or download, overflow menu) through PostsRepositoryV2 with
 * RxJava, and every subscription goes into one CompositeDisposable that dispose() clears. Like,
 * bookmark and matching RefreshPost events all end in renderPost, which rebinds every field.
 * One-shot events carry an onConsumed callback that resets their LiveData to an empty instance.
 */
package uk.co.valroro.feature.post.ui.widgets.wall

import android.app.Application
import android.app.DownloadManager
import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.os.Environment
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function4
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTimeZone
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.eventbus.RxBus
import uk.co.valroro.disciple.core.kernel.eventbus.RxEvent
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.ObserveAccountGroups
import uk.co.valroro.feature.mention.ui.Highlight
import uk.co.valroro.feature.poll.domain.Poll
import uk.co.valroro.feature.post.R
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.domain.PostAttachment
import uk.co.valroro.feature.post.domain.PostsRepositoryV2
import uk.co.valroro.feature.post.domain.ShareLink
import uk.co.valroro.feature.post.ui.common.MessagePipe
import uk.co.valroro.feature.post.ui.common.postError
import uk.co.valroro.feature.post.ui.widgets.poll.PollItemViewData
import uk.co.valroro.feature.post.ui.widgets.poll.PollWidgetStatus
import uk.co.valroro.feature.post.ui.widgets.poll.PollWidgetUiData
import uk.co.valroro.feature.post.ui.widgets.social.SocialState
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.date.DateUtils
import uk.co.valroro.lib.design.popup.ThemedPopupMenu
import uk.co.valroro.lib.resources.R as ResourcesR

/**
 * id is the post id used for every repository call and for matching refresh events. messages is a
 * pipe owned by the caller, and this class only writes snackbar messages into it.
 */
class WallWidgetVM(
    override val id: String,
    val application: Application,
    private val postsRepository: PostsRepositoryV2,
    private val observeAccountGroups: ObserveAccountGroups,
    private val observeAccount: ObserveAccount,
    private val messages: MutableLiveData<MessagePipe.Message>
) : WithEntityId {

    /**
     * Written only at the end of renderPost, so getPost, isCommentable, isProcessing and
     * getGroupId return null or their defaults until the first render.
     */
    private val postLiveData = MutableLiveData<Post>()
    val postData: LiveData<Post> get() = postLiveData

    val authorData = MutableLiveData<AuthorData>()
    /**
     * Nothing in this class changes it, so whether the edited label appears depends only on
     * post.edited.
     */
    private var showEdited = true

    val contentText = MutableLiveData<CharSequence>()
    /**
     * Holds the sections to display, in the order renderPost appends them.
     */
    val feedComponents = MutableLiveData<List<FeedComponents>>()

    val socialState = MutableLiveData<SocialState?>()
    val pollData = MutableLiveData<PollWidgetUiData>()
    val pollNotice = MutableLiveData<Boolean>()

    /**
     * Supplies the colours for both the highlight decorator and the edited label.
     */
    private val postColors = ColorFamily.Post.getInstance(application)
    private val highlightMapper = Highlight.Mapper()
    private val highlightDecorator = Highlight.TextDecorator(postColors)

    /**
     * Remembers the expansion passed to the last renderPost. It is the default for later renders,
     * so likes, bookmarks and refreshes keep the current expansion.
     */
    private var isExpanded: Boolean = false
    private val disposables = CompositeDisposable()
    val loadMoreMenu = MutableLiveData<OnLoadMoreMenu>()

    val shareEvent = MutableLiveData<OnShare>()
    val openAttachmentEvent = MutableLiveData<OnOpenAttachment>()

    /**
     * take(1).singleOrError() turns each observing stream into a Single of its current value, so
     * the zip can complete. If a stream completes without emitting, or any of the four sources
     * fails, the menu error path runs instead.
     */
    fun loadMenuItems() {
        val account = observeAccount()
            .take(1).singleOrError()
        val groups = observeAccountGroups()
            .take(1).singleOrError()
            .map { it.data }

        disposables += Single.zip(
            postsRepository.getPostDetails(id),
            postsRepository.getPostNotificationBlock(id),
            account, groups,
            Function4 { post: Post, isNotificationsOff: Boolean, account: Account, groups: List<Group> ->
                buildMenuItems(account, post, isNotificationsOff, groups)
            }
        ).subscribeBy(
            onSuccess = this::showMenuItems,
            onError = this::showLoadMoreError
        )
    }

    /**
     * Does nothing unless both a post and a social state are bound. On success, renderPost
     * replaces socialState with a new SocialState built from the returned post.
     */
    fun toggleLike() {
        postData.value?.run {
            // Captured inside the Post scope, so the repository call gets the post's id even from
            // within the SocialState receiver below.
            val id = id
            socialState.value?.apply {
                // Only one request of this kind is allowed at a time. setLikeProgress sets this
                // same flag, so a second tap while one is pending only shows a message.
                if (likeProgressVisible) {
                    messages.value = MessagePipe.Message.TextMessage(
                        application.getString(ResourcesR.string.post_limited_action_message)
                    )
                } else {
                    setLikeProgress(true)
                    // Whether to like or unlike is decided by the post held in the current
                    // SocialState, not by postData.
                    val observable = if (post.liked) {
                        postsRepository.unlikePost(id)
                    } else {
                        postsRepository.likePost(id)
                    }
                    disposables += observable.subscribeBy(
                        onSuccess = { renderPost(it, isExpanded) },
                        onError = this@WallWidgetVM::resetLikeOnError
                    )
                }
            }
        }
    }

    /**
     * Only authorData is rebound with a flipped copy. postData and feedComponents are untouched,
     * so the next renderPost shows the post's real pinned flag again.
     */
    fun togglePinnedLabel(post: Post) {
        bindAuthor(post.copy(pinned = !post.pinned))
    }

    fun togglePollResults() {
        pollData.value?.run {
            // status below is read from the receiver captured before this assignment, so the
            // notice depends on the status before the toggle.
            pollData.value = toggleResults()
            when (status) {
                PollWidgetStatus.SHOW_POLL_CLOSED,
                PollWidgetStatus.SHOW_POLL_HIDDEN_STATUS -> showPollNoticeTrue()
                else -> Unit
            }
        }
    }

    /**
     * A vote is sent only when the poll widget is in selection mode. Otherwise the poll notice is
     * raised.
     */
    fun voteOnPollItem(itemData: PollItemViewData) {
        pollData.value?.run {
            if (isSelection) {
                voteOnQuestion(itemData.question.id)
            } else showPollNoticeTrue()
        }
    }

    fun hidePollResults() {
        pollData.value?.run {
            pollData.value = withResultVisibility(false)
        }
    }

    fun isCommentable(): Boolean {
        return postLiveData.value?.commentable ?: false
    }

    fun dispose() {
        disposables.clear()
    }

    fun isProcessing(): Boolean {
        return postLiveData.value?.isLoading ?: false
    }

    fun getGroupId(): String? {
        return postLiveData.value?.wall
    }

    /**
     * A failure to resolve the URL falls back to the attachment's own url, so an open event is
     * still emitted.
     */
    fun openAttachment(attachment: PostAttachment) {
        disposables += postsRepository.resolveAttachmentUrl(attachment)
            .onErrorReturn { error ->
                onOpenAttachmentError(attachment, error)
            }
            .subscribeBy(
                onSuccess = { url ->
                    onOpenAttachmentUrl(this, attachment, url)
                }
            )
    }

    /**
     * On success the returned poll is merged into the current UI data and results are forced
     * visible. Failures go to the shared message pipe.
     */
    private fun voteOnQuestion(questionId: String) {
        disposables += postsRepository.voteOnPoll(questionId)
            .subscribeBy(
                onSuccess = this::setPollUpdate,
                onError = this::showError
            )
    }

    /**
     * Same fallback as openAttachment, but the resolved URL is queued with the system
     * DownloadManager.
     */
    fun downloadAttachment(attachment: PostAttachment) {
        disposables += postsRepository.resolveAttachmentUrl(attachment)
            .onErrorReturn { onDownloadAttachmentError(attachment, it) }
            .subscribeBy(
                onSuccess = { url -> onDownloadAttachmentUrl(this, attachment, url) }
            )
    }

    /**
     * Listens on the app-wide bus and reacts only to events for this post id, fetching fresh
     * details for each one. An error from a fetch reaches onError and, by Rx rules, ends this
     * subscription.
     */
    fun observeRefreshEvents() {
        disposables += RxBus.publisher.ofType(RxEvent.RefreshPost::class.java)
            .filter(this::isRefreshMatch)
            .flatMapSingle(this::fetchRefreshedPost)
            .subscribeBy(
                onNext = this::renderPostNoEdit,
                onError = this::logPostRefreshFailure
            )
    }

    fun getPost() = postLiveData.value

    /**
     * Guarded by shareProgressVisible like the other social actions. Results are delivered on the
     * main thread, where LiveData values may be set. Success emits a share event and clears the
     * progress flag, while failure only clears the flag.
     */
    fun sharePost() {
        postData.value?.let { post ->
            socialState.value?.apply {
                if (shareProgressVisible) {
                    messages.value = MessagePipe.Message.TextMessage(
                        application.getString(ResourcesR.string.post_limited_action_message)
                    )
                } else {
                    setShareProgress(true)

                    disposables += postsRepository.createShareLink(post.id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                            onError = { setShareProgress(false) },
                            onSuccess = { link -> shareLinkAction(post, this@WallWidgetVM, link) }
                        )
                }
            }
        }
    }

    fun bookmarkPost() {
        postData.value?.run {
            // A post that lists a required plan cannot be bookmarked. The user gets a membership
            // message, and bindSocialState rebuilds the state from the current post, replacing the
            // copy just made.
            if (requiredPlans.firstOrNull() != null) {
                setBookmarkProgress(false)
                messages.value = MessagePipe.Message.TextMessage(
                    application.getString(ResourcesR.string.requires_membership_message),
                    MessagePipe.SnackBarStyle.POST_TINT
                )
                bindSocialState(this)
            } else {
                socialState.value?.let { addBookmark(this, it) }
            }
        }
    }

    /**
     * Rebuilds every bound field from the post. AUTHOR is always listed, even when author is null;
     * in that case bindAuthor is skipped and authorData keeps its previous value. SCHEDULED and
     * SOCIAL_ACTIONS exclude each other. Example: content text, two media items not loading, no
     * poll or button, no scheduledAt and one attachment give [AUTHOR, PARAGRAPH, IMAGE_LIST,
     * SOCIAL_ACTIONS, ATTACHMENT].
     */
    fun renderPost(post: Post, expanded: Boolean = isExpanded) {
        val state = mutableListOf<FeedComponents>()
        if (post.author != null) bindAuthor(post)
        state += FeedComponents.AUTHOR
        if (!post.content.isNullOrBlank()) state += FeedComponents.PARAGRAPH.also {
            bindParagraph(post)
        }
        // Media still processing shows a PROCESSING placeholder instead of the image list.
        if (post.media.isNotEmpty()) state += if (post.isLoading) {
            FeedComponents.PROCESSING
        } else FeedComponents.IMAGE_LIST
        if (post.poll != null) state += FeedComponents.POLL.also {
            bindPoll(post.poll!!)
        }
        if (post.actionButton != null) state += FeedComponents.BUTTON
        if (post.scheduledAt == null) state += FeedComponents.SOCIAL_ACTIONS
        else state += FeedComponents.SCHEDULED
        bindSocialState(post)
        if (post.attachments.isNotEmpty()) state += FeedComponents.ATTACHMENT

        // feedComponents is set before postLiveData. Because LiveData setValue dispatches at once,
        // observers of postData already see the new component list.
        isExpanded = expanded
        feedComponents.value = state
        postLiveData.value = post
    }

    /**
     * The second line shows the formatted publish date. An unpublished but scheduled post shows
     * the scheduled-in text with the group name instead, and otherwise the line is null.
     */
    private fun bindAuthor(post: Post) {
        val author = post.author ?: return

        val publishedInValue: CharSequence? = post.publishedAt?.let {
            DateUtils.formatPublishedDate(it.withZone(DateTimeZone.UTC).millis, application)
        } ?: let {
            post.scheduledAt?.let { application.getString(ResourcesR.string.post_scheduled_in, post.groupName) }
        }

        // Pinned posts get a bold " ● <pinned label>" suffix
        val publishedIn = if (post.pinned) {
            SpannableStringBuilder(publishedInValue).apply {
                // start is taken before appending, so the bold span covers exactly the bullet and
                // label. For example, published text of length 6 gives a span from 6 to the new
                // end.
                val start = length
                append(" \u25cf ")
                append(application.getString(ResourcesR.string.pinned_post_label))
                setSpan(StyleSpan(Typeface.BOLD), start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        } else publishedInValue

        authorData.value = AuthorData(
            author,
            publishedIn,
            post.groupName,
            post.sponsored,
            true
        )
    }

    /**
     * Results are visible once the user has voted or the end time has passed. A null endsAt counts
     * as not ended. Every item gets its question's vote share and the same visibility flag.
     */
    private fun bindPoll(poll: Poll) {
        val resultsVisibility = poll.hasVoted() || poll.endsAt?.isBeforeNow == true
        pollData.value = PollWidgetUiData(
            poll,
            resultsVisibility,
            poll.questions.map {
                PollItemViewData(
                    it,
                    poll.voteShare(it),
                    resultsVisibility
                )
            }
        )
    }

    /**
     * Hashtag and mention indices become two highlight groups, which the decorator applies to the
     * plain content before the edited label is appended.
     */
    private fun bindParagraph(post: Post) {
        val highlights = arrayListOf(
            highlightMapper.mapHashtags(post.hashtagIndices),
            highlightMapper.mapMentions(post.mentionIndices)
        )

        val content = post.content?.toString() ?: ""
        contentText.value = highlightDecorator
            .decorate(content, highlights)
            .appendEditedLabel(isEdited = post.edited)
    }

    private fun bindSocialState(post: Post) {
        socialState.value = SocialState(
            post = post
        )
    }

    /**
     * Returns the original text unless the post is edited and showEdited is set. Otherwise it
     * wraps the text in a new builder so the decorated text is not changed.
     */
    private fun CharSequence.appendEditedLabel(isEdited: Boolean): CharSequence {
        return takeIf { isEdited && showEdited }?.let {
            SpannableStringBuilder(this).apply { append(editedLabel()) }
        } ?: this
    }

    /**
     * The colour span runs over the whole 9-character label, from 0 to length.
     */
    private fun editedLabel() = SpannableStringBuilder(" (Edited)").apply {
        setSpan(ForegroundColorSpan(postColors.detailColor), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Uses the default expanded value, so refreshes keep the current expansion.
     */
    private fun renderPostNoEdit(post: Post) = renderPost(post)

    /**
     * While a bookmark request is pending, another tap only shows the limited-action message.
     * Success goes through onPostLoaded and failure clears the progress flag.
     */
    private fun addBookmark(post: Post, state: SocialState) {
        val id = post.id
        state.apply {
            if (bookmarkProgressVisible) {
                messages.value = MessagePipe.Message.TextMessage(
                    application.getString(ResourcesR.string.post_limited_action_message)
                )
            } else {
                setBookmarkProgress(true)
                disposables += postsRepository.bookmarkPost(id).subscribeBy(
                    onSuccess = this@WallWidgetVM::onPostLoaded,
                    onError = this@WallWidgetVM::resetBookmarkOnError
                )
            }
        }
    }

    /**
     * Each of these setters copies the current SocialState and does nothing while it is null.
     */
    private fun setShareProgress(isLoading: Boolean) {
        socialState.value = socialState.value?.copy(shareProgressVisible = isLoading)
    }

    private fun setBookmarkProgress(isLoading: Boolean) {
        socialState.value = socialState.value?.copy(bookmarkProgressVisible = isLoading)
    }

    /**
     * After re-rendering, the access message is shown only when the returned post has a bookmark
     * id.
     */
    private fun onPostLoaded(post: Post) {
        renderPost(post, isExpanded)
        if (post.hasBookmarkId()) {
            messages.value = MessagePipe.Message.TextMessage(
                application.getString(ResourcesR.string.access_granted_message),
                MessagePipe.SnackBarStyle.POST_TINT
            )
        }
    }

    private fun resetBookmarkOnError(error: Throwable) {
        setBookmarkProgress(false)
        Timber.e(error)
    }

    private fun showPollNoticeTrue() {
        pollNotice.value = true
    }

    /**
     * Applied only if poll UI data is already bound, so a vote result arriving first is dropped.
     */
    private fun setPollUpdate(poll: Poll) {
        pollData.value?.let {
            pollData.value = it.updatePoll(poll).withResultVisibility(true)
        }
    }

    /**
     * The notification toggle always comes first, with its label showing the opposite of the
     * current block state, then the owner items, then the group admin items. Example: own post in
     * a group the user administers, not pinned, commenting enabled, post commentable, not
     * scheduled, notifications on gives turn off notifications, edit, delete, pin, disable
     * commenting.
     */
    private fun buildMenuItems(
        account: Account?,
        post: Post,
        isNotificationsOff: Boolean,
        groups: List<Group>
    ): List<ThemedPopupMenu.Item> = mutableListOf<ThemedPopupMenu.Item>().apply {
        val notificationsLabel = if (isNotificationsOff) ResourcesR.string.turn_on_notifications
        else ResourcesR.string.turn_off_notifications

        add(ThemedPopupMenu.Item(
            R.id.not_now, getString(notificationsLabel)
        ))
        addOwnerMenuItems(account, post)
        addGroupMenuItems(post, groups)
    }

    private fun MutableList<ThemedPopupMenu.Item>.addGroupMenuItems(
        post: Post,
        groups: List<Group>
    ) {
        // post.wall is used as the group id. With no matching group, or a post with no wall, no
        // admin items are added.
        val group = post.wall?.let { groupId -> groups.firstOrNull { it.id == groupId } }
        val commentEnabled = group?.commentingEnabled ?: false
        // The commenting toggle needs both admin rights and commenting enabled on the group.
        if (group?.isAdmin() == true) {
            if (post.hasScheduledAt()) add(ThemedPopupMenu.Item(
                R.id.delete_scheduled, getString(ResourcesR.string.menu_item_delete_scheduled_post)
            ))
            add(ThemedPopupMenu.Item(
                R.id.pin, if (post.pinned) getString(ResourcesR.string.menu_item_unpin_post)
                else getString(ResourcesR.string.menu_item_pin_post)
            ))
            if (commentEnabled) add(ThemedPopupMenu.Item(
                R.id.commenting, if (post.commentable) getString(ResourcesR.string.menu_post_disable_commenting)
                else getString(ResourcesR.string.menu_post_enable_commenting)
            ))
        }
    }

    /**
     * Authors get edit and delete, and everyone else gets report. Ownership is decided by
     * comparing the account id with the author id.
     */
    private fun MutableList<ThemedPopupMenu.Item>.addOwnerMenuItems(
        account: Account?,
        post: Post
    ) = when (account?.id == post.author?.id) {
        true -> addAll(arrayOf(
            ThemedPopupMenu.Item(R.id.edit, getString(ResourcesR.string.menu_item_edit)),
            ThemedPopupMenu.Item(R.id.delete, getString(ResourcesR.string.menu_item_delete_post))
        ))
        false -> add(ThemedPopupMenu.Item(R.id.report, getString(ResourcesR.string.menu_item_report)))
    }

    private fun getString(@StringRes id: Int) = application.getString(id)

    /**
     * Used as onConsumed after a menu was shown, so the menu is not shown again when the observer
     * re-attaches.
     */
    private fun clearLoadMoreMenu() {
        loadMoreMenu.value = OnLoadMoreMenu()
    }

    private fun showMenuItems(
        items: List<ThemedPopupMenu.Item>
    ) {
        loadMoreMenu.value = OnLoadMoreMenu(
            showProgress = false,
            menuItems = items,
            onConsumed = this::clearLoadMoreMenu
        )
    }

    /**
     * The error is dropped, and the event carries no items, only a reset callback.
     */
    private fun showLoadMoreError(error: Throwable) {
        loadMoreMenu.value = OnLoadMoreMenu(
            showProgress = false,
            onConsumed = this::hideLoadMoreMenu
        )
    }

    private fun resetLikeOnError(error: Throwable) {
        setLikeProgress(false)
        Timber.e(error)
    }

    private fun setLikeProgress(isLoading: Boolean) {
        socialState.value = socialState.value?.copy(likeProgressVisible = isLoading)
    }

    private fun hideLoadMoreMenu() {
        loadMoreMenu.value = OnLoadMoreMenu()
    }

    private fun clearAttachmentEvent() {
        openAttachmentEvent.value = OnOpenAttachment()
    }

    private fun isRefreshMatch(event: RxEvent.RefreshPost) = event.postId == id

    private fun fetchRefreshedPost(event: RxEvent.RefreshPost) = postsRepository.getPostDetails(event.postId)

    private fun logPostRefreshFailure(error: Throwable) {
        Timber.e(error, "Error refreshing post")
    }

    private fun showError(error: Throwable) {
        postError(messages, error)
    }

    /**
     * An instance with every field null is the empty state that onConsumed callbacks restore.
     */
    data class OnLoadMoreMenu(
        val showProgress: Boolean? = null,
        val menuItems: List<ThemedPopupMenu.Item>? = null,
        val onConsumed: (() -> Unit)? = null
    )

    data class OnOpenAttachment(
        val attachment: PostAttachment? = null,
        val onConsumed: (() -> Unit)? = null
    )

    data class OnShare(
        val title: String? = null,
        val content: String? = null,
        val link: String? = null,
        val onConsumed: (() -> Unit)? = null
    )

    /**
     * These helpers take the view model as an argument rather than using an instance receiver.
     */
    companion object {
        @JvmStatic
        fun onOpenAttachmentUrl(
            vm: WallWidgetVM,
            attachment: PostAttachment,
            url: String
        ) {
            // The event carries a copy of the attachment holding the resolved URL, and it resets
            // itself once consumed.
            vm.openAttachmentEvent.value = OnOpenAttachment(
                attachment = attachment.copy(url = url),
                onConsumed = vm::clearAttachmentEvent
            )
        }

        @JvmStatic
        fun onDownloadAttachmentUrl(vm: WallWidgetVM, attachment: PostAttachment, url: String) {
            // Downloads go to the public Downloads directory under the attachment's name, over
            // mobile or Wi-Fi, with a notification while running and after completion.
            val manager = vm.application.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            manager.enqueue(
                DownloadManager.Request(Uri.parse(url))
                    .setTitle(attachment.name)
                    .setMimeType(attachment.mimetype)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, attachment.name)
                    .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
            )
        }

        /**
         * Falls back to the attachment's stored url, so the download still starts after a resolve
         * failure.
         */
        @JvmStatic
        fun onDownloadAttachmentError(attachment: PostAttachment, error: Throwable): String {
            return attachment.url
        }

        /**
         * Builds the share event from the author name, the content text and the link URL, then
         * clears the share progress flag.
         */
        private fun shareLinkAction(post: Post, vm: WallWidgetVM, link: ShareLink) {
            vm.shareEvent.value = OnShare(
                title = post.author?.name,
                content = post.content?.toString(),
                link = link.url,
                onConsumed = { clearShareEvent(vm) }
            )

            vm.setShareProgress(false)
        }

        /**
         * Falls back to the attachment's stored url, so the attachment still opens after a resolve
         * failure.
         */
        @JvmStatic
        fun onOpenAttachmentError(attachment: PostAttachment, error: Throwable): String {
            return attachment.url
        }

        private fun clearShareEvent(vm: WallWidgetVM) {
            vm.shareEvent.value = OnShare()
        }
    }
}
