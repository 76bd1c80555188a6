/*
 * Drives an autocomplete popup for '@' mentions and '#' hashtags in an editable text field,
 * following the lifecycle it observes. On create it builds one list that stacks a hashtag adapter
 * above a user adapter; on resume it subscribes to completion tokens from the field; on pause or
 * destroy it cancels the animation and drops every subscription. Tokens pass a replacement guard,
 * an optional external filter and a debounce, then split by prefix into a user search and a
 * configuration-gated hashtag search whose results slide the container up. Prefix changes, empty
 * text and caret moves slide it down, and picking a row writes a styled span back under the guard.
 */
package uk.co.valroro.feature.mention.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.widget.textChangeEvents
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.hashtag.domain.HashtagFilter
import uk.co.valroro.feature.hashtag.domain.HashtagItem
import uk.co.valroro.feature.hashtag.domain.SearchHashtags
import uk.co.valroro.feature.mention.R
import uk.co.valroro.feature.message.domain.SearchMentionUser
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.connectivity.Network
import uk.co.valroro.lib.recyclerview.dividerItemDecoration
import uk.co.valroro.theme.ThemeDrawables
import uk.co.valroro.ui.Snackbars
import uk.co.valroro.view.EditTextSelectable

/**
 * Acts only through onStateChanged, so it does nothing until registered as an observer of a
 * lifecycle; mentionParams defaults to identity and lets the caller adjust each user search before
 * it runs.
 */
