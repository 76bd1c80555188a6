/*
 * Provides the app-wide Gson, OkHttpClient and Retrofit used for signed API calls, all as
 * singletons, plus a separate SessionsApi. Both Retrofit instances take the ServerUrl string and
 * start from the base GsonBuilder. The signed client comes from OkHttpClientFactory; the sessions
 * client adds only the local headers.
 */
package uk.co.valroro.lib.network

import android.app.Application
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    /**
     * Unscoped, so each injection gets a fresh GsonBuilder, and changes made for one client do not
     * leak into another.
     */
    @Provides
    @BaseGsonBuilder
    fun provideBaseGsonBuilder(): GsonBuilder = GsonBuilder()

    /**
     * Built once from its own copy of the base builder.
     */
    @Provides
    @Singleton
    fun provideGson(@BaseGsonBuilder gsonBuilder: GsonBuilder): Gson = gsonBuilder.create()

    @Provides
    @Singleton
    fun provideOkHttpClient(factory: OkHttpClientFactory): OkHttpClient = factory.create()

    /** Session refreshes go through a client without session signing, so they can't loop. */
    @Provides
    @Singleton
    fun provideSessionsApi(
        application: Application,
        @ServerUrl baseUrl: String,
        @BaseGsonBuilder gsonBuilder: GsonBuilder
    ): SessionsApi = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(
            OkHttpClientFactoryBase(application).buildClient()
                .addInterceptor(LocalHeaderInterceptor(application))
                .build()
        )
        .addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(SessionsApi::class.java)

    /**
     * Uses the signed OkHttpClient, so services created from this Retrofit get local headers,
     * session headers and the one refresh-and-retry on a 401.
     */
    @Provides
    @Singleton
    fun provideRetrofit(@ServerUrl baseUrl: String, okHttpClient: OkHttpClient, gson: Gson): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
}
