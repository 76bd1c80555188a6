/*
 * Loads posts from a remote service, adds the account's likes and poll votes to them, converts
 * them to Post models using the current paywall, and feeds them into an endless-list manager that
 * callers observe. A list fetch runs through subscribeAndLoad, then enrichPostsWithLikes, then
 * fetchPaywallThenPosts, then appendPageToManager. The shared endlessListManager holds the loaded
 * items and the next-page URL as its source. Every list subscription reports failures into
 * errorSubject instead of to the caller. Single-post reads and like or unlike calls return Singles
 * and leave the list alone.
 */
package uk.co.valroro.feature.post.domain

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.EmptyDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.kernel.list.EndlessListManager
import uk.co.valroro.disciple.core.kernel.list.EndlessListManagerImpl
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.feature.like.data.LikeApi
import uk.co.valroro.feature.like.data.LikesResponseDto
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.asSingle
import uk.co.valroro.feature.post.data.PostDto
import uk.co.valroro.feature.post.data.PostResponseDto
import uk.co.valroro.feature.post.data.PostsResponseDto
import uk.co.valroro.feature.post.data.PostsServiceRetrofit
import uk.co.valroro.feature.post.data.VotesResponseDto
import uk.co.valroro.lib.pagination.data.MetaDto
import uk.co.valroro.lib.pagination.domain.Page

