/*
 * Fetches the app limits from /api/v3/limits and maps the response into AppLimits as the passkey
 * properties limit, the passkey names limit and the free communities limit, in that order. The
 * Retrofit instance comes from the Provider on each call.
 */
package uk.co.valroro.feature.configuration.data

import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.http.GET
import uk.co.valroro.feature.configuration.domain.AppLimits
import uk.co.valroro.feature.configuration.domain.GetAppLimits

class NetworkGetAppLimits @Inject constructor(
  private val retrofit: Provider<Retrofit>
) : GetAppLimits {

  override fun invoke(): Single<AppLimits> {
    return retrofit.get()
      .create(Api::class.java)
      .limits()
      .map { dto ->
        AppLimits(
          dto.passkeyPropertiesLimit,
          dto.passkeyNamesLimit,
          dto.freeCommunities.limit
        )
      }
  }

  interface Api {
    @GET("/api/v3/limits")
    fun limits(): Single<AppLimitsDto>
  }

  @dagger.Module
  @InstallIn(SingletonComponent::class)
  interface Module {
    @Binds
    fun bind(impl: NetworkGetAppLimits): GetAppLimits
  }
}
