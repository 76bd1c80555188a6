package uk.co.valroro.feature.post.ui.create

import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus
import uk.co.valroro.disciple.core.kernel.eventbus.InAppEvent
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.loadPaywall
import uk.co.valroro.feature.post.data.PostResponseDto
import uk.co.valroro.feature.post.data.PostsServiceRetrofit
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.domain.PostUploadedRepository
import uk.co.valroro.feature.post.domain.PostsConverter

/**
 * Handles the creation of a new [Post].
 */
class OnPostCreate @Inject constructor(
    private val postsServiceProvider: Provider<PostsServiceRetrofit>,
    private val getPaywall: GetPaywall,
    private val postsConverter: PostsConverter,
    private val postUploadedRepository: PostUploadedRepository,
    private val processingPosts: ProcessingPosts,
    private val discipleEventBus: DiscipleEventBus
) {
    /**
     * Resolved through the provider on every access, not once at construction.
     */
    private val postsService
        get() = postsServiceProvider.get()

    /**
     * Loads the created post from the server, registers it if it is still loading
     * and publishes a new post event.
     */
    fun createPost(postInfo: PostInfo): Completable {
        // The paywall is loaded first because converting the post needs it. savePost runs before
        // the NewPost event is published, so listeners see the pending post already registered. If
        // either load fails, both steps are skipped and the Completable errors.
        return getPaywall.loadPaywall()
            .flatMap { paywall -> fetchPost(postInfo, paywall) }
            .doOnSuccess(::savePost)
            .doOnSuccess { discipleEventBus.subject.onNext(InAppEvent.NewPost(postInfo.id)) }
            .ignoreElement()
    }

    // Fetch the post from the server and pair it with the paywall.
    private fun fetchPost(
        postInfo: PostInfo,
        paywall: Paywall
    ): Single<Pair<PostResponseDto, Paywall>> {
        return postsService
            .getPost(postInfo.id)
            .map { it to paywall }
    }

    /**
     * Converts the response into a [Post] and, while it is still loading,
     * stores it and hands it to the processing posts.
     */
    private fun savePost(result: Pair<PostResponseDto, Paywall>) {
        val (response, paywall) = result
        val postDto = response.post
        val post = postsConverter.toPost(postDto, paywall)
        val processingPost = postsConverter.toPost(postDto, paywall)
        // Only posts still loading are stored and tracked. A finished post is not stored, but the
        // NewPost event is still published.
        if (post.isLoading) {
            postUploadedRepository.addPendingPost(post)
            postUploadedRepository.registerForPostUploaded(post.id)
            processingPosts.addPost(processingPost)
        }
    }

    data class PostInfo(val id: String, val groupKey: String)
}
