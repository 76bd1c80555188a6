package uk.co.valroro.feature.configuration.data

import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.http.GET
import timber.log.Timber
import uk.co.valroro.feature.configuration.domain.Configuration

/**
 * Retrofit is obtained from the Provider on each call, not at construction.
 */
class GetProfileHeaderLogo @Inject constructor(
  private val retrofit: Provider<Retrofit>
) {
  /**
   * Completes empty when the response yields no icons or when anything fails. Errors never reach
   * the subscriber.
   */
  fun fetchProfileHeaderLogo(): Maybe<List<Configuration.Icon>> {
    // Any failure is logged and treated as "no logo"
    return retrofit.get()
      .create(Api::class.java)
      .getProfileHeaderLogo()
      .flatMapMaybe { profileHeaderLogo -> toIconsMaybe(profileHeaderLogo) }
      .doOnError(::logMisconfigurationError)
      .onErrorComplete()
  }

  companion object {

    /** Hands a value on to a Kotlin function given in place of an Rx callback. */
    @JvmStatic
    fun mapHeaderLogo(function: Function1<Any?, Any?>, value: Any?): Any? = function(value)

    /** Hands a value on to a Kotlin function given in place of an Rx callback. */
    @JvmStatic
    fun forwardValue(function: Function1<Any?, Any?>, value: Any?) {
        function(value)
    }

    /**
     * An empty icon list becomes an empty Maybe rather than an empty list.
     */
    @JvmStatic
    fun toIconsMaybe(profileHeaderLogo: Map<String, String>): Maybe<List<Configuration.Icon>> {
      val icons = Configuration.Icon.fromProfileHeaderLogoDto(profileHeaderLogo)
      return if (icons.isNotEmpty()) {
        Maybe.just(icons)
      } else {
        Maybe.empty()
      }
    }

    @JvmStatic
    fun logMisconfigurationError(e: Throwable) {
      Timber.e(e,
        "Misconfigured PROFILE_FIELD_HEADER_LOGO_VALUE_MAPPINGS " +
          "expected smth like {\"England\":{\"100x100\":\"url\"}}"
      )
    }
  }

  interface Api {
    @GET("/api/v3/profile_field_header_logo")
    fun getProfileHeaderLogo(): Single<Map<String, String>>
  }
}
