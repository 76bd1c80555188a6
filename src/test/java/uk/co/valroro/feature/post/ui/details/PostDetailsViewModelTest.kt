/*
 * Writes a post and one comment to a started Backend through raw calls. It then builds
 * PostDetailsViewModel for that post id and waits until its list data has items. The post object
 * comes from a reflective PostsRepositoryV2 that answers only getPostDetails, while
 * CommentsRepository reads the comments from the backend as reader. The account flow always emits
 * one fixed account with a confirmed email. The test checks the loaded post id, the email flag
 * taken from that account, and that the only comment shown is "First!".
 */
package uk.co.valroro.feature.post.ui.details

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import io.reactivex.Observable
import io.reactivex.Single
import java.lang.reflect.Proxy
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uk.co.valroro.awaitMain
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.FriendRequestsRepository
import uk.co.valroro.feature.account.domain.NoAccount
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.account.domain.Relationship
import uk.co.valroro.feature.account.domain.RoleType
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.analytics.Event
import uk.co.valroro.feature.comment.data.CommentsConverter
import uk.co.valroro.feature.comment.data.SetCommentMetadata
import uk.co.valroro.feature.comment.domain.CommentsRepository
import uk.co.valroro.feature.comment.ui.CommentItem
import uk.co.valroro.feature.comment.ui.UIReadyListData
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.hashtag.data.HashtagIndicesMapper
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.link.data.ExternalLinkMapper
import uk.co.valroro.feature.mention.data.MentionIndicesMapper
import uk.co.valroro.feature.mention.ui.Highlight
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.domain.PostsRepositoryV2
import uk.co.valroro.feature.post.ui.feed.FeedItemFactory
import uk.co.valroro.feature.post.ui.feed.HighlightAnnotator
import uk.co.valroro.feature.sticker.data.StickersConverter
import uk.co.valroro.feature.video.data.VideoMapper
import uk.co.valroro.lib.pubnub.NoPubNub
import uk.co.valroro.stubs.backend.Backend
import uk.co.valroro.stubs.backend.SignedIn

/** Post details job: one post opens with the comments written on it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PostDetailsViewModelTest {

    private lateinit var backend: Backend
    private lateinit var accounts: SignedIn
    private lateinit var commentsRepository: CommentsRepository

    @Before
    fun setUp() {
        backend = Backend.start("{}")
        accounts = SignedIn(backend)
        accounts.register("reader@example.com")
        val retrofit = accounts.retrofit("reader@example.com")
        val imageMapper = ImageMapper()
        // Built once per test in setUp. Everything it needs shares reader's Retrofit, and its
        // converter shares one ImageMapper.
        commentsRepository = CommentsRepository(
            Provider { retrofit },
            NoPubNub,
            FriendRequestsRepository(Provider { retrofit }),
            CommentsConverter(
                imageMapper, VideoMapper(imageMapper), HashtagIndicesMapper(), ExternalLinkMapper(),
                StickersConverter(imageMapper), MentionIndicesMapper()
            ),
            SetCommentMetadata(Provider { retrofit })
        )
    }

    @After
    fun tearDown() = backend.close()

    @Test
    fun thePostOpensWithTheCommentsWrittenOnIt() {
        // Creates the post on wall g1 as reader and keeps the id the server returns.
        val postId = post("/api/v1/posts", """{"wall":"g1","content":"A post"}""")
        // Writes the one comment; the id returned for it is not needed.
        post("/api/v1/posts/$postId/comments", """{"content":"First!"}""")

        val viewModel = viewModel(postId)
        // Waits until comments have reached the list data, since the post alone does not make
        // items.
        awaitMain { viewModel.uiReadyListData.value?.items?.isNotEmpty() == true }

        // The state holds a result, and getOrThrow rethrows a stored failure so the test shows its
        // cause.
        val state = viewModel.state.value!!.getOrThrow()
        assertEquals(postId, state.post.id)
        // The flag comes from the observed account, which is built with emailConfirmed = true.
        assertTrue(state.isEmailConfirmed)
        // Only comment items are kept; any other kind of list item is dropped before the texts are
        // compared.
        val shown = viewModel.uiReadyListData.value!!.items.filterIsInstance<CommentItem.Comment>()
        assertEquals(listOf("First!"), shown.map { it.comment.text })
    }

    /**
     * Builds the view model for postId with the posts proxy, the comments repository from setUp
     * and a fixed account.
     */
    private fun viewModel(postId: String): PostDetailsViewModel {
        val application = ApplicationProvider.getApplicationContext<Application>()
        // The post itself comes from this stand-in; its comments come from the server.
        val posts = proxy(PostsRepositoryV2::class.java) { name, args ->
            check(name == "getPostDetails") { "unused: $name" }
            // Answers with a Post whose id is the one asked for, so state.post.id matches postId.
            Single.just(Post(id = args[0] as String, commentable = true))
        }
        // The same posts proxy goes to both the view model and FeedItemFactory. Any call other
        // than getPostDetails fails its check.
        return PostDetailsViewModel(
            application,
            SavedStateHandle(mapOf(PostDetailsViewModel.POST_ID_KEY to postId)),
            GetConfiguration { Observable.just(Configuration()) },
            posts,
            object : AnalyticsClient {
                // Analytics events are dropped.
                override fun send(event: Event) = Unit
            },
            commentsRepository,
            object : ObserveAccount {
                // Every subscription receives the same account.
                override fun invoke(): Observable<Account> = Observable.just(account)
            },
            UIReadyListData.Factory(application, Highlight.Mapper()),
            FeedItemFactory(
                application,
                HighlightAnnotator.Factory(Highlight.Mapper()),
                posts,
                FriendRequestsRepository(Provider { error("unused") }),
                { error("unused") },
                NoAccount,
                NoPubNub,
            ),
        )
    }

    /**
     * Positional values follow Account's constructor; the test relies on Relationship.SELF and
     * emailConfirmed = true.
     */
    private val account = Account(
        "1", "reader@example.com", "Reader", Relationship.SELF, RoleType.USER, null, null, false, emptyList(),
        true, false, false, false, false, emptyList(), true, null, false, 0, 0, 0, 0, emailConfirmed = true,
    )

    /**
     * Returns an instance of the interface whose every call goes to answer, with the method name
     * and arguments. Java passes a null argument array for methods without parameters, so it is
     * replaced with an empty one.
     */
    private fun <T> proxy(type: Class<T>, answer: (String, Array<Any?>) -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args -> answer(method.name, args ?: emptyArray()) })

    private fun post(path: String, json: String): String {
        // Sends the JSON as reader and parses the server's answer.
        val data = JsonParser.parseString(accounts.call("reader@example.com", path, json)).asJsonObject
        // A created post comes back under "post" and a comment under "comment". Gson returns null
        // for a missing member, so the elvis falls through to the other key.
        return (data.getAsJsonObject("post") ?: data.getAsJsonObject("comment")).get("id").asString
    }
}
