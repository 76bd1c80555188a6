/*
 * Declares the account read and update endpoints for Retrofit, and has Hilt build them from the
 * Retrofit binding in the singleton component.
 */
package uk.co.valroro.feature.account.data

import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PUT

interface AccountApi {

    @GET("/api/v1/account")
    fun getAccount(): Single<AccountResponseDto>

    @FormUrlEncoded
    @PUT("/api/v1/account")
    fun updateUserAccount(@Field(value = "display_name") userDisplayName: String?): Single<AccountResponseDto>
    
    @dagger.Module
    @InstallIn(SingletonComponent::class)
    object Module {
        @Provides
        fun provideAccountApi(retrofit: Retrofit): AccountApi
                = retrofit.create(AccountApi::class.java)
    }
}
