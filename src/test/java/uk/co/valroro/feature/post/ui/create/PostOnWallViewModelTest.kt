/*
 * Builds PostOnWallViewModel with real CreatePost, EditPost and OnPostCreate, wired to a fresh
 * Backend as a registered writer. The target group reaches it through saved state under ARGS_KEY.
 * The test first submits blank text, which must leave the state at Editing. It then submits real
 * text and idles the main looper. The state must become Done for the group, and the server's g1
 * wall must hold exactly that post.
 */
package uk.co.valroro.feature.post.ui.create

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.google.gson.JsonParser
import io.reactivex.Single
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.post.data.CreatePost
import uk.co.valroro.feature.post.data.EditPost
import uk.co.valroro.feature.post.data.ModifyPostBody
import uk.co.valroro.feature.post.data.PostApi
import uk.co.valroro.feature.post.data.PostsServiceRetrofit
import uk.co.valroro.feature.post.domain.PostUploadedRepository
import uk.co.valroro.feature.post.ui.feed.appPostsConverter
import uk.co.valroro.lib.pubnub.NoPubNub
import uk.co.valroro.stubs.backend.Backend
import uk.co.valroro.stubs.backend.SignedIn

/** Create post job: the composer's view model sends the text to the group's wall. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PostOnWallViewModelTest {

    private lateinit var backend: Backend
    private lateinit var accounts: SignedIn
    private lateinit var api: PostApi

    @Before
    fun setUp() {
        // setUp runs before each test, so every test has its own backend and writer.
        backend = Backend.start("{}")
        accounts = SignedIn(backend)
        accounts.register("writer@example.com")
        api = accounts.retrofit("writer@example.com").create(PostApi::class.java)
    }

    @After
    fun tearDown() = backend.close()

    /**
     * Builds the view model for the given group. The create, edit and on-create steps all reach
     * the server as writer.
     */
    private fun viewModel(args: PostOnWallArgs) = PostOnWallViewModel(
        SavedStateHandle(mapOf(PostOnWallViewModel.ARGS_KEY to args)),
        CreatePost(ModifyPostBody.Mapper(), Provider { api }),
        EditPost(ModifyPostBody.Mapper(), Provider { api }),
        OnPostCreate(
            Provider { accounts.retrofit("writer@example.com").create(PostsServiceRetrofit::class.java) }, GetPaywall { Single.just(Paywall()) },
            appPostsConverter(), PostUploadedRepository(NoPubNub), ProcessingPosts(NoPubNub), DiscipleEventBus(),
        ),
    )

    @Test
    fun aNewPostLandsOnItsGroupsWallAndReportsTheGroup() {
        val viewModel = viewModel(PostOnWallArgs("g1"))

        // Whitespace-only text counts as nothing to send, so the state stays at Editing.
        viewModel.submit("   ")
        assertEquals(PostOnWallViewModel.State.Editing, viewModel.state.value)

        viewModel.submit("Hello wall")
        // Runs the main-thread work queued by submit, which lets the state reach Done.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(PostOnWallViewModel.State.Done("g1"), viewModel.state.value)
        // Reads the group's wall straight from the server and takes its "posts" array.
        val wall = JsonParser.parseString(accounts.call("writer@example.com", "/api/v1/walls/g1/posts")).asJsonObject.getAsJsonArray("posts")
        // Exactly one post is expected, which also shows the blank submit wrote nothing.
        assertEquals(1, wall.size())
        assertEquals("Hello wall", wall[0].asJsonObject.get("content").asString)
    }
}
