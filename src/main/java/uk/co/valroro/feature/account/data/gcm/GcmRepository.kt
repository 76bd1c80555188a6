/*
 * Registers a push token with the API. The instance method forwards to the companion's static
 * registerToken. That method takes a Retrofit from the injected provider, creates the Api proxy
 * and posts a DeviceDto, built from the three strings, to /api/v1/devices. The request is sent
 * only when the returned Completable is subscribed.
 */
package uk.co.valroro.feature.account.data.gcm

import com.google.gson.annotations.SerializedName
import io.reactivex.Completable
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Registers this installation's push token with the API.
 */
class GcmRepository @Inject constructor(
    private val retrofitProvider: Provider<Retrofit>,
) {
    fun registerToken(installationId: String, type: String, token: String): Completable =
        registerToken(this, installationId, type, token)

    interface Api {
        @POST("/api/v1/devices")
        fun registerDevice(@Body device: DeviceDto): Completable
    }

    /**
     * Gson body of the device registration, with snake_case keys.
     */
    data class DeviceDto(
        @SerializedName("installation_id") val installationId: String,
        @SerializedName("type") val type: String,
        @SerializedName("token") val token: String,
    )

    companion object {
        /** A new Api proxy is built from the Retrofit supplied at each call. */
        @JvmStatic
        fun registerToken(repository: GcmRepository, installationId: String, type: String, token: String): Completable =
            repository.retrofitProvider.get()
                .create(Api::class.java)
                .registerDevice(DeviceDto(installationId, type, token))
    }
}
