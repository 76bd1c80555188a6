/*
 * Turns post actions into calls on a Retrofit posts service, which is taken from a Provider each
 * time it is used. Single-post results go through fetchPostSingle, which enriches them with wall
 * metadata, looks up the paywall and converts them to a Post. getPostDetails fetches a post and
 * runs it through that path. Liking, unliking and bookmarking drop any error from the write and
 * then re-fetch the post through getPostDetails. Reporting can also ignore the post's author,
 * pinning builds its own JSON body, and attachment links are resolved by reading a redirect header
 * on the IO scheduler.
 */
package uk.co.valroro.feature.post.domain

import com.google.gson.GsonBuilder
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import javax.inject.Provider
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import uk.co.valroro.feature.account.domain.FriendRequestsRepository
import uk.co.valroro.feature.bookmark.domain.BookmarkService
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.asSingle
import uk.co.valroro.feature.poll.data.PollMapper
import uk.co.valroro.feature.poll.domain.Poll
import uk.co.valroro.feature.post.data.PostDto
import uk.co.valroro.feature.post.data.PostResponseDto
import uk.co.valroro.feature.post.data.PostsResponseDto
import uk.co.valroro.feature.post.data.PostsServiceRetrofit
import uk.co.valroro.feature.post.data.ReportRequestDto

