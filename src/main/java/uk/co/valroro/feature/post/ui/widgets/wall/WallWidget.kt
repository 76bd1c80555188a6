/*
 * Renders one feed post as an Android view whose content comes from a WallWidgetVM. bind registers
 * one stored Observer per LiveData stream: author, text, social state, poll, components, post, and
 * the menu, share and attachment events. unsubscribe removes those same observers and releases the
 * view model. Each observer passes through a static companion function to a private setter that
 * updates the inflated WidgetWallBinding views. Taps go the other way: some call view-model
 * methods such as like, bookmark, share, vote or load menu, and the rest invoke the nullable
 * callback properties the host sets. Handlers that need data read it through vm?, so before bind
 * or after unsubscribe they do nothing.
 */
package uk.co.valroro.feature.post.ui.widgets.wall

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.Toast
import android.widget.ViewAnimator

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.core.view.doOnNextLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

import java.time.ZonedDateTime
import java.util.UUID

import kotlin.jvm.JvmOverloads
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

import timber.log.Timber

import top.defaults.drawabletoolbox.DrawableBuilder

import uk.co.valroro.feature.attachment.ui.AttachmentCardStyles
import uk.co.valroro.feature.attachment.ui.LocalizeMimeType
import uk.co.valroro.feature.button.domain.ActionButton
import uk.co.valroro.feature.link.domain.ExternalLink
import uk.co.valroro.feature.mention.ui.Highlight
import uk.co.valroro.feature.mention.ui.HighlightClickableSpan
import uk.co.valroro.feature.paywall.domain.SubscriptionPlan
import uk.co.valroro.feature.paywall.ui.loadIconInto
import uk.co.valroro.feature.paywall.ui.ribbonText
import uk.co.valroro.feature.post.R
import uk.co.valroro.feature.post.databinding.WidgetWallBinding
import uk.co.valroro.feature.post.domain.PollDisplayState
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.domain.PostAttachment
import uk.co.valroro.feature.post.domain.PostMedia
import uk.co.valroro.feature.post.ui.addpost.formatScheduleTime
import uk.co.valroro.feature.post.ui.common.Widget
import uk.co.valroro.feature.post.ui.widgets.poll.PollItemViewData
import uk.co.valroro.feature.post.ui.widgets.poll.PollWidgetStatus
import uk.co.valroro.feature.post.ui.widgets.poll.PollWidgetUiData
import uk.co.valroro.feature.post.ui.widgets.social.SocialState
import uk.co.valroro.feature.preview.domain.LinkPreview
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.helpers.LargeNumbersFormatter
import uk.co.valroro.lib.color.colorWithAlpha
import uk.co.valroro.lib.design.badge.Badge as DesignBadge
import uk.co.valroro.lib.design.badge.setBadges
import uk.co.valroro.lib.design.member.MemberAvatarExt
import uk.co.valroro.lib.design.popup.ThemedPopupMenu
import uk.co.valroro.lib.recyclerview.onAdapterChanged
import uk.co.valroro.lib.resources.R as AppResources
import uk.co.valroro.lib.view.ViewExt
import uk.co.valroro.theme.ThemeDrawables

/**
 * The secondary constructors generated by JvmOverloads let the view be created from code with just
 * a Context, or inflated from XML with attributes.
 */
class WallWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Widget<WallWidgetVM> {

    /**
     * Set by bind and cleared by unsubscribe, so every handler that reaches it through ?. becomes
     * a no-op once the widget is unbound.
     */
    override var vm: WallWidgetVM? = null
    /**
     * Read once by initImageList during init and handed to the image pager's inner RecyclerView.
     */
    var imageViewPool: RecyclerView.RecycledViewPool? = null
    /**
     * Host-supplied callbacks. Each is called with ?.invoke, so leaving one null silently drops
     * that interaction instead of failing.
     */
    var openImageLink: ((imageUrl: String, openInExternal: Boolean) -> Unit)? = null
    var openPaywall: ((post: Post) -> Unit)? = null
    var onActionButtonClicked: ((postId: String, actionButton: ActionButton) -> Unit)? = null
    var onMediaClicked: ((post: Post, postMedia: PostMedia) -> Unit)? = null
    var onAvatarClicked: ((userId: String) -> Unit)? = null
    var onShowPostDetails: ((postId: String) -> Unit)? = null
    var onGroupNameClicked: ((groupId: String) -> Unit)? = null
    var onHashTagClicked: ((hashtag: String) -> Unit)? = null
    var onLikeLongClicked: ((postId: String, likesCount: Long) -> Unit)? = null
    var onCommentClicked: ((postId: String) -> Unit)? = null
    var onMentionClicked: ((friendUserId: String) -> Unit)? = null
    var onEditPost: ((post: Post, location: IntArray) -> Unit)? = null
    var onDotMenuItemSelected: ((vm: WallWidgetVM, item: ThemedPopupMenu.Item) -> Unit)? = null
    /**
     * Inflating with attachToParent set to true makes the layout this FrameLayout's child. It is
     * declared before init, so the init block can already use it.
     */
    private val binding = WidgetWallBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * This post colour family tints the buttons, arrows, dots indicator, download icon and poll
     * items.
     */
    private val colorFamily = ColorFamily.Post.fromContext(context)
    private var disposable: Disposable = Disposables.disposed()

