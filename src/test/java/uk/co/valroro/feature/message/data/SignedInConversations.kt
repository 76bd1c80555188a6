package uk.co.valroro.feature.message.data

import com.google.gson.JsonParser
import javax.inject.Provider
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import uk.co.valroro.feature.account.data.FriendMapper
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.lib.auth.AuthenticationToken
import uk.co.valroro.lib.pagination.data.MetaDto
import uk.co.valroro.stubs.backend.Backend

/** Accounts on the REST stand-in, and the app's conversation repository signed in as one of them. */
class SignedInConversations(private val backend: Backend) {

    private val http = OkHttpClient()

    private fun post(path: String, json: String): String =
        http.newCall(
            Request.Builder().url(backend.url() + path)
                .post(json.toRequestBody("application/json".toMediaType())).build()
        ).execute().use { it.body!!.string() }

    /** Registers [email] (its display name is the part before the @) and returns its id. */
    fun register(email: String): String =
        JsonParser.parseString(post("/api/v1/accounts", """{"email":"$email","password":"secret123"}"""))
            .asJsonObject.getAsJsonObject("user").get("id").asString

    /** The repository as the app builds it, its requests carrying [email]'s session headers. */
    fun repositoryFor(email: String): ConversationsRepository {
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
        return ConversationsRepository(
            ConversationsConverter(FriendMapper(ImageMapper()), MetaDto.Mapper()),
            Provider { retrofit },
            MetaDto.Mapper(),
        )
    }
}
