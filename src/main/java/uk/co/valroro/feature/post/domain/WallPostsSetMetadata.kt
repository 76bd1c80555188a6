/*
 * Enriches a page of wall posts with data for the current account: likes, poll votes, bookmarks
 * and author badges. enrichPosts runs four steps in a fixed order, and each step receives the post
 * list produced by the one before. Each step collects ids and makes one remote call only when
 * there are ids. It then mutates the same PostDto objects and returns that same list. Any failed
 * call fails the whole Single, except a 404 on bookmarks.
 */
package uk.co.valroro.feature.post.domain

import io.reactivex.Single
import io.reactivex.SingleSource

import javax.inject.Inject
import javax.inject.Provider

import retrofit2.HttpException

import uk.co.valroro.feature.like.data.LikeApi
import uk.co.valroro.feature.like.data.LikesResponseDto
import uk.co.valroro.feature.poll.data.QuestionDto
import uk.co.valroro.feature.post.data.PostBadgeDto
import uk.co.valroro.feature.post.data.PostBookmarkedDto
import uk.co.valroro.feature.post.data.PostDto
import uk.co.valroro.feature.post.data.PostsResponseDto
import uk.co.valroro.feature.post.data.PostsServiceRetrofit
import uk.co.valroro.feature.post.data.VotesResponseDto