    /**
     * The last post's attachments. The file card and the download button act only on the first
     * entry, so an empty list turns both taps into no-ops.
     */
    private var attachments: List<PostAttachment> = emptyList()
    /**
     * A tap on a poll option goes through onPollItemClicked to vm.voteOnPollItem. This class does
     * not track the vote locally.
     */
    private val pollAdapter = PollItemAdapter(colorFamily) { pollItemViewData ->
        onPollItemClicked(this, pollItemViewData)
    }
    /**
     * The setter re-applies the current text, which re-attaches the highlight spans. It then posts
     * updateParagraphLines so the truncation check runs after the new line cap has been laid out.
     */
    var showWholeParagraph: Boolean = false
        set(value) {
            field = value
            vm?.contentText?.value?.let { setParagraphText(it) }
            // Posting defers the check past the layout pass triggered by the change. Reading
            // lineCount synchronously would see the old layout.
            post { updateParagraphLines(value) }
        }

    /**
     * The observers are fields so unsubscribe can remove exactly the instances bind registered.
     * Lambdas created inside bind would have no reference left to remove.
     */
    private val paragraphObserver = Observer<CharSequence> { paragraph -> onPostTextChanged(this, paragraph) }
    private val socialStateObserver = Observer<SocialState?> { socialState -> onSocialStateChanged(this, socialState) }
    private val loadMoreMenuObserver = Observer<WallWidgetVM.OnLoadMoreMenu> { loadMenu -> onLoadMoreMenu(this, loadMenu) }
    private val shareObserver = Observer<WallWidgetVM.OnShare> { shareEvent -> onShare(this, shareEvent) }
    private val authorObserver = Observer<AuthorData> { authorData -> onAuthorDataChanged(this, authorData) }

    private val componentsObserver = Observer<List<FeedComponents>> { components -> onItemsChanged(this, components) }
    private val postObserver = Observer<Post> { post -> onPostChanged(this, post) }
    private val pollObserver = Observer<PollWidgetUiData?> { pollWidgetUiData -> onPollDataChanged(this, pollWidgetUiData) }

    private val pollNoticeObserver = Observer<Boolean> { onPollNotice(this, it) }

    private val openAttachmentObserver = Observer<WallWidgetVM.OnOpenAttachment> { event -> onOpenAttachment(this, event) }
    private var popupMenu: ThemedPopupMenu? = null
    private var pollUiData: PollWidgetUiData? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    private var lifecycleOwner: LifecycleOwner? = null
    init {
        // The widget gives itself a fixed id and fills its parent's width while wrapping its
        // height.
        id = R.id.q4
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        binding.authorAvatar.setOnClickListener { notifyAvatarClicked() }
        binding.postFanName.setOnClickListener { notifyAvatarClicked() }
        binding.statusitemGroupName.setOnClickListener { notifyGroupNameClicked() }
        binding.showMore.setOnClickListener { toggleParagraphOrOpenDetails() }
        binding.wallThreeDotsMenu.setOnClickListener { onMenuClicked() }
        binding.ribbonTop.transformRibbonTop()
        binding.ribbonBottom.transformRibbonBottom()
        binding.paragraph.movementMethod = LinkMovementMethod.getInstance()
        // The paragraph starts collapsed to five lines. Before the first layout lineCount is 0, so
        // showMore starts hidden.
        updateParagraphLines(false)
        initActionButtons()
        initAttachmentCard()
        initPollViews()
        initImageList()
    }

