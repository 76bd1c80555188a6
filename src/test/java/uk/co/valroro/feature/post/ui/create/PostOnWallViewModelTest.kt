package uk.co.valroro.feature.post.ui.create

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.google.gson.JsonParser
import javax.inject.Provider
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uk.co.valroro.feature.post.data.CreatePost
import uk.co.valroro.feature.post.data.EditPost
import uk.co.valroro.feature.post.data.ModifyPostBody
import uk.co.valroro.feature.post.data.PostApi
import uk.co.valroro.lib.auth.AuthenticationToken
import uk.co.valroro.lib.auth.LoginDataVault
import uk.co.valroro.lib.auth.SessionObserver
import uk.co.valroro.lib.network.AuthInterceptor
import uk.co.valroro.lib.network.NetworkModule
import uk.co.valroro.lib.network.RefreshToken
import uk.co.valroro.stubs.backend.Backend

/** Create post job: the composer's view model sends the text to the group's wall. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PostOnWallViewModelTest {

    private lateinit var backend: Backend
    private lateinit var client: OkHttpClient
    private lateinit var api: PostApi

    @Before
    fun setUp() {
        backend = Backend.start("{}")
        val token = signUpAndLogIn("writer@example.com", "password1")
        val vault = object : LoginDataVault {
            var stored: AuthenticationToken? = token
            override fun save(authToken: AuthenticationToken) { stored = authToken }
            override fun load(): AuthenticationToken? = stored
            override fun clear() { stored = null }
        }
        val application = ApplicationProvider.getApplicationContext<Application>()
        val refreshToken = RefreshToken(Provider { error("no refresh in this test") }, vault, SessionObserver())
        client = OkHttpClient.Builder().addInterceptor(AuthInterceptor(application, vault, refreshToken)).build()
        api = NetworkModule.provideRetrofit(backend.url(), client, Gson()).create(PostApi::class.java)
    }

    @After
    fun tearDown() = backend.close()

    private fun viewModel(args: PostOnWallArgs) = PostOnWallViewModel(
        SavedStateHandle(mapOf(PostOnWallViewModel.ARGS_KEY to args)),
        CreatePost(ModifyPostBody.Mapper(), Provider { api }),
        EditPost(ModifyPostBody.Mapper(), Provider { api }),
    )

    @Test
    fun aNewPostLandsOnItsGroupsWallAndReportsTheGroup() {
        val viewModel = viewModel(PostOnWallArgs("g1"))

        viewModel.submit("   ")
        assertEquals(PostOnWallViewModel.State.Editing, viewModel.state.value)

        viewModel.submit("Hello wall")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(PostOnWallViewModel.State.Done("g1"), viewModel.state.value)
        val wall = JsonParser.parseString(get("/api/v1/walls/g1/posts")).asJsonObject.getAsJsonArray("posts")
        assertEquals(1, wall.size())
        assertEquals("Hello wall", wall[0].asJsonObject.get("content").asString)
    }

    private fun get(path: String): String =
        client.newCall(Request.Builder().url(backend.url() + path).build()).execute().use { it.body!!.string() }

    private fun signUpAndLogIn(email: String, password: String): AuthenticationToken {
        val http = OkHttpClient()
        val body = """{"email":"$email","password":"$password"}""".toRequestBody("application/json".toMediaType())
        http.newCall(Request.Builder().url(backend.url() + "/api/v1/accounts").post(body).build()).execute().close()
        val reply = http.newCall(Request.Builder().url(backend.url() + "/api/v1/sessions").post(body).build()).execute()
        val data = JsonParser.parseString(reply.body!!.string()).asJsonObject.getAsJsonObject("data")
        return AuthenticationToken(secretId = data.get("secret_id").asString, secret = data.get("secret").asString)
    }
}