// Wraps the Posts Service and provides a nice Dto to Post Domain model conversion interface.
class PostsRepository @Inject constructor(
    private val postsServiceApi: Provider<PostsServiceRetrofit>,
    private val likeServiceApi: Provider<LikeApi>,
    private val postsRepositoryV2Impl: PostsRepositoryV2,
    private val postUploadedRepository: PostUploadedRepository,
    private val getPaywall: GetPaywall,
    private val postsConverter: PostsConverter,
    private val metadataMapper: MetaDto.Mapper
) {

    /**
     * Main list shared by every fetch; its source is the page's nextPageUrl, so a null source
     * means no further page.
     */
    private val endlessListManager = EndlessListManagerImpl<Post>()
    /**
     * List loads report errors here because their subscriptions are internal; as a PublishSubject
     * it drops errors raised before anyone observes.
     */
    private val errorSubject = PublishSubject.create<BasicError>()

    fun fetchWallPosts(wall: String, sortType: SortType, minPostCount: Int): Disposable {
        // A minPostCount of zero or less loads a single page into the main list.
        if (minPostCount > 0) {
            return fetchWallPostsStream(wall, sortType.value, minPostCount)
        }

        // Passing wallId and sort lets appendPageToManager merge pending uploads when the sort is
        // RECENT.
        return subscribeAndLoad(postsService().getWallPosts(wall, sortType.value), false, wallId = wall, sort = sortType)
    }

    fun hasNextPage(): Boolean {
        // True while the last loaded page reported a nextPageUrl.
        return endlessListManager.getSource() != null
    }

    fun observeEndlessList(): Observable<EndlessList<Post>> {
        return endlessListManager.getStateSubject()
    }

    fun observeErrors(): Observable<BasicError> {
        return errorSubject
    }

    fun fetchPostById(postId: String): Single<Post> {
        return fetchPostSingle(postId)
    }

    fun loadNextPage(): Disposable {
        return loadNextPage(endlessListManager)
    }

    /**
     * Works on any manager, so fetchWallPostsStream can page its temporary list through here.
     * reload is called before the request starts. With no source it returns EmptyDisposable, so
     * callers can always dispose the result.
     */
    fun loadNextPage(endlessManager: EndlessListManager<Post>): Disposable {
        endlessManager.getSource()?.let { nextPageUrl ->
            endlessManager.reload()
            // putToBack true routes the page to emitLoadedWithSource instead of
            // loadListWithSource.
            return subscribeAndLoad(postsService().nextPage(nextPageUrl), true, endlessManager)
        }

        return EmptyDisposable.INSTANCE
    }

    fun observeUploads(): Observable<String> {
        return postUploadedRepository.postUploadedEvents
    }

    fun likePost(postId: String): Single<Post> {
        // The like is created first, then the post is fetched again and liked is forced to true,
        // whatever the fetched copy reports.
        return postsService()
            .createLike("posts", postId, "")
            .andThen(fetchPostById(postId).map { it.copy(liked = true) })
    }

    fun unlikePost(postId: String): Single<Post> {
        // Mirrors likePost: the post is fetched again after the delete completes and liked is
        // forced to false.
        return postsService()
            .deleteLike("posts", postId)
            .andThen(fetchPostById(postId).map { it.copy(liked = false) })
    }

    fun fetchPostsWithHashtag(text: String): Disposable {
        return subscribeAndLoad(postsService().getPostsWithHashtag(text), false, hashtag = text)
    }

    fun fetchShareLink(postId: String): Single<ShareLink> {
        return postsService()
            .getShareLink(postId, "")
            .map {
                ShareLink(it.shareLink.link, it.shareLink.title, it.shareLink.text)
            }
    }

    // Keeps loading pages into a separate list until it holds at least minPostCount posts
    // or runs out of pages, then hands the collected posts to the main list.
    private fun fetchWallPostsStream(wallId: String, sort: String, minPostCount: Int): Disposable {
        // Temporary list that collects pages until the target count is reached; its events drive
        // the loop below.
        val manager = EndlessListManagerImpl<Post>()

        endlessListManager.reload()

        // Disposing the returned Disposable ends the event subscription and, through doOnDispose,
        // this first request.
        val responsesDisposable = subscribeAndLoad(postsService().getWallPosts(wallId, sort), false, manager)
        return manager.getEventSubject()
            .doOnDispose {
                responsesDisposable.dispose()
            }.subscribeBy(onError = { error ->
                logError(error)
            }, onNext = { list ->
                if (list is EndlessList.Ready) {
                    // Stops early when there are no more pages, even below minPostCount, so a
                    // short wall still gets shown.
                    if (list.items.size < minPostCount && manager.getSource() != null) {
                        loadNextPage(manager)
                    } else {
                        // Hands over every collected post plus the temporary list's cursor, so the
                        // next loadNextPage continues after the last page fetched here. With
                        // minPostCount 20 and pages of 8, three pages load and 24 posts are set.
                        endlessListManager.loadListWithSource(manager.getSource(), list.items)
                    }
                }
            })
    }

    private fun subscribeAndLoad(
        responsesSing: Single<PostsResponseDto>,
        putToBack: Boolean,
        manager: EndlessListManager<Post> = endlessListManager,
        wallId: String? = null,
        sort: SortType? = null,
        hashtag: String? = null,
        putToFront: Boolean = false
    ): Disposable {
        // Both schedulers are io, so the result callbacks also run off the main thread. Likes and
        // votes must be marked before conversion, because the converter reads the flags set on the
        // DTOs.
        return responsesSing
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .flatMap { response ->
                enrichPostsWithLikes(response)
            }
            .flatMap { response ->
                fetchPaywallThenPosts(response)
            }
            .subscribeBy(onError = { error ->
                logError(error)
            }, onSuccess = { page ->
                appendPageToManager(wallId, sort, hashtag, putToBack, putToFront, manager, page)
            })
    }

    private fun logError(error: Throwable) {
        errorSubject.onNext(BasicError(error))
    }

    private fun extractIds(posts: List<PostDto>): List<Long> {
        // Posts without an id are dropped, so a page whose ids are all null skips the likes
        // request.
        return posts.mapNotNull { it.id }
    }

    private fun extractQuestionIds(posts: List<PostDto>): List<String> {
        // Collects question ids across every post's poll, skipping posts with no poll or questions
        // and questions with no id.
        return posts.fold(ArrayList()) { list, post ->
            post.poll?.questions?.forEach { question ->
                question.id?.let {
                    list += it
                }
            }
            list
        }
    }

    /**
     * Both markers change the same response object in place and return it. That is why returning
     * votes after likes still yields a response that carries both sets of flags.
     */
    private fun enrichPostsWithLikes(postsResponse: PostsResponseDto): Single<PostsResponseDto> {
        val questionIds = extractQuestionIds(postsResponse.posts ?: emptyList())
        val ids = extractIds(postsResponse.posts ?: emptyList())

        // An empty id list skips the network call, e.g. a page with no posts.
        val likes = if (ids.isEmpty()) {
            Single.just(postsResponse)
        } else {
            likeApi()
                .getAccountLikes("Post", *ids.toLongArray())
                .map {
                    postsResponse.markPostsLikes(it)
                }
        }

        val votes = if (questionIds.isEmpty()) {
            Single.just(postsResponse)
        } else {
            postsService().getPollVotes(questionIds)
                .map {
                    postsResponse.markVotedQuestions(it)
                }
        }

        // The votes request is subscribed only after the likes request succeeds, and a failure in
        // either fails the whole page.
        return likes.flatMap { votes }
    }

    private fun fetchPaywallThenPosts(postsResponse: PostsResponseDto): Single<Page<Post>> {
        // The paywall is read once per page and applied to every post. A null posts list still
        // produces a Page, so its meta and nextPageUrl are kept.
        return getPaywall.asSingle().map { paywall ->
            val posts = postsResponse.posts ?: emptyList()
            val postsList = posts.map {
                postsConverter.toPost(it, paywall)
            }
            Page(postsList.toMutableList(), metadataMapper.map(postsResponse.meta))
        }
    }

    private fun fetchPaywallForPost(postResponseDto: PostResponseDto): Single<Post> {
        // Single-post version of the list enrichment. The paywall is resolved first, then the like
        // and vote lookups for the one post are built inside it.
        return getPaywall.asSingle()
            .flatMap { paywall ->
                val question = extractQuestionIds(listOf(postResponseDto.post))
                val postId = extractIds(listOf(postResponseDto.post))

                val likes = if (postId.isEmpty()) {
                    Single.just(postResponseDto.post)
                } else {
                    likeApi()
                        .getAccountLikes("Post", *postId.toLongArray())
                        .map {
                            postResponseDto.post.markPostLikes(it)
                        }
                }

                val votes = if (question.isEmpty()) {
                    Single.just(postResponseDto.post)
                } else {
                    postsService().getPollVotes(question)
                        .map {
                            postResponseDto.post.markVotedQuestions(it)
                        }
                }
                // Likes are applied, then votes, then the post is saved, so the saved copy and the
                // converted Post both carry the flags. The convertPost result is dropped and the Post
                // is built from the mutated DTO.
                likes.flatMap {
                    votes.flatMap {
                        postsRepositoryV2Impl.convertPost(postResponseDto.post, paywall)
                            .map {
                                postsConverter.toPost(postResponseDto.post, paywall)
                            }
                    }
                }
            }
    }

    private fun appendPageToManager(
        wallId: String?,
        sort: SortType?,
        hashtag: String?,
        putToBack: Boolean,
        putToFront: Boolean,
        manager: EndlessListManager<Post>,
        page: Page<Post>
    ) {
        // The first matching branch wins. A wall fetched with RECENT gets its group's pending
        // uploads merged in. A wall with any other sort keeps page.data unchanged. A hashtag
        // search gets all pending posts.
        val items = when {
            (wallId != null && sort == SortType.RECENT) -> postUploadedRepository.withPendingByGroup(wallId, page.data)
            (hashtag != null) -> postUploadedRepository.withPendingPosts(page.data)
            putToFront -> postUploadedRepository.withPendingPosts(page.data)
            else -> page.data
        }

        if (putToBack) {
            // The page's nextPageUrl becomes the manager's source, so a null URL ends paging and
            // makes hasNextPage false.
            manager.emitLoadedWithSource(page.meta.nextPageUrl, items)
        } else {
            manager.loadListWithSource(page.meta.nextPageUrl, items)
        }
    }

    private fun PostDto.markPostLikes(likesDto: LikesResponseDto): PostDto {
        // Like ids are matched against the string form of the post id. The flag is only ever set
        // to true, never cleared.
        val likeSet = likesDto.likeables.map { it.id }.toHashSet()
        if (likeSet.contains(id.toString())) {
            this.liked = true
        }
        return this
    }

    private fun PostDto.markVotedQuestions(votesDto: VotesResponseDto): PostDto {
        // Questions whose id appears among the account's votes are marked answered; the others are
        // left as they are.
        val votesSet = votesDto.votes.map { it.questionId }.toHashSet()
        poll?.questions?.forEach { q ->
            if (votesSet.contains(q.id)) {
                q.markAnswered()
            }
        }
        return this
    }

    private fun PostsResponseDto.markPostsLikes(likesDto: LikesResponseDto): PostsResponseDto {
        val likeSet = likesDto.likeables.map { it.id }.toHashSet()
        posts?.forEach {
            if (likeSet.contains(it.id.toString())) {
                it.liked = true
            }
        }
        return this
    }

    private fun PostsResponseDto.markVotedQuestions(votesDto: VotesResponseDto): PostsResponseDto {
        val votesSet = votesDto.votes.map { it.questionId }.toHashSet()
        // Flattens the questions of every post's poll so one vote set marks the whole page.
        posts?.flatMap { it.poll?.questions ?: emptyList() }?.forEach { q ->
            if (votesSet.contains(q.id)) {
                q.markAnswered()
            }
        }
        return this
    }

    private fun fetchPostSingle(id: String): Single<Post> {
        // The fetched post is then passed through fetchPaywallForPost for likes, votes and
        // conversion.
        return postsService()
            .getPost(id)
            .flatMap(::fetchPaywallForPost)
    }

    /**
     * The service is resolved through the Provider on each call instead of being held in a field.
     */
    private fun postsService() = postsServiceApi.get()

    private fun likeApi() = likeServiceApi.get()
}