    /**
     * If the owner is already started, LiveData delivers each current value as soon as observe is
     * called, in this order. So postData (setActionButton, setLinkPreview) runs after
     * feedComponents (setComponentVisibility), and its visibility for wallButtonWidget wins on the
     * first delivery.
     */
    override fun bind(owner: LifecycleOwner, vm: WallWidgetVM) {
        this.vm = vm
        lifecycleOwner = owner
        vm.observeRefreshEvents()
        vm.loadMoreMenu.observe(owner, loadMoreMenuObserver)
        vm.shareEvent.observe(owner, shareObserver)
        vm.authorData.observe(owner, authorObserver)
        vm.contentText.observe(owner, paragraphObserver)
        vm.socialState.observe(owner, socialStateObserver)
        vm.pollData.observe(owner, pollObserver)
        vm.pollNotice.observe(owner, pollNoticeObserver)
        vm.openAttachmentEvent.observe(owner, openAttachmentObserver)
        vm.feedComponents.observe(owner, componentsObserver)
        vm.postData.observe(owner, postObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposable.dispose()
    }

    /**
     * Each stored observer is removed from the view model before it is disposed and vm is cleared.
     * The removals read vm, so nulling it first would skip them all.
     */
    override fun unsubscribe() {
        vm?.socialState?.removeObserver(socialStateObserver)
        vm?.feedComponents?.removeObserver(componentsObserver)
        vm?.postData?.removeObserver(postObserver)
        vm?.loadMoreMenu?.removeObserver(loadMoreMenuObserver)
        vm?.pollNotice?.removeObserver(pollNoticeObserver)
        vm?.pollData?.removeObserver(pollObserver)
        vm?.authorData?.removeObserver(authorObserver)
        vm?.contentText?.removeObserver(paragraphObserver)
        vm?.shareEvent?.removeObserver(shareObserver)
        vm?.openAttachmentEvent?.removeObserver(openAttachmentObserver)
        vm?.dispose()
        vm = null
        lifecycleOwner = null
    }

    /**
     * A tap on the results message either opens the paywall or toggles results, through
     * onPostOrPaywallAction. A tap on the question asks the view model to hide results.
     */
    private fun initPollViews() {
        binding.pollItems.adapter = pollAdapter
        binding.pollQuestion.background = getPollQuestionSolid()
        binding.resultsMessageSwitcher.setOnClickListener { onPostOrPaywallAction() }
        binding.pollQuestion.setOnClickListener { vm?.hidePollResults() }
    }

    /**
     * Both arrows get the same drawable. The cast relies on the pager's first child being its
     * internal RecyclerView, which is how ViewPager2 lays itself out.
     */
    private fun initImageList() {
        val arrowBackground = getArrowBackground()
        binding.contentImageContainerLeftArrow.background = arrowBackground
        binding.contentImageContainerRightArrow.background = arrowBackground
        binding.dotsIndicator.tintIndicator(colorFamily.tintColor, colorFamily.text)
        binding.imageHorizontalList.apply {
            (getChildAt(0) as RecyclerView).setRecycledViewPool(imageViewPool)
        }
    }

    /**
     * Bookmark, its progress overlay and share get a touch area expanded to at least 48dp. The
     * bookmark tint uses tintColor when checked and detailColor otherwise.
     */
    private fun initActionButtons() {
        binding.bookmarkProgressOverlay.applyMinTouchSize()
        binding.bookmarkButton.applyMinTouchSize()
        binding.sharePostButtonIcon.applyMinTouchSize()
        val themeDrawables = ThemeDrawables(context)
        binding.likeIcon.background = themeDrawables.familyFor(colorFamily).createStateDrawable()
        binding.bookmarkButton.buttonTintList = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked)),
            intArrayOf(colorFamily.tintColor, colorFamily.detailColor)
        )
        binding.commentButton.setOnClickListener { notifyCommentClicked() }
        binding.sharePostButtonIcon.setOnClickListener { onShareClicked() }
        binding.likePostButton.setOnClickListener { vm?.toggleLike() }
        // Returning true consumes the long press, so a long press on like does not also fire the
        // toggleLike click.
        binding.likePostButton.setOnLongClickListener {
            vm?.postData?.value?.let { post -> onLikeLongClicked?.invoke(post.id, post.likedCount) }
            true
        }
        binding.bookmarkButton.setOnClickListener { onBookmarkClicked() }
    }

    /**
     * The attachment card click opens the first attachment through the view model. The download
     * icon's touch area grows by 48dp converted to pixels; for example, density 2.75 gives 132 px.
     */
    private fun initAttachmentCard() {
        applyDownloadIconTint()
        binding.wallFileWidget.also {
            with(AttachmentCardStyles) { it.applyStyle() }
            it.setOnClickListener { onAttachmentClicked() }
        }
        binding.download.setOnClickListener { onDownloadClicked() }
        ViewExt.expandTouchArea(binding.download, (Density(context).density * 48).roundToInt())
    }

    /**
     * The disabled colour is tintColor at alpha 51 of 255, roughly 20%. The disabled state set
     * comes first because ColorStateList returns the colour of the first matching entry.
     */
    private fun applyDownloadIconTint() {
        val disabledTint = ColorStateList.valueOf(colorFamily.tintColor)
            .withAlpha(disabledTintAlpha.roundToInt())
            .defaultColor
        binding.download.imageTintList = ColorStateList(
            arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf(android.R.attr.state_enabled)),
            intArrayOf(disabledTint, colorFamily.tintColor)
        )
    }

    /**
     * Two stacked ovals. The outer one, colour 0 at 0.1 alpha, is inset only on its left and top,
     * so it shows as a thin crescent toward the bottom-right. The inner one, in the background
     * colour, is inset on all sides by the border; 2dp at density 3 gives 6 px.
     */
    private fun getArrowBackground(): Drawable {
        val borderSize = with(Density(context)) { 2.dp.roundToPx() }
        val outerCircle = DrawableBuilder().oval().solidColor(colorWithAlpha(0, 0.1f)).build()
        val innerCircle = DrawableBuilder().oval().solidColor(colorFamily.backgroundColor).build()
        return LayerDrawable(arrayOf(outerCircle, innerCircle)).also {
            it.setLayerInset(0, borderSize, borderSize, 0, 0)
            it.setLayerInset(1, borderSize, borderSize, borderSize, borderSize)
        }
    }

    /**
     * A rounded rectangle filled with the post tint, with a 2dp stroke width and a corner radius
     * of density times 4 pixels.
     */
    private fun getPollQuestionSolid(): Drawable {
        val density = Density(context)
        return DrawableBuilder().rectangle()
            .apply {
                strokeWidth(with(density) { 2.dp.roundToPx() })
                solidColor(ThemeColor.POST_TINT.colorInt(context))
                cornerRadius((density.density * 4).roundToInt())
            }
            .build()
    }

    /**
     * Collapsed text is capped at five lines with an end ellipsis. showMore appears only when
     * collapsed and the laid-out text is actually cut.
     */
    private fun updateParagraphLines(showWhole: Boolean) {
        if (showWhole) {
            binding.paragraph.maxLines = Integer.MAX_VALUE
            binding.paragraph.ellipsize = null
        } else {
            binding.paragraph.maxLines = 5
            binding.paragraph.ellipsize = TextUtils.TruncateAt.END
        }
        binding.showMore.visibility = if (showWhole || !isParagraphTruncated()) View.GONE else View.VISIBLE
    }

    private fun isParagraphTruncated(): Boolean {
        // This is true when the laid-out text exceeds the current cap or its last shown line is
        // ellipsized. Before any layout, lineCount is 0, so it is false.
        val lines = binding.paragraph.lineCount
        return lines > binding.paragraph.maxLines ||
            (lines > 0 && (binding.paragraph.layout?.getEllipsisCount(lines - 1) ?: 0) > 0)
    }

    /**
     * doOnNextLayout waits for a measured size because the scale depends on height. For example, a
     * height of 4 px gives scale 2. The view is rotated 135° about its bottom centre.
     */
    private fun View.transformRibbonTop() = doOnNextLayout { v ->
        v.apply {
            rotation = 135f
            val scale = height / 2f
            scaleX = scale
            scaleY = scale
            pivotX = width / 2f
            pivotY = height.toFloat()
        }
    }

    /**
     * This waits for layout as well, then halves the view's size. The pivot is at mid-height and
     * at twice the width along x.
     */
    private fun View.transformRibbonBottom() = doOnNextLayout { v ->
        v.apply {
            val scale = 0.5f
            this.scaleX = scale
            this.scaleY = scale
            pivotX = width / scale
            pivotY = height / 2f
        }
    }

    private fun View.applyMinTouchSize() {
        ViewExt.expandTouchArea(this, with(Density(context)) { 48.dp.roundToPx() })
    }

    /**
     * This maps an enum constant's ordinal straight to a child index, so the switcher's children
     * must be in the same order as the PollDisplayState constants. Reordering either one changes
     * which message shows.
     */
    private fun ViewAnimator.setDisplayedState(pollDisplayState: PollDisplayState) {
        displayedChild = pollDisplayState.ordinal
    }

    /**
     * Items are submitted in every case. pollSwitcher child 0 shows the option list and child 1
     * the hidden-results message; only SHOW_POLL_HIDDEN_STATUS selects child 1.
     */
    private fun applyPollStatus(pollWidgetUiData: PollWidgetUiData) = with(pollWidgetUiData) {
        pollAdapter.submitList(items)
        when (status) {
            PollWidgetStatus.SHOW_SELECTION -> {
                binding.pollSwitcher.displayedChild = 0
                binding.resultsMessageSwitcher.setDisplayedState(PollDisplayState.VOTE_FOR)
            }
            PollWidgetStatus.SHOW_RESULT -> {
                binding.pollSwitcher.displayedChild = 0
                binding.resultsMessageSwitcher.setDisplayedState(PollDisplayState.VOTED_RESULTS)
            }
            PollWidgetStatus.SHOW_RESULT_WITH_RETURN -> {
                binding.pollSwitcher.displayedChild = 0
                binding.resultsMessageSwitcher.setDisplayedState(PollDisplayState.CANT_SEE_RESULTS_UNTIL_VOTE)
            }
            PollWidgetStatus.SHOW_POLL_HIDDEN_STATUS -> {
                // With no formattedDate the hidden message text is set to null, which empties it.
                binding.pollHiddenMessage.text = formattedDate?.let {
                    context.getString(AppResources.string.s9, formattedDate)
                }
                binding.pollSwitcher.displayedChild = 1
                binding.resultsMessageSwitcher.setDisplayedState(PollDisplayState.VOTED_NO_RESULTS)
            }
            PollWidgetStatus.SHOW_POLL_CLOSED -> {
                binding.pollSwitcher.displayedChild = 0
                binding.resultsMessageSwitcher.setDisplayedState(PollDisplayState.FINISHED)
            }
        }
    }

    /**
     * Progress visibility is applied first, and a popup is built and shown only when menuItems is
     * non-null. onConsumed is called after handling in every case, including when neither field is
     * set.
     */
    private fun showLoadMoreMenu(loadMoreMenuData: WallWidgetVM.OnLoadMoreMenu) {
        loadMoreMenuData.also {
            it.showProgress?.let { visibility -> setMenuProgressVisible(visibility) }
            it.menuItems?.let { items ->
                val menu = ThemedPopupMenu(binding.postDropdownIcon, items)
                menu.setOnItemSelected { item -> onMenuItemClicked(this, item) }
                popupMenu = menu
                menu.show()
            }
        }
        loadMoreMenuData.onConsumed?.invoke()
    }

    /**
     * The progress bar takes the dropdown icon's place. INVISIBLE keeps the icon's space in the
     * layout, so the header does not shift while loading.
     */
    private fun setMenuProgressVisible(visible: Boolean) {
        binding.menuProgressBar.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.postDropdownIcon.visibility = if (visible) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
    }

    /**
     * A plan ribbon and the three-dots menu never show together: a restricted post gets the ribbon
     * and loses the menu.
     */
    private fun setRibbonVisible(visible: Boolean) {
        binding.wallThreeDotsMenu.visibility = if (visible) View.GONE else View.VISIBLE
        binding.ribbonTop.visibility = if (visible) View.VISIBLE else View.GONE
        binding.ribbonBottom.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * With 3 items at position 0, the left arrow is hidden while the right arrow and dots show; at
     * position 2 the arrows swap. With 0 or 1 items hasMultipleImages is false, so all three are
     * hidden even though hasRight is true.
     */
    private fun updateImageIndicators(adapter: RecyclerView.Adapter<*>) {
        val hasMultipleImages = adapter.itemCount > 1
        val hasLeft = binding.imageHorizontalList.currentItem > 0
        val hasRight = binding.imageHorizontalList.currentItem != adapter.itemCount - 1
        binding.contentImageContainerLeftArrow.visibility = if (hasMultipleImages && hasLeft) View.VISIBLE else View.GONE
        binding.contentImageContainerRightArrow.visibility = if (hasMultipleImages && hasRight) View.VISIBLE else View.GONE
        binding.dotsIndicator.visibility = if (hasMultipleImages) View.VISIBLE else View.GONE
    }

    private fun showAttachmentToast(postAttachment: PostAttachment) {
        val message = context.getString(AppResources.string.ld, postAttachment.name)
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Null data is ignored. Data equal to what was last applied is skipped, so the adapter and
     * switchers change only when the poll state changes. The cache is updated after applying.
     */
    private fun applyPollData(data: PollWidgetUiData?) {
        data?.let {
            if (pollUiData != data) {
                applyPollStatus(it)
                pollUiData = it
            }
        }
    }

    /**
     * A null attachment opens nothing, but the event is still marked consumed.
     */
    private fun openAttachment(onOpenAttachment: WallWidgetVM.OnOpenAttachment) {
        onOpenAttachment.attachment?.let { openAttachmentFile(it) }
        onOpenAttachment.onConsumed?.invoke()
    }

    /**
     * Only a non-blank link starts the share sheet, with text "content - link" and the title in
     * both title and subject. onConsumed runs in every case, including when no activity is found.
     */
    private fun shareContent(onShare: WallWidgetVM.OnShare) {
        if (!onShare.link.isNullOrBlank()) {
            val sendIntent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(Intent.EXTRA_TITLE, onShare.title)
                putExtra(Intent.EXTRA_SUBJECT, onShare.title)
                putExtra(Intent.EXTRA_TEXT, "${onShare.content} - ${onShare.link}")
            }
            ViewExt.findActivity(this@WallWidget)?.apply {
                startActivity(
                    Intent.createChooser(sendIntent, this@WallWidget.context.getString(AppResources.string.Mb))
                )
            }
        }
        onShare.onConsumed?.invoke()
    }

    /**
     * The file URL and its MIME type go into an ACTION_VIEW chooser. If the chooser cannot start,
     * the ActivityNotFoundException is logged and a long toast is shown instead.
     */
    private fun openAttachmentFile(postAttachment: PostAttachment) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(Uri.parse(postAttachment.url), postAttachment.mimetype)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        try {
            val forwardIntent = Intent.createChooser(intent, "Open File With:")
            context.startActivity(forwardIntent)
        } catch (e: ActivityNotFoundException) {
            Timber.e(e, "No handler for this type of file.")
            Toast.makeText(context, "No handler for this type of file.", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * A post with required plans always goes to the paywall. Otherwise, only Image media on a post
     * with an imageLink opens that link; for example, a video on such a post still goes to
     * onMediaClicked.
     */
    private fun handleMediaClick(post: Post, postMedia: PostMedia) {
        if (post.hasRequiredPlans()) {
            openPaywall?.invoke(post)
        } else {
            val imageLink = post.imageLink
            if (imageLink != null && postMedia is PostMedia.Image) {
                openImageLink?.invoke(imageLink.url, imageLink.openInExternal)
            } else {
                onMediaClicked?.invoke(post, postMedia)
            }
        }
    }

    /**
     * This uses the author currently held in the view model; with no author value nothing happens.
     */
    private fun notifyAvatarClicked() = vm?.authorData?.value?.also {
        onAvatarClicked?.invoke(it.author.id)
    }

    private fun notifyGroupNameClicked() = vm?.getGroupId()?.also {
        onGroupNameClicked?.invoke(it)
    }

    /**
     * On scheduled posts showMore opens the details screen instead of expanding the text in place.
     */
    private fun toggleParagraphOrOpenDetails() = vm?.postData?.value?.let {
        if (it.scheduledAt != null) {
            onShowPostDetails?.invoke(it.id)
        } else {
            showWholeParagraph = showWholeParagraph.not()
        }
    }

    /**
     * A locked poll opens the paywall; an unlocked one flips results visibility in the view model.
     */
    private fun onPostOrPaywallAction() = vm?.postData?.value?.let {
        if (it.hasRequiredPlans()) {
            // open the paywall on click
            openPaywall?.invoke(it)
        } else {
            vm?.togglePollResults()
        }
    }

    /**
     * The ribbon opens the paywall only for posts with required plans; otherwise a tap does
     * nothing.
     */
    private fun onRibbonClicked() = vm?.postData?.value?.also {
        if (it.hasRequiredPlans()) {
            openPaywall?.invoke(it)
        }
    }

    /**
     * Clamped at 0, so a tap on the first page stays there.
     */
    private fun onLeftArrowClicked() {
        binding.imageHorizontalList.currentItem = max(0, binding.imageHorizontalList.currentItem - 1)
    }

    /**
     * Clamped to the last index. With 3 pages at index 2, min(2, 3) keeps the pager on 2.
     */
    private fun onRightArrowClicked(adapter: RecyclerView.Adapter<*>) {
        binding.imageHorizontalList.currentItem =
            min(adapter.itemCount - 1, binding.imageHorizontalList.currentItem + 1)
    }

    private fun onAttachmentClicked() {
        attachments.firstOrNull()?.let {
            vm?.openAttachment(it)
        }
    }

    /**
     * The toast appears right after the download is requested, not when it finishes.
     */
    private fun onDownloadClicked() {
        attachments.firstOrNull()?.let {
            vm?.downloadAttachment(it)
            showAttachmentToast(it)
        }
    }

    private fun notifyCommentClicked() {
        vm?.postData?.value?.let { onCommentClicked?.invoke(it.id) }
    }

    private fun onShareClicked() = vm?.sharePost()

    private fun onBookmarkClicked() {
        vm?.bookmarkPost()
    }

    /**
     * Taps are ignored while the post is still loading.
     */
    private fun onPostDetailsClick(post: Post) {
        if (!post.isLoading) {
            onShowPostDetails?.invoke(post.id)
        }
    }

    /**
     * Progress is shown before the request. The items arrive later through the loadMoreMenu event,
     * and showLoadMoreMenu applies its showProgress flag.
     */
    private fun onMenuClicked() {
        setMenuProgressVisible(true)
        vm?.loadMenuItems()
    }

    /**
     * This forwards to the host callback of the same name; Kotlin resolves the inner call to the
     * property because the argument types match its function type.
     */
    private fun onMentionClicked(friendUserId: String) {
        onMentionClicked?.invoke(friendUserId)
    }

    private fun onHashtagClicked(hashtag: String) {
        onHashTagClicked?.invoke(hashtag)
    }

    /**
     * Edit is handled here: the dropdown icon's on-screen position is passed along as [x, y].
     * Every other item goes to the host together with the view model. Nothing happens if vm or its
     * post value is missing.
     */
    private fun onDotMenuItemSelected(item: ThemedPopupMenu.Item) {
        vm?.also { vm ->
            vm.postData.value?.also { post ->
                when (item.id) {
                    R.id.edit -> {
                        val location = intArrayOf(0, 0)
                        binding.postDropdownIcon.getLocationOnScreen(location)
                        onEditPost?.invoke(post, location)
                    }

                    else -> {
                        onDotMenuItemSelected?.invoke(vm, item)
                    }
                }
            }
        }
    }

    /**
     * Scheduled posts lose the whole-card and ribbon listeners. Others capture the post passed in,
     * so a tap opens details for the last emitted post.
     */
    private fun setClickListeners(post: Post) {
        if (post.scheduledAt == null) {
            setOnClickListener { onPostDetailsClick(post) }
            val onRibbonClickListener = OnClickListener { onRibbonClicked() }
            binding.ribbonTop.setOnClickListener(onRibbonClickListener)
            binding.ribbonBottom.setOnClickListener(onRibbonClickListener)
        } else {
            setOnClickListener(null)
            binding.ribbonTop.setOnClickListener(null)
            binding.ribbonBottom.setOnClickListener(null)
        }
    }

    /**
     * The file card labels come from the first attachment only. The card's visibility is set
     * separately by setComponentVisibility.
     */
    private fun setAttachments(list: List<PostAttachment>) {
        this.attachments = list
        list.firstOrNull()?.also {
            binding.fileName.text = it.name
            binding.fileType.text = LocalizeMimeType.localize(it.mimetype, context)
        }
    }

    /**
     * The post's own button decides visibility here and overrides the component flag. A null
     * button text falls back to a string resource.
     */
    private fun setActionButton(post: Post) {
        val actionButton = post.actionButton
        binding.wallButtonWidget.visibility = if (actionButton == null) View.GONE else View.VISIBLE
        actionButton ?: return
        binding.wallButtonWidget.text = actionButton.text ?: context.getString(AppResources.string.d)
        binding.wallButtonWidget.setOnClickListener { onActionButtonClick(actionButton, post) }
    }

    /**
     * Only the first external link is previewed, and tapping it is reported as an action-button
     * click.
     */
    private fun setLinkPreview(post: Post) {
        val externalLink = post.links.firstOrNull()
        binding.wallLinkWidget.visibility = if (externalLink == null) View.GONE else View.VISIBLE
        externalLink ?: return
        binding.wallLinkWidget.bindData(
            LinkPreview(
                externalLink.url,
                externalLink.title,
                externalLink.imageUrl
            )
        )
        binding.wallLinkWidget.setOnClickListener {
            openLinkAsActionButton(externalLink, post)
        }
    }

    /**
     * A new adapter is built on every post emission, with the click lambda bound to that post.
     */
    private fun setImages(post: Post) {
        val postMediaAdapter = PostMediaAdapter(colorFamily, post) { postMedia ->
            handleMediaClick(post, postMedia)
        }
        setupAdapter(postMediaAdapter)
        postMediaAdapter.submitList(post.media)
    }

    /**
     * Sponsored posts hide the date and group line and show the sponsored label. Badges are capped
     * before filtering: with 5 badges where the second has a blank id, take(3) keeps three and
     * mapNotNull drops one, so two are shown.
     */
    private fun setAuthor(author: AuthorData) {
        val friend = author.author
        binding.postFanName.text = friend.displayName
        binding.statusitemDatetext.text = author.publishedIn
        val groupName = author.groupName
        if (groupName != null) {
            binding.statusitemGroupName.text = author.groupName
            binding.statusitemGroupName.visibility = if (author.sponsored == true) View.GONE else View.VISIBLE
            binding.statusitemTo.visibility = if (author.sponsored == true) View.GONE else View.VISIBLE
        } else {
            binding.statusitemGroupName.visibility = View.GONE
            binding.statusitemTo.visibility = View.GONE
        }
        binding.statusitemDatetext.visibility = if (author.sponsored == true) View.GONE else View.VISIBLE
        binding.statusitemSponsored.visibility = if (author.sponsored == true) View.VISIBLE else View.GONE
        val badges = if (author.badgesEnabled) friend.badges else null
        // With badges disabled or absent, setBadges is not called.
        if (badges != null) {
            binding.postFanName.setBadges(
                badges.take(3).mapNotNull {
                    it.id
                        ?.takeIf { id -> id.isNotBlank() }
                        ?.let { id ->
                            DesignBadge(
                                id,
                                it.name,
                                it.iconOriginalUrl
                            )
                        }
                },
                11f
            )
        }
        binding.authorAvatar.setAvatar(MemberAvatarExt.avatarFor(friend))
    }

    /**
     * A post counts as bookmarked whenever it has a bookmarkId.
     */
    private fun setBookmarked(socialState: SocialState) {
        binding.bookmarkProgressOverlay.setLoading(socialState.bookmarkProgressVisible)
        binding.bookmarkButton.isChecked = socialState.post.bookmarkId != null
        binding.bookmarkButton.contentDescription = context.getString(AppResources.string.i1)
    }

    private fun setComment(socialState: SocialState) = socialState.post.let {
        binding.commentButton.visibility = if (it.commentable) View.VISIBLE else View.GONE
        binding.commentCount.text = LargeNumbersFormatter.format(it.commentsCount)
    }

    private fun setShare(socialState: SocialState) {
        binding.sharePostButton.visibility = if (socialState.post.shareable) View.VISIBLE else View.GONE
        binding.sharePostButton.setLoading(socialState.shareProgressVisible)
    }

    /**
     * The count uses tintColor when liked and detailColor otherwise, at 0.3 alpha when the post is
     * not likeable. A count of 0 shows a string resource instead of a number. The Long count is
     * narrowed to Int for the formatter.
     */
    private fun setLike(socialState: SocialState) = socialState.post.let {
        binding.likeIcon.isSelected = it.liked
        binding.likeIcon.isEnabled = it.likeable
        binding.likePostButton.isEnabled = it.likeable
        binding.likePostButton.visibility = if (it.likeable) View.VISIBLE else View.GONE
        binding.likeCount.visibility = if (it.likeable) View.VISIBLE else View.GONE
        binding.likeCount.setTextColor(
            colorWithAlpha(
                if (it.liked) colorFamily.tintColor else colorFamily.detailColor,
                if (it.likeable) 1f else 0.3f
            )
        )
        binding.likeCount.text = if (it.likedCount > 0) {
            LargeNumbersFormatter.format(it.likedCount.toInt())
        } else {
            context.getString(AppResources.string.dd)
        }
        binding.likeProgressOverlay.isEnabled = it.likeable
        binding.likeProgressOverlay.setLoading(socialState.likeProgressVisible)
    }

    /**
     * Each social sub-view reads the same SocialState snapshot.
     */
    private fun setSocialState(socialState: SocialState) {
        setComment(socialState)
        setShare(socialState)
        setLike(socialState)
        setBookmarked(socialState)
    }

    /**
     * The clickable highlight spans are attached to the text before it is set, and taps on them
     * route through onHighlightClicked to open. Null text clears the paragraph.
     */
    private fun setParagraphText(text: CharSequence?) {
        text?.applyTo { highlight -> onHighlightClicked(this, highlight) }
        binding.paragraph.text = text
    }

    /**
     * Each section is shown only if its component is in the list; an empty list hides them all.
     */
    private fun setComponentVisibility(components: List<FeedComponents>) {
        binding.wallAuthorWidget.visibility = if (components.contains(FeedComponents.AUTHOR)) View.VISIBLE else View.GONE
        binding.wallParagraphWidget.visibility = if (components.contains(FeedComponents.PARAGRAPH)) View.VISIBLE else View.GONE
        binding.wallProcessingWidget.visibility = if (components.contains(FeedComponents.PROCESSING)) View.VISIBLE else View.GONE
        binding.wallPollWidget.visibility = if (components.contains(FeedComponents.POLL)) View.VISIBLE else View.GONE
        binding.wallButtonWidget.visibility = if (components.contains(FeedComponents.BUTTON)) View.VISIBLE else View.GONE
        binding.wallImageListWidget.visibility = if (components.contains(FeedComponents.IMAGE_LIST)) View.VISIBLE else View.GONE
        binding.wallSocialWidget.visibility = if (components.contains(FeedComponents.SOCIAL_ACTIONS)) View.VISIBLE else View.GONE
        binding.scheduledAt.visibility = if (components.contains(FeedComponents.SCHEDULED)) View.VISIBLE else View.GONE
        binding.wallFileWidget.visibility = if (components.contains(FeedComponents.ATTACHMENT)) View.VISIBLE else View.GONE
    }

    /**
     * Only the first required plan drives the ribbon; with no plans the ribbon is hidden and the
     * menu shown.
     */
    private fun setDisplayedStateForPost(post: Post) {
        val requiredPlan = post.requiredPlans.firstOrNull()
        setPlanRibbonPlanRestriction(plan = requiredPlan)

        setScheduledAt(post.scheduledAt)
        setClickListeners(post)
        setAttachments(post.attachments)
        setActionButton(post)
        setLinkPreview(post)
        setImages(post)
    }

    /**
     * The dots indicator is re-attached to each new adapter. The previous page callback is
     * unregistered before the new one is added, so callbacks do not pile up across posts. Arrow
     * listeners are rebound to this adapter's item count.
     */
    private fun setupAdapter(adapter: RecyclerView.Adapter<*>) {
        binding.imageHorizontalList.adapter = adapter
        binding.dotsIndicator.setViewPager(binding.imageHorizontalList)
        adapter.registerAdapterDataObserver(binding.dotsIndicator.adapterDataObserver)
        adapter.onAdapterChanged { updateImageIndicators(adapter) }

        pageChangeCallback?.also { binding.imageHorizontalList.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateImageIndicators(adapter)
            }
        }

        binding.imageHorizontalList.registerOnPageChangeCallback(pageChangeCallback!!)
        binding.contentImageContainerLeftArrow.setOnClickListener { onLeftArrowClicked() }
        binding.contentImageContainerRightArrow.setOnClickListener { onRightArrowClicked(adapter) }
    }

    private fun onActionButtonClick(button: ActionButton, post: Post) {
        onActionButtonClicked?.invoke(post.id, button)
    }

    private fun startResultsAnimation() {
        // Plays the results-message animation each time pollNotice emits.
        binding.resultsMessageSwitcher.startAnimation(AnimationUtils.loadAnimation(context, R.anim.c))
    }

    /**
     * A null time clears the scheduled label.
     */
    private fun setScheduledAt(time: ZonedDateTime?) {
        binding.scheduledAt.text = time?.let {
            context.formatScheduleTime(it)
        }
    }

    /**
     * The plan's icon and ribbon text are loaded only when a plan exists.
     */
    private fun setPlanRibbonPlanRestriction(plan: SubscriptionPlan?) {
        setRibbonVisible(plan != null)

        plan?.also {
            it.loadIconInto(binding.ribbonImage)
            binding.ribbonTitle.text = it.ribbonText(context)
        }
    }

    private fun onHashtagTapped(hashtag: String) {
        onHashtagClicked(hashtag)
    }

    private fun onMentionTapped(mention: String) {
        onMentionClicked(mention)
    }

    /**
     * Marks highlights in this text as clickable spans and reports each tapped Highlight to the
     * given callback.
     */
    private fun CharSequence.applyTo(highlightedCallback: (Highlight) -> Unit) {
        HighlightClickableSpan.applyTo(this) { highlight -> highlightedCallback(highlight) }
    }

    /**
     * Mentions report the user id and hashtags report the tag, each through the matching host
     * callback.
     */
    private fun open(highlight: Highlight) {
        when (highlight) {
            is Highlight.Mention -> onMentionTapped(highlight.userId)
            is Highlight.HashTag -> onHashtagTapped(highlight.tag)
        }
    }

    /**
     * Each tap builds a fresh ActionButton with a random UUID id, using the link's title as its
     * text and the link's URL.
     */
    private fun openLinkAsActionButton(link: ExternalLink, post: Post) = onActionButtonClick(
        ActionButton(
            UUID.randomUUID().toString(),
            link.title,
            link.url,
            false,
            null
        ),
        post
    )

    /**
     * Static entry points that take the widget explicitly. Every observer and adapter lambda above
     * calls one of them rather than a member directly.
     */
    companion object {
        @JvmStatic
        fun onPostTextChanged(widget: WallWidget, paragraph: CharSequence) {
            widget.setParagraphText(paragraph)
            widget.post { widget.updateParagraphLines(widget.showWholeParagraph) }
        }

        @JvmStatic
        fun onSocialStateChanged(widget: WallWidget, socialState: SocialState?) {
            socialState?.let { widget.setSocialState(it) }
        }

        @JvmStatic
        fun onLoadMoreMenu(widget: WallWidget, loadMenu: WallWidgetVM.OnLoadMoreMenu) = widget.showLoadMoreMenu(loadMenu)

        @JvmStatic
        fun onShare(widget: WallWidget, shareEvent: WallWidgetVM.OnShare) = widget.shareContent(shareEvent)

        @JvmStatic
        fun onAuthorDataChanged(widget: WallWidget, authorData: AuthorData?) {
            authorData?.let { widget.setAuthor(it) }
        }

        @JvmStatic
        fun onItemsChanged(widget: WallWidget, components: List<FeedComponents>) = widget.setComponentVisibility(components)

        @JvmStatic
        fun onPostChanged(widget: WallWidget, post: Post) = widget.setDisplayedStateForPost(post)

        @JvmStatic
        fun onPollDataChanged(widget: WallWidget, pollWidgetUiData: PollWidgetUiData?) = widget.applyPollData(pollWidgetUiData)

        @JvmStatic
        fun onPollNotice(widget: WallWidget, flag: Boolean) = widget.startResultsAnimation()

        @JvmStatic
        fun onOpenAttachment(widget: WallWidget, onOpenAttachment: WallWidgetVM.OnOpenAttachment) = widget.openAttachment(onOpenAttachment)

        @JvmStatic
        fun onPollItemClicked(widget: WallWidget, pollItemViewData: PollItemViewData) {
            widget.vm?.voteOnPollItem(pollItemViewData)
        }

        @JvmStatic
        fun onMenuItemClicked(widget: WallWidget, item: ThemedPopupMenu.Item) = widget.onDotMenuItemSelected(item)

        @JvmStatic
        fun onHighlightClicked(widget: WallWidget, highlight: Highlight) = widget.open(highlight)

        // The alpha value on the 0 to 255 scale used for the download icon's disabled tint.
        private const val disabledTintAlpha = 51.0
    }
}