class PostsRepositoryV2Impl @Inject constructor(
  private val postsServiceApi: Provider<PostsServiceRetrofit>,
  private val friendRequestsRepository: FriendRequestsRepository,
  private val bookmarkService: BookmarkService,
  private val pollMapper: PollMapper,
  private val wallPostsSetMetadata: WallPostsSetMetadata,
  private val getPaywall: GetPaywall,
  private val postsConverter: PostsConverter,
  private val okHttpClient: OkHttpClient
):PostsRepositoryV2 {

  /**
   * The Provider is read on every access, so each call uses whatever instance it returns at that
   * moment.
   */
  private val postsService: PostsServiceRetrofit
    get() = postsServiceApi.get()


  override fun reportPost(reportPostRequest: ReportPostRequest): Single<Report> {
    // reportSingle is cold, so the report is sent only when one of the branches below subscribes
    // to it.
    val reportSingle = postsService.reportPost(reportPostRequest.postId,
      ReportRequestDto(reportPostRequest.reason, reportPostRequest.postId))
      .map { it.report.let {
        Report(it.id,it.postId,it.reason,it.status,it.createdAt)
      } }

    // Optionally ignores the post's author once the report has been sent
    return if (reportPostRequest.blockAuthor) {
      // A null author id leaves the Maybe empty, so toSingle fails with NoSuchElementException and
      // no report is sent. Otherwise the report is sent, the author is ignored by id string, and
      // the report is emitted only after that ignore completes.
      postsService.getPost(reportPostRequest.postId)
        .flatMapMaybe { postResponseDto -> Maybe.fromCallable<Long> { postResponseDto.post.author?.id } }
        .toSingle()
        .flatMap { userId ->
          reportSingle.flatMap { report ->
            friendRequestsRepository.ignoreUser(userId.toString())
              .andThen(Single.just(report))
          }
        }
    } else reportSingle
  }

  override fun convertPost(post: PostDto, paywall: Paywall): Single<Post> {
    // The post goes through the same path as getPostDetails, and the paywall used is the one
    // fetchPostSingle gets from getPaywall.
    return fetchPostSingle(PostResponseDto(post))
  }

  override fun hidePostNotification(postId: String): Completable {
    return postsService.createPostNotificationBlock(postId, "")
  }

  override fun unlikePost(postId: String): Single<Post> {
    // onErrorComplete drops a failed unlike, so the caller still gets the freshly fetched post.
    return postsService.deleteLike("posts",postId)
      .onErrorComplete()
      .andThen(getPostDetails(postId))
  }

  override fun deletePost(postId: String): Single<String> {
    // The post is fetched first, so a failing lookup stops the delete; on success the id is
    // emitted.
    return postsService.getPost(postId).flatMapCompletable { postResponseDto ->
      postsService.deletePost(postId)
    }.toSingleDefault(postId)
  }

  override fun deletePostNotificationBlock(postId: String): Completable {
    return postsService.deletePostNotificationBlock(postId)
  }

  override fun getPostDetails(postId: String): Single<Post> {
    return postsService.getPost(postId).flatMap { fetchPostSingle(it) }
  }

  override fun reportPostWithReason(postId: String, reason: String): Single<Report> {
    return postsService.reportPost(postId, ReportRequestDto(reason,postId))
      .map { it.report.let {
        Report(it.id,it.postId,it.reason,it.status,it.createdAt)
      }
      }
  }

  override fun setPinnedDays(postId: String, days: Int?): Completable {

    // With null days, pinned_until is sent as null. With days = 3 it is the current time plus
    // three days, in ISO offset form.
    val formattedDate = days?.let {
      ZonedDateTime
        .now()
        .plusDays(it.toLong())
        .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
    }

    // Written with nulls kept, as the app's Gson would leave the null out and so unpin nothing.
    val body = GsonBuilder().serializeNulls().create().toJson(mapOf("pinned_until" to formattedDate))
    return postsService.togglePin(postId, body.toRequestBody("application/json".toMediaType()))
  }

  override fun getPostNotificationBlock(postId: String): Single<Boolean> {
    return postsService.getPostNotificationBlock(postId)
      .map { it.blocked }
  }

  override fun voteOnPoll(questionId: String): Single<Poll> {
    // If mapPoll returns null, the Maybe is empty and toSingle fails with NoSuchElementException.
    return postsService.voteOnPoll(questionId, "")
      .flatMapMaybe { pollVoteResponseDto ->
        Maybe.fromCallable<Poll>{
          pollMapper.mapPoll(pollVoteResponseDto.poll)
        }
      }
      .toSingle()
  }


  override fun toggleCommenting(postId: String): Single<Post> {
    return getPostDetails(postId)
      .flatMap { post ->
        // Flips the commenting flag on the server, then returns the post with the new value
        val commentingEnabled = !post.commentable
        // The flag is sent as the string "true" or "false". The returned post is a local copy with
        // the new flag, not a re-fetch.
        postsService.toggleCommenting(postId, mapOf("commenting_enabled" to commentingEnabled.toString()))
          .toSingle { post.copy(commentable = commentingEnabled) }
      }
  }

  override fun resolveAttachmentUrl(attachment: PostAttachment): Single<String> {
    // Redirects are not followed so the target can be read from the Location header
    val client = okHttpClient.newBuilder().followRedirects(false).build()
    val request = Request.Builder().url(attachment.url).build()

    return Single.fromCallable {
      // execute blocks, which is why this runs on the IO scheduler. A response without a Location
      // header yields the original URL.
      client.newCall(request).execute().headers["Location"] ?: attachment.url
    }.subscribeOn(Schedulers.io())
  }

  override fun likePost(postId: String): Single<Post> {
    return postsService.createLike("posts",postId,"")
      .onErrorComplete()
      .andThen(getPostDetails(postId))
  }

  override fun createShareLink(postId: String): Single<ShareLink> {
    return postsService.getShareLink(postId, "").map {
      it.shareLink.let {
        ShareLink(it.link,it.title,it.text)
      }
    }
  }

  override fun bookmarkPost(postId: String): Single<Post> {

    // Only the post id is given to the toggle. Toggle errors are dropped before the post is
    // re-fetched.
    return bookmarkService.toggleBookmark(Post(postId))
      .ignoreElement()
      .onErrorComplete()
      .andThen(getPostDetails(postId))

  }

  override fun unpublishPost(postId: String): Completable {
    return postsService.unpublishPost(postId)
  }


  private fun fetchPostSingle(postDto: PostResponseDto): Single<Post> {

    // The single post is wrapped in a list response so the list-based enrichment and page
    // converter can be reused. If the converted page has no data, first() throws inside map, and
    // the Single then fails.
    return wallPostsSetMetadata
      .enrichPosts(PostsResponseDto(listOf(postDto.post)))
      .flatMap { modifiedDto ->
        getPaywall.asSingle().map { paywallData ->
          postsConverter.toPage(modifiedDto, paywallData).data.first()
        }
      }
  }

}
