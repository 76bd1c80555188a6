/*
 * Backs a video player screen tied to a post by resolving the playback URL, loading the post's
 * sharing, commenting and liking flags, toggling likes, building share payloads and sending
 * playback analytics. Rx chains deliver their outcomes into MutableLiveData fields as Result
 * success or failure values, and views read them through the exposed LiveData. SavedStateHandle
 * doubles as a cache for the URL, flags, seek position and liked state, so a recreated instance
 * can skip network calls. The video id argument must be present when the instance is constructed,
 * and construction starts the URL and post-state loads.
 */
package uk.co.valroro.feature.post.ui.video

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.media3.exoplayer.ExoPlayer

import com.github.davidmoten.rx2.RetryWhen

import dagger.hilt.android.lifecycle.HiltViewModel

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import timber.log.Timber

import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.domain.PostsRepository
import uk.co.valroro.feature.post.domain.ShareLink
import uk.co.valroro.feature.video.domain.UrlVideo
import uk.co.valroro.feature.video.domain.VideoRepository
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.androidx.lifecycle.postEvent

import java.util.concurrent.TimeUnit
import javax.inject.Inject

@HiltViewModel
class PostVideoPlayerViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val videoRepository: VideoRepository,
    private val postsRepository: PostsRepository,
    private val sendEvent: LegacySendEvent,
) : ViewModel() {

    /**
     * Wrapped in Result so observers get either the flags or the error from loading or liking;
     * writers use postValue because the Rx callbacks here run without an explicit scheduler.
     */
    private val postStateEvents = MutableLiveData<Result<PostState>>()
    val postState: LiveData<Result<PostState>> = postStateEvents

    private val playbackStateEvents = MutableLiveData<Result<PlaybackState>>()
    val playbackState: LiveData<Result<PlaybackState>> = playbackStateEvents

    private val shareEvents = MutableLiveData<SingleUseEvent<Result<OnShare>>>()
    val shareEvent: LiveData<SingleUseEvent<Result<OnShare>>> = shareEvents

    private val disposables = CompositeDisposable()
    /**
     * Starts already disposed so share() and onCleared() can dispose it without a null check; it
     * is kept out of the composite so a new share request can cancel only the pending one.
     */
    private var shareDisposable: Disposable = Disposables.disposed()

    /**
     * Declared above init on purpose, since Kotlin runs initializers in declaration order and the
     * loads started in init read videoId and postId.
     */
    val videoId = savedStateHandle.get<String>(ARG_VIDEO_ID)
        ?: throw IllegalArgumentException("Fragment should be created with videoId arg")
    val postId = savedStateHandle.get<String>(ARG_POST_ID)

    init {
        loadVideoUrl()
        observePostState()
    }

    /**
     * shareDisposable is disposed separately because it never joins the composite.
     */
    override fun onCleared() {
        shareDisposable.dispose()
        disposables.clear()
    }

    fun like() {
        // Does nothing until post state has loaded successfully or when there is no post id.
        val state = postStateEvents.value?.getOrNull() ?: return
        postId ?: return
        // Decides between like and unlike from the freshly fetched post's liked flag, so this acts
        // as a toggle against server state; persisting the result also updates the liked value
        // observed through getLiked().
        postsRepository
            .fetchPostById(postId)
            .flatMap { if (it.liked) postsRepository.unlikePost(postId) else postsRepository.likePost(postId) }
            .doOnSuccess(::persistPostState)
            .map { applyPostState(state, it) }
            .subscribeBy(
                onError = { e ->
                    Timber.e(e, "Failed to update like state")
                    postStateEvents.postValue(Result.failure(e))
                },
                onSuccess = { postStateEvents.postValue(Result.success(it)) }
            )
            .addTo(disposables)
    }

    /**
     * Public so the view can retry after a failure; once a URL is cached in saved state, a retry
     * returns it without a fetch.
     */
    fun loadVideoUrl() {
        fetchVideoUrl()
            .subscribeBy(
                onError = { onPlaybackUrlError(it) },
                onSuccess = { onPlaybackUrl(it) }
            )
            .addTo(disposables)
    }

    /**
     * The saved position is what onPlaybackUrl reads after recreation; the LiveData copy only
     * changes when the current playback state is a success, and setValue requires the main thread.
     */
    fun updateSeekPosition(exoPlayer: ExoPlayer) {
        savedStateHandle[KEY_SEEK_POSITION] = exoPlayer.currentPosition
        playbackState.value?.getOrNull()?.let { playbackState ->
            val newState = playbackState.copy(positionMs = exoPlayer.currentPosition)
            playbackStateEvents.value = Result.success(newState)
        }
    }

    fun share(shareType: ShareType) {
        postId ?: return
        // Cancels any share still in flight so only the latest request emits a result.
        shareDisposable.dispose()

        shareDisposable = postsRepository.fetchShareLink(postId)
            .flatMapMaybe { it.getOnShare(shareType) }
            .subscribeBy(
                onError = ::onShareError,
                onSuccess = ::onShare,
            )
    }

    fun trackVideoFinish() {
        sendEvent(
            LegacyEvent(EVENT_NAME_VIDEO_FINISH, EVENT_METADATA_VIDEO_TYPE, videoId, buildEventMetadata())
        )
    }

    fun trackVideoStart() {
        sendEvent(
            LegacyEvent(EVENT_NAME_VIDEO_START, EVENT_METADATA_VIDEO_TYPE, videoId, buildEventMetadata())
        )
    }

    /**
     * The abort time is added on top of the shared metadata.
     */
    fun trackVideoAbort(adStopPosition: Long) {
        sendEvent(
            LegacyEvent(
                EVENT_NAME_VIDEO_ABORT,
                EVENT_METADATA_VIDEO_TYPE,
                videoId,
                buildEventMetadata() + mapOf(METADATA_ABORT_TIME to "$adStopPosition")
            )
        )
    }

    /**
     * The intended video id is always the same as the video id, and preroll is always reported as
     * false; postId may be null.
     */
    private fun buildEventMetadata(): Map<String, String?> {
        return mapOf(
            METADATA_POST_ID to postId,
            METADATA_VIDEO_ID to videoId,
            METADATA_INTENDED_VIDEO_ID to videoId,
            METADATA_PREROLL to "false",
            METADATA_EVENT_SOURCE to EVENT_METADATA_SOURCE,
        )
    }

    /**
     * Failures are only logged, so analytics never reach the UI state.
     */
    private fun sendEvent(event: LegacyEvent) {
        sendEvent.sendEvent(event)
            .doOnComplete { Timber.d("sendEvent($event)") }
            .subscribeBy(
                onError = { Timber.e(it, "failed sendEvent($event)") }
            )
            .addTo(disposables)
    }

    private fun observePostState() {
        loadPostState()
            .subscribeBy(
                onError = ::onPostStateError,
                onSuccess = { postStateEvents.postValue(Result.success(it)) }
            )
            .addTo(disposables)
    }

    private fun onShare(onShare: OnShare) {
        shareEvents.postEvent(Result.success(onShare))
    }

    private fun onShareError(error: Throwable) {
        Timber.e(error, "Failed to call sharePost()")
        shareEvents.postEvent(Result.failure(error))
    }

    /**
     * seekPosition is null on a first open, which leaves positionMs null.
     */
    private fun onPlaybackUrl(playbackUri: String) {
        val seekPosition = savedStateHandle.get<Long>(KEY_SEEK_POSITION)
        playbackStateEvents.postValue(Result.success(PlaybackState(playbackUri, seekPosition)))
    }

    private fun onPlaybackUrlError(error: Throwable) {
        Timber.e(error, "Failed to load video url")
        playbackStateEvents.postValue(Result.failure(error))
    }

    private fun onPostStateError(error: Throwable) {
        Timber.e(error, "Failed to load post state")
        postStateEvents.postValue(Result.failure(error))
    }

    // Uses the URL kept in the saved state, otherwise fetches it and retries on failure, up to
    // MAX_RETRIES times before the failure is reported
    private fun fetchVideoUrl(): Single<String> {
        // Converting to a Flowable lets retryWhen resubscribe; take(1) plus elementAtOrError(0)
        // turns it back into a Single, giving at most four attempts (one plus three retries) with
        // 100 ms delays before the error reaches onPlaybackUrlError.
        val videoUrl = savedStateHandle.get<String>(KEY_VIDEO_URL)
        return videoUrl
            ?.let { Single.fromCallable { it } }
            ?: videoRepository.fetchUrlVideo(videoId)
                .toFlowable()
                .retryWhen(RetryWhen.delay(RETRY_DELAY_MS, TimeUnit.MILLISECONDS).maxRetries(MAX_RETRIES).build())
                .take(1)
                .elementAtOrError(0)
                .doOnSuccess(::saveVideoUrl)
                .map(::getVideoUrl)
    }

    private fun loadPostState(): Single<PostState> {
        val allowSharing = savedStateHandle.get<Boolean?>(KEY_ALLOW_SHARING)
        val allowCommenting = savedStateHandle.get<Boolean?>(KEY_ALLOW_COMMENTING)
        val allowLiking = savedStateHandle.get<Boolean?>(KEY_ALLOW_LIKING)

        // The flags count as cached only when all three are present, which persistShareFlags
        // ensures by writing them together.
        return if (allowSharing != null && allowCommenting != null && allowLiking != null) {
            Single.fromCallable { PostState(allowSharing, allowCommenting, allowLiking) }
        } else {
            // Without a post id every flag stays false and nothing is fetched.
            val postId = postId ?: return Single.just(PostState())
            postsRepository.fetchPostById(postId)
                .doOnSuccess(::persistPostState)
                .map { applyPostToDefaultState(it) }
        }
    }

    private fun ShareLink.getOnShare(shareType: ShareType): Maybe<OnShare> {
        // A missing URL yields an empty Maybe; subscribeBy in share() has no completion handler,
        // so nothing is posted to shareEvent.
        val link = url ?: return Maybe.empty()
        return when (shareType) {
            // A full share needs the post's author and content, which costs a second fetch.
            ShareType.ALL -> this@PostVideoPlayerViewModel.postId
                ?.let { postId -> postsRepository.fetchPostById(postId).map { createSharePost(link, it) }.toMaybe() }
                ?: Maybe.empty()
            ShareType.FACEBOOK -> Maybe.just(OnShare.Facebook(link))
            ShareType.TWITTER -> Maybe.just(OnShare.Twitter(link))
        }
    }

    /**
     * A missing author or content becomes an empty string, e.g. a post with no author shares as
     * ("link", "", content).
     */
    private fun createSharePost(link: String, post: Post): OnShare {
        val author = post.author?.displayName.orEmpty()
        val content = post.content?.toString().orEmpty()
        return OnShare.Post(link, author, content)
    }

    private fun getVideoUrl(urlVideo: UrlVideo): String {
        return urlVideo.url
    }

    private fun saveVideoUrl(urlVideo: UrlVideo) {
        savedStateHandle[KEY_VIDEO_URL] = urlVideo.url
    }

    private fun applyPostToDefaultState(post: Post): PostState {
        return applyPostState(PostState(), post)
    }

    private fun persistPostState(post: Post) {
        // fromCallable performs the SavedStateHandle writes on the thread that delivers the post;
        // observeOn moves only the completion and error logging to the main thread.
        Completable.fromCallable { persistShareFlags(post) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.e(it, "Failed to persist post state")
                }
            )
            .addTo(disposables)
    }

    private fun persistShareFlags(post: Post) {
        savedStateHandle[KEY_ALLOW_SHARING] = post.shareable
        savedStateHandle[KEY_ALLOW_COMMENTING] = post.commentable
        savedStateHandle[KEY_ALLOW_LIKING] = post.likeable
        // Written under ARG_LIKED, the key getLiked() observes.
        savedStateHandle.set(ARG_LIKED, post.liked)
    }

    /**
     * All three flags are overwritten from the post, so the incoming state supplies nothing else
     * at present.
     */
    private fun applyPostState(postState: PostState, updatedPost: Post) = postState.copy(
        allowSharing = updatedPost.shareable,
        allowCommenting = updatedPost.commentable,
        allowLiking = updatedPost.likeable
    )

    /**
     * Reports false until a post has been persisted.
     */
    fun getLiked(): LiveData<Boolean> {
        return savedStateHandle.getLiveData(ARG_LIKED, false)
    }

    /**
     * Defaults deny every action when no post could be loaded.
     */
    data class PostState(
        val allowSharing: Boolean = false,
        val allowCommenting: Boolean = false,
        val allowLiking: Boolean = false,
    )

    /**
     * A null positionMs means no saved position to seek to.
     */
    data class PlaybackState(val uri: String, val positionMs: Long? = null)


    /**
     * Facebook and Twitter carry only the link; Post also carries the author and content built in
     * createSharePost.
     */
    sealed interface OnShare {
        data class Facebook(val url: String) : OnShare
        data class Twitter(val url: String) : OnShare
        data class Post(val url: String, val author: CharSequence, val content: String) : OnShare
    }

    companion object {
        /**
         * Event names sent with each playback analytics event.
         */
        private const val EVENT_NAME_VIDEO_START = "analytics_event/video_play/start"
        private const val EVENT_NAME_VIDEO_FINISH = "analytics_event/video_play/finish"
        private const val EVENT_NAME_VIDEO_ABORT = "analytics_event/video_play/abort"

        private const val EVENT_METADATA_VIDEO_TYPE = "Video"
        private const val EVENT_METADATA_SOURCE = "Android"

        /**
         * Metadata keys used by buildEventMetadata and trackVideoAbort.
         */
        private const val METADATA_POST_ID = "metadata[post_id]"
        private const val METADATA_VIDEO_ID = "metadata[video_id]"
        private const val METADATA_INTENDED_VIDEO_ID = "metadata[intended_video_id]"
        private const val METADATA_PREROLL = "metadata[preroll]"
        private const val METADATA_EVENT_SOURCE = "metadata[event_source]"
        private const val METADATA_ABORT_TIME = "metadata[abort_time]"

        /**
         * Public argument and saved-state keys; ARG_VIDEO_ID is required at construction, while
         * ARG_POST_ID may be absent.
         */
        const val ARG_VIDEO_ID = "videoId"
        const val ARG_POST_ID = "postId"
        const val ARG_LIKED = "liked"

        /**
         * Private saved-state keys for cached values.
         */
        private const val KEY_VIDEO_URL = "videoUrl"
        private const val KEY_ALLOW_SHARING = "allowSharing"
        private const val KEY_ALLOW_COMMENTING = "allowCommenting"
        private const val KEY_ALLOW_LIKING = "allowLiking"
        private const val KEY_SEEK_POSITION = "seekPosition"

        /**
         * Retry settings for the URL fetch in fetchVideoUrl.
         */
        private const val RETRY_DELAY_MS = 100L
        private const val MAX_RETRIES = 3
    }
}
