/*
 * Models one post card in a feed. Each card has an id, a StateFlow that may hold a Data snapshot,
 * and a shared flow that Refresh emits into. Keys derived from the id tag parts of the card for
 * semantics. A collapsed flag lives in Compose state and is not part of equality. Data carries the
 * display fields and Action callbacks. Its composables watch the prepareAttachment and
 * resolveShareLink side effects and start Android chooser intents once they are Done. Option, Pin
 * and ShareLink describe the menu choices, the pin durations and the share payload.
 */
package uk.co.valroro.feature.post.ui.feed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.textclassifier.TextLinks
import android.widget.Toast

import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow

import timber.log.Timber

import uk.co.valroro.compose.runtime.Action
import uk.co.valroro.compose.runtime.Action1
import uk.co.valroro.compose.runtime.ActionWithResult
import uk.co.valroro.compose.runtime.ActionWithResult1
import uk.co.valroro.compose.runtime.ImmutableList
import uk.co.valroro.compose.runtime.SideEffect
import uk.co.valroro.compose.runtime.collectState
import uk.co.valroro.compose.semantics.testTagsAsResourceIdSemantics
import uk.co.valroro.feature.button.domain.ActionButton
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.image.domain.Ratio
import uk.co.valroro.feature.link.domain.ExternalLink
import uk.co.valroro.feature.paywall.domain.SubscriptionPlan
import uk.co.valroro.feature.poll.domain.Poll
import uk.co.valroro.feature.poll.domain.Question
import uk.co.valroro.feature.post.domain.ImageLink
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.domain.PostAttachment
import uk.co.valroro.feature.post.domain.PostMedia
import uk.co.valroro.lib.design.badge.Badge
import uk.co.valroro.lib.resources.R as AppResources

/**
 * As a data class, equality and hashCode cover only id, updates and onRefresh, so the keys and the
 * collapsed state in the body never affect comparison.
 */
