/*
 * Turns a Post into a FeedItem whose state is a StateFlow of FeedItem.Data, rebuilt whenever the
 * post changes. create builds a separate FeedItemViewModel for each item, with its own shared
 * flows, and seeds the state with data built at once from the given post. Each later emission of
 * postUpdates is turned into new data on the Default dispatcher. buildData copies the post fields
 * into display data and wraps view-model calls as actions, using createContentBuilder and
 * createMetaAnnotator for the body and subtitle text. The companion helpers call the view model's
 * member extensions with the action as receiver.
 */
package uk.co.valroro.feature.post.ui.feed

import android.app.Application
import androidx.annotation.WorkerThread
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import java.text.Normalizer
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import timber.log.Timber
import uk.co.valroro.compose.runtime.Action
import uk.co.valroro.compose.runtime.Action1
import uk.co.valroro.compose.runtime.ActionWithResult
import uk.co.valroro.compose.runtime.ActionWithResult1
import uk.co.valroro.compose.runtime.ImmutableList
import uk.co.valroro.feature.account.domain.FriendRequestsRepository
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.group.domain.ObserveAccountGroups
import uk.co.valroro.feature.image.domain.Ratio
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.domain.PostAttachment
import uk.co.valroro.feature.post.domain.PostsRepositoryV2
import uk.co.valroro.feature.post.ui.addpost.formatScheduleTime
import uk.co.valroro.lib.design.badge.Badge
import uk.co.valroro.lib.pubnub.PubNubClient
import uk.co.valroro.lib.resources.R

/**
 * The injected dependencies are handed unchanged to every FeedItemViewModel that create builds, so
 * all feed items share the same repositories and PubNub client.
 */
