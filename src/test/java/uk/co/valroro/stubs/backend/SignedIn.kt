package uk.co.valroro.stubs.backend

import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit
import uk.co.valroro.lib.auth.AuthenticationToken
import uk.co.valroro.lib.network.NetworkModule

/** Accounts registered on the REST stand-in, and the app's Retrofit signed in as one of them. */
class SignedIn(private val backend: Backend) {

    private val http = OkHttpClient()

    /** [email]'s request to [path] on the stand-in (a POST of [json], else a GET) and its answer; null email: signed out. */
    fun call(email: String?, path: String, json: String? = null): String =
        client(email).newCall(
            Request.Builder().url(backend.url() + path)
                .apply { json?.let { post(it.toRequestBody("application/json".toMediaType())) } }.build()
        ).execute().use { it.body!!.string() }

    /** Registers [email] (display name: the part before the @), confirmed from the stand-in's mail, and returns its id. */
    fun register(email: String): String =
        JsonParser.parseString(call(null, "/api/v1/accounts", """{"email":"$email","password":"secret123"}"""))
            .asJsonObject.getAsJsonObject("user").get("id").asString
            .also { call(null, backend.confirmationLinkFor(email).removePrefix(backend.url())) }

    /** An HTTP client whose requests carry [email]'s session headers; null email: signed out. */
    fun client(email: String?): OkHttpClient {
        val token = email?.let {
            val data = JsonParser.parseString(call(null, "/api/v1/sessions", """{"email":"$it","password":"secret123"}"""))
                .asJsonObject.getAsJsonObject("data")
            AuthenticationToken(secretId = data.get("secret_id").asString, secret = data.get("secret").asString)
        }
        return http.newBuilder()
            .addInterceptor { chain ->
                val request = chain.request().newBuilder()
                token?.headers()?.forEach { (name, value) -> request.header(name, value) }
                chain.proceed(request.build())
            }
            .build()
    }

    /** The app's Retrofit (its Gson), its requests carrying [email]'s session headers; null email: signed out. */
    fun retrofit(email: String?): Retrofit =
        NetworkModule.provideRetrofit(backend.url() + "/", client(email), NetworkModule.provideGson(NetworkModule.provideBaseGsonBuilder()))
}