@Stable
data class FeedItem(
    val id: String,
    val updates: StateFlow<Data?>,
    private val onRefresh: MutableSharedFlow<Unit>,
) {
    /**
     * Each key is a fixed prefix joined to id, so id "42" gives "processing_42" and "like_42".
     * Keys differ between items only as far as their ids differ.
     */
    val processingKey = "processing_$id"
    val moreOptionMenuKey = "more_option_menu_$id"
    val pollQuestionsKey = "poll_questions_$id"
    val pollResultsKey = "poll_results_$id"
    val changeVoteKey = "change_vote_$id"
    val showVoteResultsKey = "show_vote_results_$id"
    val returnToPollKey = "return_to_poll_$id"
    val downloadKey = "download_$id"
    val attachmentKey = "attachment_$id"
    val ribbonTopKey = "ribbon_top_$id"
    val ribbonBottomKey = "ribbon_bottom_$id"
    val likeKey = "like_$id"
    val bookmarkKey = "bookmark_$id"
    val shareKey = "share_$id"
    val commentKey = "comment_$id"
    val titleKey = "title_$id"
    val subtitleKey = "subtitle_$id"
    val showMoreKey = "show_more_$id"
    val contentKey = "content_$id"
    val carouselKey = "carousel_$id"
    val carouselIndicatorKey = "carousel_indicator_$id"

    // The poll card's semantics: each tags its part with the matching key above, exposed as a
    // resource id.
    fun pollOptionsSemantics(): SemanticsPropertyReceiver.() -> Unit = tagged(pollQuestionsKey)
    fun pollResultsSemantics(): SemanticsPropertyReceiver.() -> Unit = tagged(pollResultsKey)
    fun pollChangeVoteSemantics(): SemanticsPropertyReceiver.() -> Unit = tagged(changeVoteKey)
    fun pollSeeResultsSemantics(): SemanticsPropertyReceiver.() -> Unit = tagged(showVoteResultsKey)
    fun pollVoteSemantics(): SemanticsPropertyReceiver.() -> Unit = tagged(returnToPollKey)

    /**
     * Each call builds a new lambda for a semantics modifier to apply. The lambda sets testTag
     * first, then calls testTagsAsResourceIdSemantics on the same receiver.
     */
    private fun tagged(key: String): SemanticsPropertyReceiver.() -> Unit = {
        testTag = key
        testTagsAsResourceIdSemantics()
    }

    /**
     * Starts true, so an item counts as collapsed until something calls toggleCollapsed. Being outside
     * the constructor, it is ignored by equals.
     */
    private val collapsedState = mutableStateOf(true)
    /**
     * Kept private, so outside code can only flip the flag through toggleCollapsed.
     */
    private fun setCollapsed(value: Boolean) {
        collapsedState.value = value
    }

    /**
     * Reading this inside composition subscribes to collapsedState, so a later toggle recomposes
     * the readers.
     */
    val isCollapsed get() = collapsedState.value

    /**
     * Flips whatever is current, so the first call moves the default true to false and a second
     * call restores it.
     */
    fun toggleCollapsed() {
        setCollapsed(!collapsedState.value)
    }

    @Composable
    fun Refresh() {
        // Keyed on Unit, the effect runs once each time Refresh enters composition and not on
        // recomposition. It is cancelled if Refresh leaves composition while emit is still
        // suspended.
        LaunchedEffect(Unit) {
            onRefresh.emit(Unit)
        }
    }

    @Immutable
    data class Author(
        val id: String,
        val avatar: Image?,
        val verified: Boolean,
    )

    // region Data
    @Immutable
    data class Data(
        val itemId: String,
        val publishedAt: Long,
        val scheduledAtLabel: String?,
        val title: String,
        val groupKey: String? = null,
        val groupName: String,
        val contentBuilder: AnnotatedStringProcessor? = null,
        val subtitleBuilder: AnnotatedStringProcessor,
        val links: TextLinks? = null,
        val author: Author,
        val badges: ImmutableList<Badge>,
        val mediaRatio: Ratio,
        val mediaItems: ImmutableList<PostMedia>,
        val requiredPlans: ImmutableList<SubscriptionPlan>,
        val likesCount: Long,
        val liked: Boolean,
        val likeable: Boolean,
        val shareable: Boolean,
        val commentable: Boolean,
        val bookmarked: Boolean,
        val pinned: Boolean,
        val isLoading: Boolean,
        val attachment: PostAttachment? = null,
        val externalLink: ExternalLink? = null,
        val actionButton: ActionButton? = null,
        val poll: Poll? = null,
        val imageLink: ImageLink? = null,
        val state: Post.State,
        val like: Action,
        val bookmark: Action,
        val resolveShareLink: ActionWithResult<ShareLink>,
        val prepareAttachment: ActionWithResult<String>,
        val downloadAttachment: Action,
        val vote: Action1<Question>,
        val report: Action1<String>,
        val blockAuthor: Action,
        val toggleNotifications: ActionWithResult<Boolean>,
        val loadPostOptions: ActionWithResult<ImmutableList<Option>>,
        val togglePin: ActionWithResult1<Pin, Pair<Boolean, Pin?>>,
        val toggleComments: Action,
        val unpublish: Action,
    ) {
        // Recomputed on every read. Non-image media are dropped, and so are images whose
        // findTallestVersion gives null or whose url is null. For example, [image, video, image
        // with no version] yields one URL.
        val imageUrls: List<String>
            get() = mediaItems.filterIsInstance<PostMedia.Image>().mapNotNull { it.image.findTallestVersion()?.url }

        // Joins id and publish time, so itemId "7" published at 1000 gives "7-1000". The same item
        // with a new publishedAt gets a new key.
        val uniqueKey = "$itemId-$publishedAt"

        // Declared in the body, so it is not compared and copy() gives the new instance the no-op
        // default again. Callers must set it on each copy.
        var delete: Action = Action { }

        // Separate from the isLoading constructor field. It is not compared, and copy() resets it
        // to false.
        private val loadingState: MutableState<Boolean> = mutableStateOf(false)
        fun setLoadingState(value: Boolean) {
            loadingState.value = value
        }

        fun isLoadingFlag(): Boolean {
            return loadingState.value
        }

        // Nothing happens until the prepareAttachment state becomes SideEffect.Done. Without a
        // current Activity or an attachment, the function returns before launching any effect.
        @Composable
        fun OpenAttachment() {
            val openAttachment = prepareAttachment.collectState().value
            if (openAttachment is SideEffect.Done) {
                val url = openAttachment.value
                val context = LocalActivity.current ?: return
                val attachment = attachment ?: return
                // Keyed on the url, so recomposition with the same url does not reopen the
                // chooser, but a new url does.
                LaunchedEffect(url) {
                    val intent = Intent(Intent.ACTION_VIEW).also {
                        // The attachment's mimetype lets the chooser offer only apps that handle
                        // that type.
                        it.setDataAndType(Uri.parse(url), attachment.mimetype)
                        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    // Having no app that can handle the intent is logged and shown as a long toast
                    // instead of crashing.
                    try {
                        context.startActivity(
                            Intent.createChooser(
                                intent,
                                context.getString(AppResources.string.open_attachment_chooser_title),
                            ),
                        )
                    } catch (ex: ActivityNotFoundException) {
                        val errorMessage = context.getString(AppResources.string.open_attachment_error)
                        Timber.e(ex, errorMessage)
                        Toast.makeText(
                            context,
                            errorMessage,
                            Toast.LENGTH_LONG,
                        ).show()
                    }
                }
            }
        }

        @Composable
        fun RenderShareLink() {
            // The shared link is acted on only once resolveShareLink reports Done; earlier states
            // render nothing.
            val shareNewsLink = resolveShareLink.collectState().value
            if (shareNewsLink is SideEffect.Done) {
                // Share keys its effect on the ShareLink value, so an equal value arriving again
                // does not resend.
                shareNewsLink.value.Share()
            }
        }
    }
    // endregion

    sealed interface Option {
        /**
         * The label names the action that would change the current setting: commentable true shows
         * the disable-comments text.
         */
        data class ToggleComments(val commentable: Boolean) : Option {
            @Composable
            fun label() = if (commentable) {
                stringResource(AppResources.string.post_option_disable_comments)
            } else {
                stringResource(AppResources.string.post_option_enable_comments)
            }
        }

        /**
         * Inverted the same way: blocked true offers to enable notifications.
         */
        data class ToggleNotifications(val blocked: Boolean) : Option {
            @Composable
            fun label() = if (blocked) {
                stringResource(AppResources.string.post_option_enable_notifications)
            } else {
                stringResource(AppResources.string.post_option_disable_notifications)
            }
        }

        /**
         * pinned true offers unpin, false offers pin.
         */
        data class TogglePin(val pinned: Boolean) : Option {
            @Composable
            fun label() = if (pinned) {
                stringResource(AppResources.string.post_option_unpin)
            } else {
                stringResource(AppResources.string.post_option_pin)
            }
        }

        data object Edit : Option

        data object Delete : Option

        data object Unpublish : Option

        data object Report : Option
    }

    // region Pin
    @Stable
    data class Pin(val title: String, val days: Int) {

        /**
         * The context is read from composition, so labels follow the current locale.
         */
        @Composable
        fun formatLabel(groupName: String): String {
            val context = LocalContext.current
            // The DAYS_FOREVER duration gets its own label, with only the group name inserted.
            return if (days == DAYS_FOREVER) {
                context.getString(AppResources.string.pin_label_forever, groupName)
            } else {
                val resources = context.resources
                // days serves as both the plural quantity and the format argument. For days 3, the
                // "3"-form plural text is inserted after groupName.
                val daysText = resources.getQuantityString(AppResources.plurals.pin_duration_days, days, days)
                context.getString(AppResources.string.pin_label_duration, groupName, daysText)
            }
        }

        companion object {
            // Duration used for a pin without an end
            const val DAYS_FOREVER = 37200

            /**
             * Titles come from resources on each call, so the list reflects the current locale and
             * is rebuilt every time.
             */
            @Composable
            fun getDefaultPins(): List<Pin> {
                val resources = LocalContext.current.resources
                // The first two entries are titled by plural hours (24 and 48) but carry days 1
                // and 2. Entries 3 to 7 use day plurals matching their days. The last entry uses
                // DAYS_FOREVER.
                return listOf(
                    Pin(resources.getQuantityString(AppResources.plurals.pin_duration_hours, 24, 24), 1),
                    Pin(resources.getQuantityString(AppResources.plurals.pin_duration_hours, 48, 48), 2),
                    Pin(resources.getQuantityString(AppResources.plurals.pin_duration_days, 3, 3), 3),
                    Pin(resources.getQuantityString(AppResources.plurals.pin_duration_days, 4, 4), 4),
                    Pin(resources.getQuantityString(AppResources.plurals.pin_duration_days, 5, 5), 5),
                    Pin(resources.getQuantityString(AppResources.plurals.pin_duration_days, 6, 6), 6),
                    Pin(resources.getQuantityString(AppResources.plurals.pin_duration_days, 7, 7), 7),
                    Pin(title = resources.getString(AppResources.string.pin_duration_forever), days = DAYS_FOREVER,),
                )
            }
        }
    }
    // endregion

    // region ShareLink
    @Immutable
    data class ShareLink(
        val link: String,
        val title: String? = null,
        val content: String? = null,
    ) {
        /**
         * Does nothing outside an Activity.
         */
        @Composable
        fun Share() {
            val context: Activity = LocalActivity.current ?: return
            // Keyed on this ShareLink value, so the chooser opens once per distinct link, title
            // and content combination.
            LaunchedEffect(this) {
                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TITLE, title)
                    // The title goes into both the title and subject extras, so receivers that
                    // read either one get it. A null title is put as a null extra.
                    putExtra(Intent.EXTRA_SUBJECT, title)
                    // With content "Hi" and link "u", the text is "Hi - u". With null content, it
                    // is just "u".
                    putExtra(Intent.EXTRA_TEXT, if (content != null) "$content - $link" else link)
                }
                context.startActivity(Intent.createChooser(sendIntent, context.getString(AppResources.string.share_chooser_title)))
            }
        }
    }
    // endregion
}
