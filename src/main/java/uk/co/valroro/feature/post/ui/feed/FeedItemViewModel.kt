/*
 * Backs one post in the feed. Each user action is an extension on an action type: it builds an Rx
 * call on the posts or friend-request repository and awaits it inside a block launched through
 * this view model, whose context is viewModelScope's. Calls that return a changed post push it
 * into refreshedPosts. Calls that only change server state then emit on onRefresh, and the post is
 * fetched again. postUpdates merges those two streams with event-bus RefreshPost events and PubNub
 * messages for the post, so a collector sees each new version of the post.
 */
package uk.co.valroro.feature.post.ui.feed

import android.app.Application
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import io.reactivex.Single
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.await
import uk.co.valroro.compose.runtime.Action
import uk.co.valroro.compose.runtime.Action1
import uk.co.valroro.compose.runtime.ActionWithResult
import uk.co.valroro.compose.runtime.ActionWithResult1
import uk.co.valroro.compose.runtime.ImmutableList
import uk.co.valroro.compose.runtime.SideEffect
import uk.co.valroro.disciple.core.kernel.eventbus.RxBus
import uk.co.valroro.disciple.core.kernel.eventbus.RxEvent
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.FriendRequestsRepository
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.ObserveAccountGroups
import uk.co.valroro.feature.poll.domain.Question
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.domain.PostAttachment
import uk.co.valroro.feature.post.domain.PostsRepositoryV2
import uk.co.valroro.feature.post.domain.ShareLink
import uk.co.valroro.lib.pubnub.PubNubClient
import uk.co.valroro.lib.pubnub.onEvent