class AtMentionWatcherImpl(
        private val container: View,
        private val editText: EditTextSelectable,
        private val searchMentionUser: SearchMentionUser,
        private val searchHashtags: SearchHashtags,
        private val getConfiguration: GetConfiguration,
        private val network: Network,
        private val mentionParams: (SearchMentionUser.Params) -> SearchMentionUser.Params = { it },
) : AtMentionWatcher, LifecycleEventObserver {

    // Cleared rather than disposed on pause, so the same container can take new subscriptions on
    // the next resume.
    private val disposables = CompositeDisposable()
    // Assigned on ON_CREATE; results only arrive after ON_RESUME, so they depend on create being
    // dispatched first.
    private lateinit var mentionHashtagsAdapter: MentionHashtagsAdapter
    private lateinit var mentionUsersAdapter: MentionUsersAdapter

    private val snackbars = Snackbars(editText)
    // Holds the slide in progress so a later show, hide or pause can cancel it before starting
    // another.
    private var visibilityAnimator: ViewPropertyAnimator? = null
    // True only between the start and end of a slide-down, letting showMentions tell a departing
    // view from a resting one.
    private var isHiding = false
    private var onSelectedCallback: ((String) -> Unit)? = null
    private var tokenFilter: ((AutoCompletionToken) -> Boolean)? = null

    // Set while the edit text content is being changed programmatically, so that completion tokens are ignored
    private var isReplacing: AtomicBoolean = AtomicBoolean(false)

    private companion object {
        private const val DEBOUNCE_MILLIS = 250L
        private const val ANIMATION_DURATION_MILLIS = 300L
        // A mention query of 26 characters is searched; one of 27 is dropped before any search.
        private const val MAX_QUERY_LENGTH = 26
        // Resting translation; the hidden position is this plus the mentions height.
        private const val HIDDEN_OFFSET = 0f
        private const val NEWLINE_CHAR = '\n'
        private const val SPACE_CHAR = ' '
        // How long the replacement guard stays set after new text is written.
        private const val REPLACE_DELAY_MILLIS = 100L
    }

    // Derived from a token's prefix character by the mentionType extension below.
    enum class MentionType {
        HASHTAGS,
        MENTIONS
    }

    override fun setOnSelected(onSelected: (String) -> Unit) {
        onSelectedCallback = onSelected
    }

    override fun setTokenFilter(filter: ((AutoCompletionToken) -> Boolean)?) {
        tokenFilter = filter
    }

    // ON_DESTROY repeats the pause cleanup; clearing an already empty container is harmless.
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> setupRecyclerView()
            Lifecycle.Event.ON_RESUME -> startWatching()
            Lifecycle.Event.ON_PAUSE -> stopWatching()
            Lifecycle.Event.ON_DESTROY -> stopWatching()
            else -> Unit
        }
    }

    private fun startWatching() {
        // Only '@' and '#' are requested, which are the two prefixes mentionType accepts.
        val tokens = editText.observeCompletionTokens(charArrayOf('@', '#'))
            .observeOn(AndroidSchedulers.mainThread())
        // Filtering comes before the debounce, so a token dropped by the guard never resets the
        // 250 ms timer; this stream is shared by the mention and hashtag branches.
        val completionTokens = tokens
            .filter { !isReplacing.get() }
            .filter { token -> tokenFilter?.let { filter -> filter(token) } ?: true }
            .debounce(DEBOUNCE_MILLIS, TimeUnit.MILLISECONDS)

        // Hide events use the unguarded, undebounced tokens, so a prefix switch hides the view at
        // once while searches wait for the debounce.
        watchHideEvents(tokens)
        watchMentions(completionTokens)
        watchHashtags(completionTokens)
    }

    // Queries containing a space or newline are skipped, so a hashtag ends at the first space;
    // switchMapSingle drops any earlier search still in flight when a newer query arrives.
    private fun watchHashtags(completionTokens: Observable<AutoCompletionToken>) {
        val hashtagResults = completionTokens
            .filter { token -> token.mentionType == MentionType.HASHTAGS }
            .map { token -> token.filter.toString() }
            .filter { query -> !query.contains(SPACE_CHAR) && !query.contains(NEWLINE_CHAR) }
            .distinctUntilChanged()
            .doOnNext { Timber.d("Querying hashtag by '$it'") }
            .switchMapSingle { query ->
                searchHashtags(HashtagFilter.TRENDING, query)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError { Timber.e(it, "Failed to find hash tags") }
                    .doOnError { showNetworkError() }
                    .onErrorResumeNext { Single.just(emptyList()) }
            }

        // Hashtag suggestions are only delivered while the configuration enables hashtags
        disposables += getConfiguration()
            .map { it.isHashtagsAllowed }
            .switchMap { areHashtagsEnabled ->
                if (areHashtagsEnabled) hashtagResults else Observable.empty()
            }
            .subscribeBy(
                onNext = ::showHashtagResults,
                onError = {
                    Timber.e(it, "watchMention(${MentionType.HASHTAGS})")
                }
            )
    }

    // Spaces are allowed in mention queries but newlines are not; a failed search shows the
    // offline error if needed and yields an empty list, which hides the view instead of ending the
    // stream.
    private fun watchMentions(completionTokens: Observable<AutoCompletionToken>) {
        disposables += completionTokens
            .filter { token -> token.mentionType == MentionType.MENTIONS }
            .map { token -> token.filter.toString() }
            .filter { query -> query.length <= MAX_QUERY_LENGTH }
            .filter { query -> !query.contains(NEWLINE_CHAR) }
            .distinctUntilChanged()
            .doOnNext { Timber.d("Querying user by '$it'") }
            .switchMapSingle { query ->
                searchMentionUser.searchMentionableFriends(mentionParams(SearchMentionUser.Params(query)))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError { Timber.e(it, "Failed to find user mentions") }
                    .doOnError { showNetworkError() }
                    .onErrorResumeNext { Single.just(emptyList()) }
            }
            .subscribeBy(
                onNext = ::showUserResults,
                onError = {
                    Timber.e(it, "watchMention(${MentionType.MENTIONS})")
                }
            )
    }

    // distinctUntilChanged emits the first prefix seen and then only switches, e.g. typing '@a'
    // then '#b' hides once at '#'; an emptied field also hides.
    private fun watchHideEvents(completionTokens: Observable<AutoCompletionToken>) {
        disposables += completionTokens
            .map { token -> token.prefix }
            .distinctUntilChanged()
            .doOnNext { Timber.d("Prefix changed to '$it'. Hiding mentions view.") }
            .map { Unit }
            .mergeWith(
                editText.textChangeEvents()
                    .filter { it.text.isEmpty() }
                    .doOnNext { Timber.d("Empty input. Hiding mentions view.") }
                    .map { Unit }
            )
            .doOnNext { isReplacing.set(true) }
            .subscribeBy(
                onNext = {
                    hide()
                    isReplacing.set(false)
                },
                onError = {
                    Timber.e(it, "watchHideEvents()")
                }
            )
    }

    private fun stopWatching() {
        visibilityAnimator?.cancel()
        // Cancelling first stops a running slide from changing visibility after the subscriptions
        // are gone.
        disposables.clear()
    }

    /**
     * Returns early if already visible and not sliding down, so a new result does not restart the
     * slide-in, while one that arrives during the slide-down shows the view again. The view
     * starts one mentions height below its resting offset and slides up, e.g. a 200 px height
     * animates translationY from 200 to 0.
     */
    private fun showMentions() {
        if (container.isVisible && !isHiding) return

        // Clearing this before cancelling turns an interrupted slide-down into a slide-up from the
        // current frame setup.
        isHiding = false
        container.visibility = View.VISIBLE
        container.translationY = HIDDEN_OFFSET + getMentionsHeight()
        visibilityAnimator?.cancel()
        visibilityAnimator = container.animate()
            .translationY(HIDDEN_OFFSET)
            .setDuration(ANIMATION_DURATION_MILLIS)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    container.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    container.visibility = View.VISIBLE
                }
            })
            .apply { start() }
    }

    // Shown only when the device is offline and no snackbar is already up, so repeated failed
    // searches do not stack messages.
    private fun showNetworkError() {
        if (!network.isConnected()) {
            if (!snackbars.isShown) {
                snackbars.showLastError()
            }
        }
    }

    // Does nothing while the view is already gone; otherwise slides down by one mentions height
    // and only at the end switches to GONE and clears isHiding.
    private fun hideAnimated() {
        if (container.isVisible) {
            visibilityAnimator?.cancel()
            isHiding = true
            visibilityAnimator = container.animate()
                .translationY(HIDDEN_OFFSET + getMentionsHeight())
                .setDuration(ANIMATION_DURATION_MILLIS)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        container.visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        isHiding = false
                        container.visibility = View.GONE
                    }
                })
                .apply { start() }
        }
    }

    override fun hide() = hideAnimated()

    // Pixel offset of the dimension as a float, e.g. a 200 px dimension gives 200f, used for both
    // hidden positions.
    private fun getMentionsHeight(): Float =
            container.resources.getDimensionPixelOffset(R.dimen.mentions_view_height).toFloat()

    // Raises the guard before writing and lowers it 100 ms later on the edit text's message queue,
    // so tokens produced by the inserted text are not treated as new input.
    private fun replaceMentionText(builder: SpannableStringBuilder) {
        isReplacing.set(true)
        editText.replaceText(builder)
        editText.postDelayed({ isReplacing.set(false) }, REPLACE_DELAY_MILLIS)
    }

    // Any prefix other than '@' or '#' throws inside the stream operator, which ends that
    // subscription and reaches its onError log.
    private val AutoCompletionToken.mentionType: MentionType
        get() = when (prefix) {
            '@' -> MentionType.MENTIONS
            '#' -> MentionType.HASHTAGS
            else -> throw UnsupportedOperationException("Unsupported handle=$prefix")
        }

    private fun setupRecyclerView() {
        mentionHashtagsAdapter = MentionHashtagsAdapter { insertHashtag(it) }
        mentionUsersAdapter = MentionUsersAdapter(ThemeDrawables(container.context).postFamily) { insertMention(it) }

        // The concat order places hashtag rows above user rows; the divider skips the last row.
        with(container.findViewById<RecyclerView>(R.id.mentions_recycler_view)) {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                context.dividerItemDecoration {
                    color = ThemeColor.POST_DETAIL.colorInt(context)
                    excludeLastItem()
                }
            )
            adapter = ConcatAdapter(
                listOf(
                    mentionHashtagsAdapter,
                    mentionUsersAdapter
                )
            )
        }

        // Any caret move hides the suggestions.
        editText.setOnSelectionChanged { hide() }
    }

    // Each result type empties the other adapter, so only one kind of suggestion is listed at a
    // time; an empty result hides the view.
    private fun showUserResults(users: List<Friend>) {
        if (users.isEmpty()) {
            hide()
        } else {
            mentionUsersAdapter.submitList(users)
            mentionHashtagsAdapter.submitList(emptyList())
            showMentions()
        }
    }

    private fun showHashtagResults(hashtags: List<HashtagItem>) {
        if (hashtags.isEmpty()) {
            hide()
        } else {
            mentionUsersAdapter.submitList(emptyList())
            mentionHashtagsAdapter.submitList(hashtags)
            showMentions()
        }
    }

    // The builder starts empty, so every span covers the whole name from 0; INCLUSIVE_EXCLUSIVE
    // spans do not extend to text typed after the end. The name is inserted as given, with no
    // prefix added.
    private fun insertHashtag(hashTag: HashtagItem) {
        val builder = SpannableStringBuilder()
        val boldSpan = StyleSpan(Typeface.BOLD)
        val boldSpanStart = builder.length
        val highlight = Highlight.HashTag(0, 0, hashTag.name)
        val colorSpan = ForegroundColorSpan(ThemeColor.POST_TEXT.colorInt(container.context))
        val colorSpanStart = builder.length
        val currentSpan = HighlightClickableSpan(highlight)
        val currentSpanStart = builder.length
        builder.append(hashTag.name)
        builder.setSpan(currentSpan, currentSpanStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.setSpan(colorSpan, colorSpanStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.setSpan(boldSpan, boldSpanStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        replaceMentionText(builder)
        hide()
    }

    // Builds '@' plus the username, e.g. 'sam' becomes '@sam' with all three spans over 0..4, then
    // reports the user's id to the selection callback before hiding.
    private fun insertMention(user: Friend) {
        val builder = SpannableStringBuilder()
        val boldSpan = StyleSpan(Typeface.BOLD)
        val boldSpanStart = builder.length
        val highlight = Highlight.Mention(0, 0, user.username, user.id)
        val colorSpan = ForegroundColorSpan(ThemeColor.POST_TEXT.colorInt(container.context))
        val colorSpanStart = builder.length
        val currentSpan = HighlightClickableSpan(highlight)
        val currentSpanStart = builder.length
        builder.append("@" + user.username)
        builder.setSpan(currentSpan, currentSpanStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.setSpan(colorSpan, colorSpanStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.setSpan(boldSpan, boldSpanStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        replaceMentionText(builder)
        onSelectedCallback?.invoke(user.id)
        hide()
    }

}
