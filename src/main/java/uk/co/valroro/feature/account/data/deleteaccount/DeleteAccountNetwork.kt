/*
 * Sends an account-deletion request whose JSON body carries the delete-content flag, and turns the
 * HTTP response into a domain result. invoke builds the Retrofit service and a Gson from the
 * injected builder, runs the request on the IO scheduler, and maps each response through
 * parseResponse. The nested Dagger module binds this class as the DeleteAccount implementation.
 */
package uk.co.valroro.feature.account.data.deleteaccount

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Provider
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.HTTP
import uk.co.valroro.feature.account.domain.deleteaccount.DeleteAccount
import uk.co.valroro.feature.account.domain.deleteaccount.DeleteAccountError
import uk.co.valroro.feature.account.domain.deleteaccount.DeleteAccountResult
import uk.co.valroro.lib.network.BaseGsonBuilder

internal class DeleteAccountNetwork @Inject constructor(
    @BaseGsonBuilder private val gsonBuilder: GsonBuilder,
    private val retrofit: Provider<Retrofit>
) : DeleteAccount {

    /**
     * The Retrofit instance is fetched from its Provider and the Gson is rebuilt on each call, not
     * cached in fields.
     */
    override fun invoke(deleteContent: Boolean): Single<DeleteAccountResult> {
        val api = retrofit
            .get()
            .create(AccountApi::class.java)
        val gson = gsonBuilder.create()
        return api
            .delete(body = DeleteBody(deleteContent = deleteContent))
            .subscribeOn(Schedulers.io())
            .map { response -> gson.parseResponse(response) }
    }

    // A failed request is mapped to an error read from its JSON error body, if any.
    private fun Gson.parseResponse(response: Response<ResponseBody>): DeleteAccountResult {
        return if (response.isSuccessful) {
            DeleteAccountResult.Ok
        } else {
            val reader = response
                .errorBody()
                ?.charStream()
                ?: return DeleteAccountResult.Error(error = DeleteAccountError.NO_ERROR_BODY)
            // Gson returns null for an empty error body, which falls back to NO_ERROR_BODY.
            // Malformed JSON throws inside map, so the returned Single fails instead.
            fromJson(reader, TypeToken.get(DeleteAccountResponse::class.java))
                ?.toError()
                ?.let {
                    DeleteAccountResult.Error(error = it)
                }
                ?: DeleteAccountResult.Error(error = DeleteAccountError.NO_ERROR_BODY)
        }
    }

    interface AccountApi {
        /**
         * The generic HTTP annotation with hasBody set is used because Retrofit rejects a Body
         * parameter on its plain DELETE annotation.
         */
        @HTTP(method = "DELETE", path = "/api/v2/account", hasBody = true)
        fun delete(@Body body: DeleteBody): Single<Response<ResponseBody>>
    }

    /**
     * Serialized by Gson from the field, for example as {"delete_content":true}.
     */
    class DeleteBody(
        @SerializedName("delete_content")
        private val deleteContent: Boolean
    ) {
        fun getDeleteContent(): Boolean = deleteContent
    }

    @dagger.Module
    @InstallIn(SingletonComponent::class)
    internal abstract class Module {
        @Binds
        abstract fun bindDeleteAccount(
            implementation: DeleteAccountNetwork
        ): DeleteAccount
    }
}
