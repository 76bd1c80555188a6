/*
 * Wires CommentsViewModel to a real CommentsRepository that talks to the stub backend as one
 * registered member, with NoPubNub, the app's comment converters and an upload step that fails if
 * it is ever called. Each test starts its own backend, view model and empty CommentsListManager,
 * and creates one post to comment on. A submit is asynchronous: the tests poll createCommentEvent
 * with awaitMain until it carries a comment id, then read the shown comments from the manager and,
 * where needed, reload them from the backend through the repository.
 */
package uk.co.valroro.feature.comment.ui

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uk.co.valroro.awaitMain
import uk.co.valroro.feature.account.domain.FriendRequestsRepository
import uk.co.valroro.feature.comment.data.CommentsConverter
import uk.co.valroro.feature.comment.data.SetCommentMetadata
import uk.co.valroro.feature.comment.domain.Comment
import uk.co.valroro.feature.comment.domain.CommentEntityId
import uk.co.valroro.feature.comment.domain.CommentsRepository
import uk.co.valroro.feature.comment.domain.CommentsScreenElement
import uk.co.valroro.feature.hashtag.data.HashtagIndicesMapper
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.link.data.ExternalLinkMapper
import uk.co.valroro.feature.mention.data.MentionIndicesMapper
import uk.co.valroro.feature.sticker.data.StickersConverter
import uk.co.valroro.feature.upload.domain.BatchFileUpload
import uk.co.valroro.feature.upload.domain.UploadFile
import uk.co.valroro.feature.video.data.VideoMapper
import uk.co.valroro.lib.pubnub.NoPubNub
import uk.co.valroro.stubs.backend.Backend
import uk.co.valroro.stubs.backend.SignedIn

/** Comments job: a comment written on a post is listed on it, and a like is counted once. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommentsViewModelTest {

    /**
     * Set in setUp before each test and dropped with the backend in tearDown, so no state passes
     * between tests.
     */
    private lateinit var backend: Backend
    private lateinit var accounts: SignedIn
    private lateinit var repository: CommentsRepository
    private lateinit var viewModel: CommentsViewModel
    private lateinit var postId: String

    @Before
    fun setUp() {
        backend = Backend.start("{}")
        accounts = SignedIn(backend)
        accounts.register("reader@example.com")
        // One Retrofit, signed in as the member, serves the comments, friend requests and metadata
        // calls.
        val retrofit = accounts.retrofit("reader@example.com")
        val imageMapper = ImageMapper()
        repository = CommentsRepository(
            Provider { retrofit },
            NoPubNub,
            FriendRequestsRepository(Provider { retrofit }),
            CommentsConverter(
                imageMapper, VideoMapper(imageMapper), HashtagIndicesMapper(), ExternalLinkMapper(),
                StickersConverter(imageMapper), MentionIndicesMapper()
            ),
            SetCommentMetadata(Provider { retrofit })
        )
        // noUploads is declared further down, but property initialisers run when the instance is
        // built, before @Before, so it is already set here.
        viewModel = CommentsViewModel(noUploads, UploadFile.Factory(ApplicationProvider.getApplicationContext()), repository)
        // The view model gets its list manager from outside; shownComments reads this same
        // instance.
        viewModel.commentsManager = CommentsListManager()
        // post needs accounts to be set, so this call must stay after the member is registered.
        postId = post("""{"wall":"g1","content":"A post"}""")
    }

    @After
    fun tearDown() = backend.close()

    @Test
    fun aSubmittedCommentIsShownAndListedOnItsPost() {
        // The snapshot has no files, so the upload step, which throws, must not be reached.
        viewModel.submitComment(CommentInputSnapshot(content = "Nice post"), CommentEntityId.Post(postId))
        // awaitMain waits until the created comment's id has arrived on the event.
        awaitMain { viewModel.createCommentEvent.value?.commentId != null }

        val created = viewModel.createCommentEvent.value!!.commentId!!
        assertEquals(listOf("Nice post"), shownComments().map { it.text })
        // Reloading from the backend confirms the comment was stored on the post and not only
        // added locally.
        val listed = repository.loadPostComments(postId).blockingGet().elements
            .filterIsInstance<CommentsScreenElement.CommentElement>().map { it.comment }
        // Exactly one comment is listed, the one just created, with the text that was sent.
        assertEquals(listOf(created), listed.map { it.id })
        assertEquals("Nice post", listed.single().text)
    }

    @Test
    fun likingTwiceCountsTheLikeThenTakesItBack() {
        viewModel.submitComment(CommentInputSnapshot(content = "Like me"), CommentEntityId.Post(postId))
        awaitMain { viewModel.createCommentEvent.value?.commentId != null }

        // Each toggle is awaited on isLiked first, then the count is checked, so a like is counted
        // once and then taken back to 0.
        viewModel.toggleLike(shownComments().single())
        awaitMain { shownComments().single().metadata.isLiked }
        assertEquals(1, shownComments().single().metadata.likesCount)

        viewModel.toggleLike(shownComments().single())
        awaitMain { !shownComments().single().metadata.isLiked }
        assertEquals(0, shownComments().single().metadata.likesCount)
    }

    /**
     * The comments the screen would show, skipping any element that is not a comment.
     */
    private fun shownComments(): List<Comment> = viewModel.commentsManager.getCurrentResponse().elements
        .filterIsInstance<CommentsScreenElement.CommentElement>().map { it.comment }

    /**
     * Any upload request makes the test fail with this message.
     */
    private val noUploads = object : BatchFileUpload {
        override fun invoke(files: Set<UploadFile>) = error("no uploads in this test")
    }

    /**
     * Returns the new post's id from the create response's post.id field.
     */
    private fun post(json: String): String =
        JsonParser.parseString(accounts.call("reader@example.com", "/api/v1/posts", json)).asJsonObject.getAsJsonObject("post").get("id").asString
}
