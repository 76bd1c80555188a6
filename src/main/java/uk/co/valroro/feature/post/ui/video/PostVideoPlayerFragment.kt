/*
 * Plays one post's video full screen with ExoPlayer and lays like, comment, share and close
 * controls over it. The view model supplies a playback state (a URI plus an optional position) and
 * a post state. Each successful playback state releases any current player and builds a new one
 * through the injected factory. State changes from the player view form one shared Rx stream:
 * three subscriptions act only on the first ended, error or ready state, and a fourth redraws the
 * overlay on every change. Lifecycle hooks keep the screen on, pause and resume playback, and on
 * view teardown report the abort position and release the player.
 */
package uk.co.valroro.feature.post.ui.video

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.annotation.OptIn
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout

import com.twitter.sdk.android.tweetcomposer.TweetComposer
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

import uk.co.valroro.feature.account.ui.email.checkEmailConfirmed
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.post.R
import uk.co.valroro.feature.post.databinding.FragmentPostVideoPlayerBinding
import uk.co.valroro.lib.androidx.lifecycle.observeSingleUse
import uk.co.valroro.lib.dialog.ThemedDialog
import uk.co.valroro.lib.dialog.messageDialog
import uk.co.valroro.lib.view.FragmentExt
import uk.co.valroro.lib.view.enableImmersiveMode
import uk.co.valroro.ui.Snackbars

/**
 * Opts the whole class into Media3 APIs marked unstable, such as the player and player view calls
 * made below.
 */
@OptIn(markerClass = [UnstableApi::class])
abstract class PostVideoPlayerFragment : Fragment(R.layout.fragment_post_video_player) {

    /**
     * Scoped to this fragment, so it survives the configuration changes caused by the sensor
     * orientation set in onViewCreated.
     */
    private val viewModel: PostVideoPlayerViewModel by viewModels()

    /**
     * Usable only while the fragment's view exists; every use below happens between onViewCreated
     * and onDestroyView.
     */
    private val binding by viewBinding(FragmentPostVideoPlayerBinding::bind)

    @Inject
    lateinit var exoPlayerFactory: PostExoPlayerFactory

    @Inject
    lateinit var shareFacebook: ShareFacebook

    @Inject
    lateinit var navigationHandler: INavigationHandler

    /**
     * Null until the first playback state arrives and again after onDestroyView; startPlayback
     * replaces it on every new playback state.
     */
    private var exoPlayer: ExoPlayer? = null

    /**
     * Records whether playback was meant to run when the fragment paused, so onResume restarts
     * only a video the user had not paused.
     */
    private var resumePlayback = false

    /**
     * Cleared, not disposed, in both configurePlayer and onDestroyView, so the same container can
     * keep taking new subscriptions for later players.
     */
    private val disposables = CompositeDisposable()

    private lateinit var snackbars: Snackbars

    /**
     * Built once from the theme colour; it is used only as the dimmed overlay after the video ends
     * while the controller is hidden.
     */
    private lateinit var videoControlsOverlayBg: Drawable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Ensure the screen doesn't lock while viewing video
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onDestroy() {
        // Mirrors the flag set in onCreate; it runs before super while the activity is still
        // reachable.
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onDestroy()
    }

    override fun onDestroyView() {
        setPortraitOrientation()
        // Stops player state subscriptions first, so no late state change reaches views that are
        // being torn down.
        disposables.clear()
        // Must run before the release below: it reads the live player's position, and once
        // exoPlayer is null it reports 0 seconds.
        trackAbortPosition()
        exoPlayer?.release()
        exoPlayer = null
        super.onDestroyView()
    }

