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

    private fun post(path: String, json: String): String =
        http.newCall(
            Request.Builder().url(backend.url() + path)
                .post(json.toRequestBody("application/json".toMediaType())).build()
        ).execute().use { it.body!!.string() }

    /** Registers [email] (display name: the part before the @) and returns its id. */
    fun register(email: String): String =
        JsonParser.parseString(post("/api/v1/accounts", """{"email":"$email","password":"secret123"}"""))
            .asJsonObject.getAsJsonObject("user").get("id").asString

    /** The app's Retrofit (its Gson), its requests carrying [email]'s session headers; null email: signed out. */
    fun retrofit(email: String?): Retrofit {
        val token = email?.let {
            val data = JsonParser.parseString(post("/api/v1/sessions", """{"email":"$it","password":"secret123"}"""))
                .asJsonObject.getAsJsonObject("data")
            AuthenticationToken(secretId = data.get("secret_id").asString, secret = data.get("secret").asString)
        }
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val request = chain.request().newBuilder()
                token?.headers()?.forEach { (name, value) -> request.header(name, value) }
                chain.proceed(request.build())
            }
            .build()
        return NetworkModule.provideRetrofit(backend.url() + "/", client, NetworkModule.provideGson(NetworkModule.provideBaseGsonBuilder()))
    }
}