class WallPostsSetMetadata @Inject constructor(
    private val postsServiceApi: Provider<PostsServiceRetrofit>,
    private val likeApiProvider: Provider<LikeApi>,
) {
    /**
     * The services are fetched from their Providers on each property access, not once at
     * construction.
     */
    private val postsService get() = postsServiceApi.get()
    private val likeApi get() = likeApiProvider.get()

    fun enrichPosts(responseDto: PostsResponseDto): Single<PostsResponseDto> {
        // A null post list is treated as empty. Every step then skips its call, and the copied
        // response carries an empty list instead of null.
        val postsDto = responseDto.posts ?: emptyList()

        // The steps are chained through flatMap, so an error in any step stops the later ones and
        // becomes the result.
        return attachAccountLikes(postsDto)
            .flatMap { postsWithLikes -> chainPollQuestions(this, responseDto, postsWithLikes) }
            .flatMap { postsWithPollQuestions -> chainBookmarks(this, responseDto, postsWithPollQuestions) }
            .flatMap { postsWithBookmarks -> chainBadges(this, responseDto, postsWithBookmarks) }
            .map { postsWithBadges -> responseDto.copy(posts = postsWithBadges) }
    }

    private fun attachAccountLikes(list: List<PostDto>): Single<List<PostDto>> {
        val ids = list.mapNotNull(PostDto::id)
            .toList()

        return if (ids.isNotEmpty()) {
            // One request covers all post ids, passed as a vararg of longs together with the
            // "Post" type.
            likeApi.getAccountLikes(
                "Post",
                *ids.toLongArray(),
            ).map(applyLikes(list))
        } else {
            Single.just(list)
        }
    }

    private fun attachPollVotes(list: List<PostDto>): Single<List<PostDto>> {
        val pollQuestionIds = collectPollQuestionIds(list)

        return if (pollQuestionIds.isNotEmpty()) {
            postsService.getPollVotes(pollQuestionIds)
                .map(applyPollVotes(list))
        } else {
            Single.just(list)
        }
    }

    /**
     * Questions with a null id are dropped.
     */
    private fun collectPollQuestionIds(list: List<PostDto>): List<String> = list
        .mapNotNull(::getPollQuestionIds)
        .flatten()

    /**
     * Returns null for a post without a poll or questions, and the caller's mapNotNull then skips
     * it.
     */
    private fun getPollQuestionIds(postDto: PostDto): List<String>? = postDto
        .poll
        ?.questions
        ?.map(QuestionDto::id)
        ?.mapNotNull { it }

    private fun attachBookmarks(list: List<PostDto>): Single<List<PostDto>> {
        val ids = list.mapNotNull(PostDto::id).toList()

        return if (ids.isNotEmpty()) {
            // Errors go through handleBookmarksError before mapping, so a 404 still reaches
            // applyBookmarks with an empty PostBookmarkedDto.
            postsService.getBookmarks(*ids.toLongArray())
                .onErrorResumeNext(::handleBookmarksError)
                .map(applyBookmarks(list))
        } else {
            Single.just(list)
        }
    }

    private fun attachBadges(list: List<PostDto>): Single<List<PostDto>> {
        // The badge service takes ids as strings, so the non-null Long ids are converted here.
        val ids = list
            .mapNotNull(PostDto::id)
            .mapNotNull(Long::toString)

        return if (ids.isNotEmpty()) {
            postsService.getBadges(ids)
                .map(applyBadges(list))
        } else {
            Single.just(list)
        }
    }

    // A 404 is treated as "no bookmarks" instead of an error
    private fun handleBookmarksError(error: Throwable): SingleSource<out PostBookmarkedDto> = when (error) {
        is HttpException -> if (error.code() == 404) {
            Single.just(PostBookmarkedDto(emptyList()))
        } else {
            Single.error(error)
        }
        else -> Single.error(error)
    }

    companion object {
        // The enrichment steps after likes, named for WallPostsInvokeFunction; the response is
        // passed along but only the list is read.
        @JvmStatic
        fun chainPollQuestions(metadata: WallPostsSetMetadata, responseDto: PostsResponseDto, list: List<PostDto>): Single<List<PostDto>> =
            metadata.attachPollVotes(list)

        @JvmStatic
        fun chainBookmarks(metadata: WallPostsSetMetadata, responseDto: PostsResponseDto, list: List<PostDto>): Single<List<PostDto>> =
            metadata.attachBookmarks(list)

        @JvmStatic
        fun chainBadges(metadata: WallPostsSetMetadata, responseDto: PostsResponseDto, list: List<PostDto>): Single<List<PostDto>> =
            metadata.attachBadges(list)

        /**
         * Sets liked to true on each post whose id, turned into a string, is among the returned
         * likeable ids. Other posts keep their current liked value. For example, likeables with
         * ids 5 and 9 over posts 5 and 7 mark only post 5.
         */
        fun applyLikes(list: List<PostDto>): (LikesResponseDto) -> List<PostDto> = { response ->
            response.likeables
                .map { it.id }
                .toHashSet()
                .let { modifiedPostIds ->
                    list.filter { modifiedPostIds.contains(it.id.toString()) }
                }
                .onEach { it.liked = true }
            list
        }

        /**
         * Across all posts, calls applyVotes on each poll question whose id is among the returned
         * votes' questionIds. Questions without a matching vote are left untouched.
         */
        fun applyPollVotes(list: List<PostDto>): (VotesResponseDto) -> List<PostDto> = { response ->
            response
                .votes
                .map { it.questionId }
                .toHashSet()
                .let { votedQuestionIds ->
                    list.asSequence()
                        .filter { it.poll != null }
                        .map { it.poll?.questions ?: emptyList() }
                        .flatten()
                        .filter { it -> votedQuestionIds.contains(it.id) }
                }
                .forEach(QuestionDto::applyVotes)
            list
        }

        /**
         * Assigns bookmarkId on every post from the bookmarks entry for that post's id. Posts are
         * not skipped, so each one's previous value is replaced.
         */
        fun applyBookmarks(list: List<PostDto>): (PostBookmarkedDto) -> List<PostDto> = { response ->
            response.bookmarks.let { bookmarks ->
                list.forEach { it.bookmarkId = bookmarks[it.id] }
            }
            list
        }

        /**
         * If a postId repeats in the response, associate keeps its last badges. A post with a null
         * id is left alone. A post with no entry gets an empty badge list. Nothing is set when the
         * author is null.
         */
        fun applyBadges(list: List<PostDto>): (PostBadgeDto.Collection) -> List<PostDto> = { response ->
            response.items
                .associate { it.postId to it.badges }
                .let { badgesByPostId ->
                    list.asSequence()
                        .forEach { postDto ->
                            postDto
                                .id
                                ?.toString()
                                ?.let { postId ->
                                    badgesByPostId.getOrDefault(postId, emptyList())
                                }
                                ?.let { badges ->
                                    postDto.author?.badges = badges
                                }
                        }
                }
            list
        }
    }
}