/**
 * View model for a single feed item that delegates user actions to the post repositories
 * and exposes updates of the post.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class FeedItemViewModel(
    private val application: Application,
    private val postsRepository: PostsRepositoryV2,
    private val friendRequestsRepository: FriendRequestsRepository,
    private val viewModelScope: CoroutineScope,
    private val refreshedPosts: MutableSharedFlow<Post>,
    internal val onRefresh: MutableSharedFlow<Unit>,
    private val pubNubClient: PubNubClient,
    observeAccountGroups: ObserveAccountGroups,
    observeAccount: ObserveAccount
) : CoroutineScope {

    /**
     * The account observable is subscribed when the first collector arrives and stays subscribed
     * while viewModelScope lives; a replay of one gives each later collector the latest account at
     * once.
     */
    private val accountFlow: SharedFlow<Account> =
        observeAccount.invoke().asFlow().shareIn(viewModelScope, SharingStarted.Lazily, 1)

    /**
     * Shared the same way as accountFlow, but keeps only the data part of each emission of the
     * groups observable.
     */
    internal val groupsFlow: SharedFlow<List<Group>> =
        observeAccountGroups.invoke()
            .map { it.data }
            .asFlow()
            .shareIn(viewModelScope, SharingStarted.Lazily, 1)

    /**
     * Coroutine builders called on this class use viewModelScope's context, so their work ends
     * when that scope is cancelled.
     */
    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext

    /**
     * Posts sent here reach every collector of postUpdates, because refreshedPosts is merged there
     * without a post id filter.
     */
    private suspend fun emit(post: Post) {
        refreshedPosts.emit(post)
    }

    internal suspend fun Post.emitPostUpdate() = emit(this)

    /**
     * If resolving the URL fails, handleAttachmentError supplies attachment.url instead, so the
     * awaited value is the fallback rather than an error.
     */
    fun ActionWithResult<String>.prepareAttachment(attachment: PostAttachment) {
        val url = postsRepository.resolveAttachmentUrl(attachment)
            .onErrorReturn { handleAttachmentError(attachment, it) }
        this@FeedItemViewModel.launch({ url.await() })
    }

    /**
     * The empty catch swallows a failed fetch, so the flow completes with no post and the outer
     * flatMapLatest in postUpdates keeps running.
     */
    internal fun fetchPost(postId: String): Flow<Post> = flow {
        emit(postsRepository.getPostDetails(postId).await())
    }.catch { }

    /**
     * Emits the post again whenever it is refreshed locally, through the event bus
     * or after a message on the post's PubNub channel.
     */
    fun postUpdates(postId: String): Flow<Post> {
        // Only bus events carrying this post id lead to a new getPostDetails call.
        val refreshEvents = RxBus.ofType(RxEvent.RefreshPost::class.java)
            .filter { it.postId == postId }
            .flatMapSingle { postsRepository.getPostDetails(it.postId) }
            .asFlow()
        // Each onRefresh signal starts a fetch; flatMapLatest cancels a fetch still in flight when
        // a newer signal arrives.
        val refreshRequests = onRefresh.flatMapLatest { fetchPost(postId) }
        // Each message on the "posts.<postId>" channel triggers a refetch.
        val pushedUpdates = pubNubClient
            .onEvent<PubNubClient.Event.Message>(PubNubClient.ChannelName.Value("posts.$postId"))
            .asFlow()
            .flatMapLatest { fetchPost(postId) }
        // Values arrive in whatever order the sources produce them. For example, toggleLike
        // delivers the returned post through refreshedPosts, while deletePost only signals
        // onRefresh and the post comes from a new fetch.
        return merge(refreshRequests, refreshedPosts, refreshEvents, pushedUpdates)
    }

    /**
     * Once the deletion completes, the onRefresh signal makes postUpdates fetch the post again.
     */
    fun Action.deletePost(postId: String, data: FeedItem.Data) {
        val deletion = postsRepository.deletePost(postId)
        this@FeedItemViewModel.launch({
            deletion.await()
            onRefresh.emit(Unit)
        })
    }

    fun Action.toggleLike(post: Post) {
        // The current liked flag decides between like and unlike, and the returned post is pushed to
        // refreshedPosts.
        val toggle = if (post.liked) postsRepository.unlikePost(post.id) else postsRepository.likePost(post.id)
        this@FeedItemViewModel.launch({ emit(toggle.await()) })
    }

    /**
     * The URL is resolved before the download starts; a failed lookup falls back to attachment.url
     * through recoverAttachmentError.
     */
    fun Action.downloadAttachment(attachment: PostAttachment) {
        val url = postsRepository.resolveAttachmentUrl(attachment).onErrorReturn { recoverAttachmentError(attachment, it) }
        this@FeedItemViewModel.launch({ downloadAttachmentFile(attachment, url.await()) })
    }

    /**
     * Queues the file with the system DownloadManager. The notification stays visible and reports
     * completion. The file is saved under the attachment's name in the public Downloads directory,
     * and either a mobile or a Wi-Fi network may carry it.
     */
    internal fun downloadAttachmentFile(attachment: PostAttachment, url: String) {
        (application.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
            .enqueue(
                DownloadManager.Request(Uri.parse(url))
                    .setTitle(attachment.name)
                    .setMimeType(attachment.mimetype)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, attachment.name)
                    .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
            )
    }

    /**
     * The server returns the updated post, which is emitted to refreshedPosts just as in
     * toggleLike.
     */
    fun Action.toggleComments(postId: String) {
        val toggle = postsRepository.toggleCommenting(postId)
        this@FeedItemViewModel.launch({ emit(toggle.await()) })
    }

    fun ActionWithResult<ImmutableList<FeedItem.Option>>.loadPostOptions(post: Post) {
        // The Single is awaited for each groups list (PostOptionsFlow); take(1) limits this to one
        // subscription.
        val notificationBlock = postsRepository.getPostNotificationBlock(post.id)
        // Because accountFlow replays the latest account, the chain starts as soon as one is
        // known. transformLatest drops the work for an older account if a newer one arrives before
        // the first options are emitted.
        viewModelScope.launch {
            // Only the first account and groups pair produces options; a failure is reported as
            // the side effect's error.
            accountFlow.onStart { }
                .transformLatest { account -> loadPostOptionsAccount(this, account, notificationBlock, post) }
                .catch { loadPostOptionsFailure(this@loadPostOptions, it) }
                .take(1)
                .collectLatest { loadPostOptionsItems(this@loadPostOptions, it) }
        }
    }

    /**
     * Example: the account wrote the post, the post's wall is a group where the account is admin
     * and commenting is enabled, and the post is not unpublished. The result is
     * ToggleNotifications, Edit, Delete, Unpublish, TogglePin, ToggleComments. A post by someone
     * else with no wall gives ToggleNotifications and Report.
     */
    internal fun buildPostOptionsFor(
        account: Account,
        post: Post,
        groups: List<Group>,
        notificationBlock: Boolean
    ) = ImmutableList(buildList<FeedItem.Option> {
        // The notifications toggle is the first entry in every list built here.
        add(FeedItem.Option.ToggleNotifications(notificationBlock))

        // Own posts get Edit and Delete; any other post gets only Report from this branch.
        if (account.id == post.author?.id) {
            add(FeedItem.Option.Edit)
            add(FeedItem.Option.Delete)
        } else {
            add(FeedItem.Option.Report)
        }

        // The wall id is looked up among the given groups. A null wall, or a group missing from
        // the list, leaves out all of the admin options below.
        val group = post.wall?.let { groupId -> groups.firstOrNull { it.id == groupId } }
        val isGroupAdmin = group?.isAdmin() ?: false
        val isGroupCommentable = group?.commentingEnabled ?: false

        if (isGroupAdmin) {
            // An already unpublished post gets no Unpublish entry but still gets TogglePin.
            if (post.state != Post.State.UNPUBLISHED) add(FeedItem.Option.Unpublish)
            add(FeedItem.Option.TogglePin(post.pinned))
            if (isGroupCommentable) add(FeedItem.Option.ToggleComments(post.commentable))
        }
    })

    /**
     * Only the vote is awaited and nothing is emitted, so the shown post changes only through
     * another postUpdates source.
     */
    fun Action1<Question>.vote(post: Post, question: Question) {
        val vote = postsRepository.voteOnPoll(question.id)
        this@FeedItemViewModel.launch({ vote.await() })
    }

    /**
     * Unlike toggleLike, the same bookmarkPost call is made whatever the current state; the
     * returned post is emitted.
     */
    fun Action.toggleBookmark(post: Post) {
        val toggle = postsRepository.bookmarkPost(post.id)
        this@FeedItemViewModel.launch({ emit(toggle.await()) })
    }

    /**
     * After the report completes, onRefresh makes postUpdates fetch the post again, as in
     * deletePost.
     */
    fun Action1<String>.report(postId: String, reason: String) {
        val report = postsRepository.reportPostWithReason(postId, reason)
        this@FeedItemViewModel.launch({
            report.await()
            onRefresh.emit(Unit)
        })
    }

    /**
     * Same completion pattern as report: await the call, then signal onRefresh.
     */
    fun Action.unpublish(postId: String) {
        val unpublish = postsRepository.unpublishPost(postId)
        this@FeedItemViewModel.launch({
            unpublish.await()
            onRefresh.emit(Unit)
        })
    }

    fun ActionWithResult1<FeedItem.Pin, Pair<Boolean, FeedItem.Pin?>>.togglePin(post: Post, pin: FeedItem.Pin?) {
        // A null pin sends null days and yields true; a given pin sends its days and yields false.
        // Example: a pin of 7 days calls setPinnedDays(id, 7), and the result is Pair(false, pin).
        val toggle = when (pin) {
            null -> postsRepository
                .setPinnedDays(post.id, null)
                .andThen(Single.just(true))
            else -> postsRepository
                .setPinnedDays(post.id, pin.days)
                .andThen(Single.just(false))
        }

        this@FeedItemViewModel.launchWithResult({ Pair(toggle.await(), pin) })
    }

    fun Action.blockAuthor(post: Post) {
        // A post without an author has no one to block, so nothing is launched.
        val authorId = post.author?.id ?: return
        val block = friendRequestsRepository.ignoreUser(authorId)
        this@FeedItemViewModel.launch({
            block.await()
            onRefresh.emit(Unit)
        })
    }

    /**
     * Reads the current block flag and flips it. A flag of false leads to hidePostNotification and
     * a result of false. A flag of true leads to deletePostNotificationBlock and a result of true.
     */
    fun ActionWithResult<Boolean>.blockNotifications(postId: String) {
        postsRepository
            .getPostNotificationBlock(postId)
            .flatMap { toggleNotificationBlockFor(postId, it) }
            .let { toggle -> this@FeedItemViewModel.launch({ toggle.await() }) }
    }

    private fun toggleNotificationBlockFor(postId: String, value: Boolean): Single<Boolean> {
        return when {
            !value -> postsRepository.hidePostNotification(postId).andThen(Single.just(false))
            else -> postsRepository.deletePostNotificationBlock(postId).andThen(Single.just(true))
        }
    }

    fun ActionWithResult<FeedItem.ShareLink>.resolveShareLink(post: Post) {
        val shareLink = postsRepository.createShareLink(post.id)
        this@FeedItemViewModel.launch({ buildShareLinkItemFor(shareLink.await(), post) })
    }

    /**
     * checkNotNull throws IllegalStateException with this message when the API returns no url; the
     * author name and content text may stay null.
     */
    private fun buildShareLinkItemFor(
        shareLink: ShareLink,
        post: Post
    ) = FeedItem.ShareLink(
        checkNotNull(shareLink.url) { "API returned null url for share link" },
        post.author?.displayName,
        post.content?.toString()
    )

    /**
     * Both handlers ignore the error itself and return only attachment.url.
     */
    companion object {
        /** A failed upload falls back to the attachment's own url. */
        @JvmStatic
        fun handleAttachmentError(attachment: PostAttachment, error: Throwable) = attachment.url

        /** A failed url lookup before a download falls back to the attachment's own url. */
        @JvmStatic
        fun recoverAttachmentError(attachment: PostAttachment, error: Throwable) = attachment.url
    }
}
