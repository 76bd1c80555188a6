package uk.co.valroro.feature.message.ui.createchat

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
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
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import uk.co.valroro.feature.account.data.FriendMapper
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.message.data.ConversationsConverter
import uk.co.valroro.feature.message.data.ConversationsRepository
import uk.co.valroro.lib.auth.AuthenticationToken
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.pagination.data.MetaDto
import uk.co.valroro.stubs.backend.Backend

/** Start chat: the create-chat sheet's view model against the REST stand-in, signed in as Ann. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatsViewModelImplTest {

    private lateinit var backend: Backend
    private val http = OkHttpClient()
    private val collectors = CoroutineScope(Dispatchers.Main.immediate)

    @Before
    fun start() {
        backend = Backend.start("{}")
    }

    @After
    fun stop() {
        collectors.cancel()
        backend.close()
    }

    private fun post(path: String, json: String): String =
        http.newCall(
            Request.Builder().url(backend.url() + path)
                .post(json.toRequestBody("application/json".toMediaType())).build()
        ).execute().use { it.body!!.string() }

    /** Registers [email] and returns its id. */
    private fun register(email: String): String =
        JsonParser.parseString(post("/api/v1/accounts", """{"email":"$email","password":"secret123"}"""))
            .asJsonObject.getAsJsonObject("user").get("id").asString

    private fun viewModelSignedInAs(email: String): ChatsViewModelImpl {
        val data = JsonParser.parseString(post("/api/v1/sessions", """{"email":"$email","password":"secret123"}"""))
            .asJsonObject.getAsJsonObject("data")
        val token = AuthenticationToken(secretId = data.get("secret_id").asString, secret = data.get("secret").asString)
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val request = chain.request().newBuilder()
                token.headers().forEach { (name, value) -> request.header(name, value) }
                chain.proceed(request.build())
            }
            .build()
        val retrofit = Retrofit.Builder()
            .baseUrl(backend.url() + "/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        val repository = ConversationsRepository(
            ConversationsConverter(FriendMapper(ImageMapper()), MetaDto.Mapper()),
            Provider { retrofit },
            MetaDto.Mapper(),
        )
        return ChatsViewModelImpl(ErrorMapper(ApplicationProvider.getApplicationContext<Application>()), repository)
    }

    @Test
    fun aChatIsLookedUpByItsMembersCreatedOnceAndThenFound() {
        register("ann@example.com")
        val bob = register("bob@example.com")
        val viewModel = viewModelSignedInAs("ann@example.com")
        val lookups = mutableListOf<ChatsViewModel.ChatLookup>()
        val creations = mutableListOf<ChatsViewModel.CreateChatState>()
        collectors.launch { viewModel.chatLookupEvents.toList(lookups) }
        collectors.launch { viewModel.createChatState.toList(creations) }

        viewModel.lookupChat(listOf(bob))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ChatsViewModel.ChatLookupResult(chatFound = false), lookups.last())

        viewModel.createChat(listOf(bob), "")
        shadowOf(Looper.getMainLooper()).idle()
        val created = creations.last() as ChatsViewModel.CreateChatDone

        // The same member set now finds that chat, and reports it as done so the sheet opens it.
        viewModel.lookupChat(listOf(bob))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ChatsViewModel.ChatLookupResult(chatFound = true), lookups.last())
        assertEquals(created, creations.last())
        assertEquals(
            listOf(ChatsViewModel.CreateChatPending, created, created),
            creations,
        )
    }
}