    override fun onPause() {
        // playWhenReady reflects intent rather than actual progress, so a video that is still
        // buffering also resumes. With no player this stays false.
        resumePlayback = exoPlayer?.playWhenReady == true
        exoPlayer?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        val player = exoPlayer
        // Resumes only if a player exists and was set to play at pause time; a brand-new player
        // starts on its own through playWhenReady in configurePlayer.
        if (player != null && resumePlayback) {
            player.play()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Hands the live player to the view model before state is saved, so the position can be
        // restored after recreation; configurePlayer seeks to the playback state's positionMs.
        exoPlayer?.let { viewModel.updateSeekPosition(it) }
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets the sensor choose the orientation while the video is shown; onDestroyView locks the
        // activity back to portrait.
        setLandscapeOrientation()
        enableImmersiveMode()
        snackbars = Snackbars(view)
        videoControlsOverlayBg = ColorDrawable(view.context.getColor(uk.co.valroro.lib.legacy.theme.R.color.overlay_background))
        // Listeners and observers are wired before observeViewModel, because a playback state may
        // be delivered as soon as it is observed.
        observeLikeState()
        setupShareButtons()
        setupCommentClickListener()
        setupPostClickListener()
        observeViewModel()
    }

    private fun setupShareButtons() {
        // Shared by the three click handlers and the failure observer. It stays null until a share
        // button is tapped, and then no retry dialog is offered.
        var currentShareType: ShareType? = null
        binding.ivShareFacebook.setOnClickListener {
            currentShareType = ShareType.FACEBOOK
            onShareSelected(ShareType.FACEBOOK)
        }
        binding.ivShareTwitter.setOnClickListener {
            currentShareType = ShareType.TWITTER
            onShareSelected(ShareType.TWITTER)
        }
        binding.ivShareMore.setOnClickListener {
            currentShareType = ShareType.ALL
            onShareSelected(ShareType.ALL)
        }
        // A success opens the matching share target. A failure offers to retry with the share type
        // tapped last.
        viewModel.shareEvent.observeSingleUse(viewLifecycleOwner) { event ->
            event.onSuccess { handleShare(it) }
            // Offer to retry the last selected share type
            event.onFailure { currentShareType?.let { shareType -> showRetryDialog { onShareSelected(shareType) }.show() } }
        }
    }

    private fun onShareSelected(shareType: ShareType) {
        viewModel.share(shareType)
    }

    /**
     * Facebook and Twitter receive only the URL, while the generic share sends the author as title
     * and subject and the content plus URL as text.
     */
    private fun handleShare(share: PostVideoPlayerViewModel.OnShare) {
        when (share) {
            is PostVideoPlayerViewModel.OnShare.Facebook -> {
                shareFacebook.share(share.url)
            }
            is PostVideoPlayerViewModel.OnShare.Post -> {
                val title = share.author
                Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TITLE, title)
                    putExtra(Intent.EXTRA_SUBJECT, title)
                    // Content "Great goal" with URL U produces the text "Great goal - U".
                    putExtra(Intent.EXTRA_TEXT, "${share.content} - ${share.url}")
                }.let { startActivity(Intent.createChooser(it, getString(uk.co.valroro.lib.resources.R.string.share_chooser_title))) }
            }
            is PostVideoPlayerViewModel.OnShare.Twitter -> {
                shareTwitter(share.url)
            }
        }
    }

    private fun shareTwitter(url: String) {
        // Opens the tweet composer with the URL as the whole text.
        TweetComposer.Builder(requireActivity())
            .text(url)
            .show()
    }

    private fun observeViewModel() {
        // Shown until the first successful playback state. A failure leaves it visible and shows
        // only a snackbar.
        binding.progressBar.isVisible = true

        viewModel.playbackState.observe(viewLifecycleOwner) {
            it.onSuccess { playbackState ->
                startPlayback(playbackState)
            }
            it.onFailure { error ->
                snackbars.showError(error)
            }
        }

        viewModel.postState.observe(viewLifecycleOwner) {
            it.onSuccess(::updatePostState)
            it.onFailure { error ->
                snackbars.showError(error)
            }
        }
    }

    private fun startPlayback(playbackState: PostVideoPlayerViewModel.PlaybackState) {
        binding.progressBar.visibility = View.GONE
        // Fits the video inside the view and enables the controller, but starts with it hidden.
        binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        binding.playerView.useController = true
        binding.playerView.hideController()
        // Releases any earlier player first, so a retry via resetPlayback, which yields a new
        // playback state, never leaves two players running.
        exoPlayer?.release()
        // Both blocks run with the new player as receiver: the first attaches the view, observers
        // and media, the second prepares the player.
        exoPlayer = exoPlayerFactory.create(
            requireActivity(),
            { configurePlayer(this, playbackState) },
            { prepare() }
        )
    }

    private fun configurePlayer(player: ExoPlayer, playbackState: PostVideoPlayerViewModel.PlaybackState) {
        // Playback starts by itself once the player is prepared and ready.
        player.playWhenReady = true
        binding.playerView.player = player
        // Drops the previous player's subscriptions, so each new player gets fresh first-ended,
        // first-error and first-ready handling.
        disposables.clear()
        setupPlayerObservers()
        player.setMediaItems(
            listOf(
                MediaItem
                    .Builder()
                    .setUri(playbackState.uri)
                    .build()
            )
        )
        // A null position starts at the beginning; otherwise the saved offset, in milliseconds, is
        // applied.
        playbackState.positionMs?.let { player.seekTo(it.toLong()) }
    }

    private fun resetPlayback() {
        // Asks for the URL again; the resulting playback state rebuilds the player through
        // startPlayback.
        viewModel.loadVideoUrl()
    }

    private fun updatePageState(combinedState: PlayerCombinedState) {
        // Maps the player state to overlay visibility. IDLE and READY show the overlay only while
        // the controller is fully visible, and BUFFERING always shows it with the progress info.
        // Any other state value returns without touching the views.
        when (combinedState.playbackState) {
            Player.STATE_IDLE -> {
                setProgressVisible(false)
                binding.videoControlsOverlay.background = null
                binding.videoControlsOverlay.isVisible = combinedState.isControllerFullyVisible
                binding.postVideoOptions.isVisible = false
            }
            Player.STATE_BUFFERING -> {
                setProgressVisible(true)
                binding.videoControlsOverlay.isVisible = true
                binding.postVideoOptions.isVisible = false
            }
            Player.STATE_READY -> {
                binding.videoControlsOverlay.background = null
                binding.videoControlsOverlay.isVisible = combinedState.isControllerFullyVisible
                if (combinedState.isPlaying) {
                    setProgressVisible(false)
                    binding.postVideoOptions.isVisible = false
                } else {
                    setProgressVisible(false)
                    binding.postVideoOptions.isVisible = false
                }
            }
            Player.STATE_ENDED -> {
                setProgressVisible(false)
                // On end with the controller hidden, the dimmed background and the post options
                // appear. With the controller fully shown, a plain overlay appears instead, so the
                // options don't sit over the controls.
                if (combinedState.isControllerFullyVisible) {
                    binding.videoControlsOverlay.background = null
                    binding.videoControlsOverlay.isVisible = true
                    binding.postVideoOptions.isVisible = false
                } else {
                    binding.videoControlsOverlay.background = videoControlsOverlayBg
                    binding.videoControlsOverlay.isVisible = true
                    binding.postVideoOptions.isVisible = true
                }
            }
            else -> return
        }
    }

    private fun onPlayerEnded(combinedState: PlayerCombinedState) {
        // Reached once per player, because the ended subscription takes only the first
        // STATE_ENDED.
        viewModel.trackVideoFinish()
        binding.playerView.hideController()
        updatePageState(combinedState)
    }

    private fun handlePlayerError(combinedState: PlayerCombinedState) {
        combinedState.playbackException?.let { error ->
            Timber.e(error, "Player encountered error")
        }
        binding.playerView.hideController()
        updatePageState(combinedState)
        // The dialog's positive action reloads the URL, which leads to a new player through
        // startPlayback.
        showRetryDialog {
            resetPlayback()
        }.show()
    }

    private fun setProgressVisible(visible: Boolean) {
        // The progress bar and its state text always change visibility together.
        binding.playbackProgressBar.isVisible = visible
        binding.playbackStateInfo.isVisible = visible
    }

    private fun handlePlayerPlaying(combinedState: PlayerCombinedState) {
        // Fires on the first STATE_READY, even if playback is paused at that moment.
        viewModel.trackVideoStart()
    }

    private fun showRetryDialog(action: () -> Unit): ThemedDialog {
        // Returns the dialog without showing it; every caller calls show() itself.
        return messageDialog {
            it.title(getString(uk.co.valroro.lib.resources.R.string.oops))
            it.message(getString(uk.co.valroro.lib.resources.R.string.error_try_again))
            it.positiveAction {
                action.invoke()
            }
        }
    }

    private fun setupPlayerObservers() {

        // share() multicasts the player view's stream to the four subscriptions below. Because
        // distinctUntilChanged and the logging come after share, each subscriber runs them
        // separately and skips states equal to the one before it. With take(1).firstOrError(), a
        // stream that completes without a match errors with NoSuchElementException, which reaches
        // handleError.
        val playerStates = binding.playerView
            .onCombinedStateChanged()
            .share()
            .distinctUntilChanged()
            .doOnNext(::logState)

        // Ended
        playerStates
            .filter(::isEndedState)
            .take(1)
            .firstOrError()
            .doOnSuccess(::logEndedConsumedState)
            .subscribeBy(
                onError = { error -> handleError("Failed to consume first instance of STATE_ENDED", error) },
                onSuccess = ::onPlayerEnded
            )
            .addTo(disposables)

        // Error
        playerStates
            .filter(::hasError)
            .take(1)
            .firstOrError()
            .doOnSuccess(::logPlaybackException)
            .subscribeBy(
                onError = { error -> handleError("Failed to consume first instance of STATE_ENDED", error) },
                onSuccess = ::handlePlayerError
            )
            .addTo(disposables)

        // Playing
        playerStates
            .filter(::isPlayingState)
            .take(1)
            .firstOrError()
            .doOnSuccess(::logPlayingState)
            .subscribeBy(
                onError = { error -> handleError("Failed to consume first instance of STATE_READY", error) },
                onSuccess = ::handlePlayerPlaying
            )
            .addTo(disposables)

        // State
        // Forward any state change to the page
        playerStates
            .subscribeBy(
                onError = { error -> handleError("Failed to update overlays", error) },
                onNext = ::updatePageState
            )
            .addTo(disposables)
    }

    /**
     * Logs each distinct state through its toString.
     */
    private fun logState(state: PlayerCombinedState) {
        Timber.d(state.toString())
    }

    /**
     * Matches READY whatever the isPlaying flag says.
     */
    private fun isPlayingState(state: PlayerCombinedState) = state.playbackState == Player.STATE_READY
    private fun logPlayingState(state: PlayerCombinedState) = Timber.d("Consumed first instance of STATE_READY")

    /**
     * Matches any state that carries an exception, whatever its playback state.
     */
    private fun hasError(state: PlayerCombinedState) = state.playbackException != null
    private fun logPlaybackException(state: PlayerCombinedState) = Timber.d("Consumed first instance of playbackException")

    private fun isEndedState(state: PlayerCombinedState) = state.playbackState == Player.STATE_ENDED
    private fun logEndedConsumedState(state: PlayerCombinedState) {
        Timber.d("Consumed first instance of STATE_ENDED")
    }

    /**
     * Every stream failure is both logged and shown to the user.
     */
    private fun handleError(message: String, error: Throwable) {
        Timber.e(error, message)
        snackbars.showError(error)
    }

    private fun setupCommentClickListener() {
        binding.videoCommentButton.setOnClickListener { view ->
            onCommentClick(view)
        }
    }

    private fun onCommentClick(view: View) {
        val postId = viewModel.postId
        // The post ID checks run only when checkEmailConfirmed returns true. A null or blank ID
        // makes the tap do nothing.
        if (checkEmailConfirmed() && postId != null && postId.isNotBlank()) {
            launchComment(postId)
        }
    }

    private fun launchComment(id: String) {
        // Comments are reached by opening the post's details screen.
        navigationHandler.openPostDetails(id)
    }

    private fun setupPostClickListener() {
        // Tapping the post layout acts as the close action.
        binding.clPostLayout.setOnClickListener { view ->
            onCloseClick(view)
        }
    }

    private fun onCloseClick(view: View) {
        // Calls postBackPress with FragmentExt as receiver.
        with(FragmentExt) { postBackPress() }
    }

    private fun observeLikeState() {
        binding.overlayLikeButton.setOnClickListener { view ->
            onLikeClick(view)
        }
        // Only the selected state is updated here; the loading state started by a tap is cleared
        // in updatePostState.
        viewModel.getLiked().observe(viewLifecycleOwner) { isLiked ->
            onLikeLoaded(isLiked)
        }
    }

    private fun onLikeClick(view: View) {
        likePost()
    }

    private fun likePost() {
        // The loading indicator stays on until the next post state arrives.
        binding.overlayLikeButton.setLoading(true)
        viewModel.like()
    }

    private fun onLikeLoaded(isLiked: Boolean) {
        binding.overlayLikeButton.isSelected = isLiked
    }

    private fun setLandscapeOrientation() {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private fun setPortraitOrientation() {
        // Restores portrait when the view is torn down; the lint suppression covers locking the
        // orientation.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    private fun updatePostState(postState: PostVideoPlayerViewModel.PostState) {
        // Each control's visibility comes from the post's permissions; the sharing flag controls
        // the divider, the label and the bottom options row together.
        binding.overlayLikeButton.apply {
            setLoading(false)
            isVisible = postState.allowLiking
        }
        binding.videoCommentButton.isVisible = postState.allowCommenting
        binding.postVideoDivider.isVisible = postState.allowSharing
        binding.shareLabel.isVisible = postState.allowSharing
        binding.postVideoOptionsBottom.apply { isVisible = postState.allowSharing }
    }

    /**
     * Reports the current playback position, in seconds, to the view model
     */
    private fun trackAbortPosition() = viewModel.trackVideoAbort(TimeUnit.MILLISECONDS.toSeconds(exoPlayer?.currentPosition ?: 0L))

    companion object {
        // Builds the arguments with the keys "videoId" and "postId"; a null postId is stored as a
        // null entry.
        fun createArguments(videoId: String, postId: String?): Bundle {
            return bundleOf(
                "videoId" to videoId,
                "postId" to postId
            )
        }
    }

    /**
     * The concrete, Hilt-annotated subclass that navigation creates in place of the abstract
     * fragment.
     */
    @AndroidEntryPoint
    class EntryPoint : Hilt_PostVideoPlayerFragment_EntryPoint()
}