class FeedItemFactory @Inject constructor(
    private val application: Application,
    private val highlightAnnotatorFactory: HighlightAnnotator.Factory,
    private val postsRepository: PostsRepositoryV2,
    private val friendRequestsRepository: FriendRequestsRepository,
    private val observeAccountGroups: ObserveAccountGroups,
    private val observeAccount: ObserveAccount,
    private val pubNubClient: PubNubClient,
) {
    /**
     * Builds the subtitle processor with no text of its own, only a list of interceptors. For
     * example, a published, pinned post in a group feed gets PublishedAt, GroupName and Pinned, in
     * that order. A post with neither a schedule nor a publish date gets no interceptors unless it
     * is unpublished.
     */
    private fun createMetaAnnotator(
        post: Post,
        inGroupFeed: Boolean
    ): AnnotatedStringProcessor {
        val scheduledTime = post.scheduledAt
        val publishedDate = post.publishedAt
        val isUnpublished = post.state == Post.State.UNPUBLISHED

        val annotators = mutableListOf<AnnotatedStringProcessor.Interceptor>()
        // The annotators depend on whether the post is scheduled, shown in a group feed and pinned.
        val groupName = post.groupName ?: ""
        // A scheduled time wins over both the group-feed flag and pinning, so a scheduled post
        // only ever gets the scheduled annotator here.
        when {
            scheduledTime != null -> {
                annotators.add(ScheduledPostAnnotator(groupName))
            }
            inGroupFeed -> {
                if (publishedDate != null) {
                    if (post.pinned) {
                        annotators.add(PublishedAtAnnotator(publishedAt = publishedDate))
                        annotators.add(GroupNameAnnotator(groupName = groupName))
                        annotators.add(PinnedPostAnnotator)
                    } else {
                        annotators.add(PublishedAtAnnotator(publishedAt = publishedDate))
                        annotators.add(GroupNameAnnotator(groupName = groupName))
                    }
                }
            }
            else -> {
                if (publishedDate != null) {
                    if (post.pinned) {
                        annotators.add(PublishedAtAnnotator(publishedAt = publishedDate))
                        annotators.add(PinnedPostAnnotator)
                    } else {
                        annotators.add(PublishedAtAnnotator(publishedAt = publishedDate))
                    }
                }
            }
        }

        // This check sits outside the when, so it also applies to scheduled posts and is always
        // added last. A scheduled, unpublished post therefore gets Scheduled then Unpublished.
        if (isUnpublished) {
            annotators.add(UnpublishedPostAnnotator)
        }

        return AnnotatedStringProcessor(interceptors = annotators)
    }

    /**
     * Creates an `AnnotatedStringProcessor` for the content of a given [Post].
     *
     * The text of the [Post] is normalized (NFC) and interceptors are prepared
     * for links, highlights and the edited label.
     *
     * @param post The [Post] object containing the text to be processed and annotated.
     * @return An instance of [AnnotatedStringProcessor] configured to process the post text,
     * or `null` if the given [post] has no content.
     */
    private fun createContentBuilder(
        post: Post
    ): AnnotatedStringProcessor? {
        // A null content gives a null contentBuilder in FeedItem.Data, but empty content still
        // gives a processor with empty text.
        val text = post.content?.toString() ?: return null
        // NFC composes sequences such as "e" followed by a combining acute accent into a single
        // "é". Every interceptor below receives the same normalized string, so their character
        // offsets agree with the text being built.
        val normalizedText = Normalizer.normalize(text, Normalizer.Form.NFC)
        return AnnotatedStringProcessor(
            text = normalizedText,
            interceptors = listOf(
                TextLinkAnnotator.create(
                    context = application,
                    text = normalizedText
                ),
                highlightAnnotatorFactory.createInterceptor(
                    post = post,
                    text = normalizedText
                ),
                object : AnnotatedStringProcessor.Interceptor {
                    @Composable
                    override fun intercept(
                        builder: AnnotatedString.Builder
                    ): AnnotatedString.Builder {
                        // The edited label is appended only when the builder already holds text,
                        // so an empty post never shows only "(edited)".
                        val shouldShowEdited = builder.length > 0 && post.edited
                        if (shouldShowEdited) {
                            builder.append(" (${application.getString(R.string.edited)})")
                        }

                        return builder
                    }
                }
            )
        )
    }

    /**
     * Sorting by position and taking three happens before entries with a null id are dropped, so
     * fewer than three badges can result. Blank names become null, and a 20-character name becomes
     * its first 16 characters plus an ellipsis.
     */
    private fun mapBadges(post: Post): ImmutableList<Badge> = ImmutableList(
        post.author
            ?.badges
            .orEmpty()
            .sortedBy { it.position }
            .take(3)
            .mapNotNull { badge ->
                Badge(
                    id = badge.id ?: return@mapNotNull null,
                    name = badge.name
                        ?.takeIf { it.isNotBlank() }
                        ?.let { if (it.length > 16) it.take(16) + "…" else it },
                    imageUrl = badge.iconUrl?.original
                )
            }
    )

    private fun buildData(
        post: Post,
        inGroupFeed: Boolean,
        model: FeedItemViewModel
    ): FeedItem.Data {
        // With no author, the title and author id fall back to empty strings and verified to
        // false.
        val friend = post.author
        val author = friend?.displayName
            .orEmpty()
        val authorAlias = friend?.id
            .orEmpty()
        // The ratio comes from the largest image version when one exists; otherwise it comes from
        // the width and height pair returned by getMediaAspect.
        val postRatio = post.getLargestImageVersion()
            ?.let { Ratio.reduced(it.width, it.height) }
            ?: post.getMediaAspect().let { Ratio(it.first, it.second) }
        // Only the first attachment and the first link are shown; any others are ignored.
        val attachment = post.attachments.firstOrNull()
        val externalLink = post.links.firstOrNull()
        val scheduledTime = post.scheduledAt
        val scheduledTimeFormatted = scheduledTime?.let { application.formatScheduleTime(it) }
        // A post with no publish date is stamped with the current time, so its timestamp changes
        // each time the data is rebuilt.
        val timestamp = (post.publishedAt ?: DateTime()).withZone(DateTimeZone.UTC).millis
        val groupId = post.wall
        val groupName = post.groupName ?: ""
        val textProcessor = createContentBuilder(post)
        val postMeta = createMetaAnnotator(post, inGroupFeed)
        return FeedItem.Data(
            itemId = post.id,
            publishedAt = timestamp,
            scheduledAtLabel = scheduledTimeFormatted,
            title = author,
            groupKey = groupId,
            groupName = groupName,
            contentBuilder = textProcessor,
            subtitleBuilder = postMeta,
            author = FeedItem.Author(
                id = authorAlias,
                avatar = friend?.avatar,
                verified = friend?.isVerified ?: false
            ),
            badges = mapBadges(post),
            mediaRatio = postRatio,
            mediaItems = ImmutableList(post.media),
            requiredPlans = ImmutableList(post.requiredPlans),
            likesCount = post.likedCount,
            liked = post.liked,
            likeable = post.likeable,
            shareable = post.shareable,
            commentable = post.commentable,
            bookmarked = post.hasBookmarkId(),
            pinned = post.pinned,
            isLoading = post.isLoading,
            attachment = attachment,
            externalLink = externalLink,
            actionButton = post.actionButton,
            poll = post.poll,
            imageLink = post.imageLink,
            state = post.state,
            like = Action {
                // Each action captures the post from this build. A rebuilt Data replaces the
                // actions with ones bound to the updated post.
                with(model) { toggleLike(post) }
            },
            bookmark = Action {
                with(model) { toggleBookmark(post) }
            },
            resolveShareLink = ActionWithResult {
                with(model) { resolveShareLink(post) }
            },
            prepareAttachment = ActionWithResult {
                // The attachment captured here may be null, in which case the companion helper
                // does nothing.
                onPrepareAttachmentAction(model, attachment, this)
            },
            downloadAttachment = Action {
                onDownloadAttachmentAction(model, attachment, this)
            },
            vote = Action1 { question ->
                if (post.poll != null) {
                    // The surrounding check means a vote on a post without a poll never reaches
                    // the view model.
                    with(model) { vote(post, question) }
                }
            },
            report = Action1 { reason ->
                onReportAction(model, post, this, reason)
            },
            blockAuthor = Action {
                with(model) { blockAuthor(post) }
            },
            unpublish = Action {
                with(model) { unpublish(post.id) }
            },
            loadPostOptions = ActionWithResult {
                with(model) { loadPostOptions(post) }
            },
            togglePin = ActionWithResult1 { pin ->
                onTogglePinAction(model, post, this, pin)
            },
            toggleNotifications = ActionWithResult {
                with(model) { blockNotifications(post.id) }
            },
            toggleComments = Action {
                with(model) { toggleComments(post.id) }
            },
        ).also {
            // Set after construction because the action needs the data itself.
            it.delete = Action {
                onDeleteAction(model, post, it, this)
            }
        }
    }

    /**
     * Marked as worker-thread because the first buildData call, which normalizes and annotates
     * text, runs on the calling thread.
     */
    @WorkerThread
    fun create(
        post: Post,
        viewModelScope: CoroutineScope,
        inGroupFeed: Boolean = false
    ): FeedItem {
        // Each item gets its own refreshed-post and refresh flows. With no replay or buffer, events
        // emitted while nothing collects are dropped.
        val refreshedPosts = MutableSharedFlow<Post>()
        // The same onRefresh flow goes to both the view model and the returned FeedItem, which
        // lets refresh requests from the item reach its model.
        val onRefresh = MutableSharedFlow<Unit>()
        val model = FeedItemViewModel(
            application = application,
            postsRepository = postsRepository,
            friendRequestsRepository = friendRequestsRepository,
            viewModelScope = viewModelScope,
            refreshedPosts = refreshedPosts,
            onRefresh = onRefresh,
            pubNubClient = pubNubClient,
            observeAccountGroups = observeAccountGroups,
            observeAccount = observeAccount,
        )

        // stateIn with Lazily starts collecting postUpdates on the first subscriber and keeps
        // collecting until viewModelScope ends. Until the first update arrives, subscribers see
        // the data built from the original post.
        val data = model.postUpdates(post.id)
            .map {
                withContext(Dispatchers.Default) {
                    buildData(it, inGroupFeed = inGroupFeed, model = model)
                }
            }
            .onEach {
                // The log uses the id of the post passed to create, which is the same id the
                // updates are filtered by.
                Timber.d("Refreshed post: ${post.id}")
            }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Lazily,
                initialValue = buildData(post, inGroupFeed, model),
            )

        // The item id is fixed from the original post, while updates carries the changing data.
        return FeedItem(
            id = post.id,
            updates = data,
            onRefresh = onRefresh,
        )
    }

    companion object {
        /**
         * Does nothing for a null attachment; otherwise the view model prepares the attachment
         * with the action as receiver.
         */
        @JvmStatic
        fun onPrepareAttachmentAction(model: FeedItemViewModel, attachment: PostAttachment?, action: ActionWithResult<String>) {
            if (attachment != null) {
                with(model) { action.prepareAttachment(attachment) }
            }
        }

        /**
         * Same null rule as prepareAttachment, but for downloading.
         */
        @JvmStatic
        fun onDownloadAttachmentAction(model: FeedItemViewModel, attachment: PostAttachment?, action: Action) {
            if (attachment != null) {
                with(model) { action.downloadAttachment(attachment) }
            }
        }

        /**
         * Only the post id and the chosen reason are passed on to the view model.
         */
        @JvmStatic
        fun onReportAction(model: FeedItemViewModel, post: Post, action: Action1<String>, reason: String) {
            with(model) { action.report(post.id, reason) }
        }

        /**
         * The pin may be null. The pair returned through the action holds a Boolean and the
         * resulting pin, which may also be null.
         */
        @JvmStatic
        fun onTogglePinAction(model: FeedItemViewModel, post: Post, action: ActionWithResult1<FeedItem.Pin, Pair<Boolean, FeedItem.Pin?>>, pin: FeedItem.Pin?) {
            with(model) { action.togglePin(post, pin) }
        }

        /**
         * Receives the Data object itself, which is why the delete action is attached only after
         * that object is built.
         */
        @JvmStatic
        fun onDeleteAction(model: FeedItemViewModel, post: Post, data: FeedItem.Data, action: Action) {
            with(model) { action.deletePost(post.id, data) }
        }
    }
}
