/*
 * Reads the bundled JSON configuration from the raw resource named "configuration", maps it into a
 * BundledConfiguration with defaults, and keeps the result in memory. invoke checks the cache
 * first and subscribes to the disk load on the io scheduler only when the cache is empty. The disk
 * load stores its result before invoke logs it. A missing resource or missing JSON keys give
 * false, null or 0.0 defaults.
 */
package uk.co.valroro.feature.configuration.data

import android.app.Application
import android.content.res.Resources
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.InputStream
import java.io.InputStreamReader
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber
import uk.co.valroro.feature.configuration.domain.BundledConfiguration
import uk.co.valroro.feature.configuration.domain.GetBundledConfiguration

@Singleton
class GetBundledConfigurationImpl @Inject constructor(
  private val application: Application
) : GetBundledConfiguration {
  /**
   * Stays empty until a disk load succeeds, and from then on invoke is served from here.
   */
  private val cachedConfiguration = AtomicReference<BundledConfiguration>()

  override fun invoke(): Single<BundledConfiguration> =
    // Check the cache first
    Maybe.fromCallable<BundledConfiguration> { peekCachedConfiguration() }
      .switchIfEmpty(
        // If nothing cached then load from disk
        loadFromDisk()
      )
      .doOnSuccess { logLoaded(it) }

  private fun loadFromDisk() =
    Single.fromCallable {
      loadBundledConfiguration()
    }
      .doOnSubscribe { logSubscribe(it) }
      .subscribeOn(Schedulers.io())
      .doOnSuccess { storeConfigurationResult(this, it) }

  private fun peekCachedConfiguration(): BundledConfiguration? =
    cachedConfiguration.get()

  private fun loadBundledConfiguration(): BundledConfiguration {
    val configDto = readConfigDto()

    return BundledConfiguration(
      forcePremium = configDto?.forcePremium ?: false,
      freeApp = configDto?.freeApplication ?: false,
      onboardingVideoUrl = configDto?.onboardingVideoUrl?.takeIf { it.isNotEmpty() },
      sentryEnabled = configDto?.sentry?.enabled ?: false,
      sentryTraceSampleRate = configDto?.sentry?.tracesSampleRate ?: 0.0,
      enterpriseDistribution = configDto?.enterpriseDistribution ?: false
    )
  }

  /**
   * Returns null when the resource does not exist, and use closes the stream even if parsing
   * throws.
   */
  private fun readConfigDto(): JsonConfigDto? =
    openConfigStream()?.use { stream ->
      val reader = JsonReader(InputStreamReader(stream, Charsets.UTF_8))
      Gson().fromJson<JsonConfigDto>(reader, object : TypeToken<JsonConfigDto>() {}.type)
    }

  private fun openConfigStream(): InputStream? {
    val configResId = application.resources.getIdentifier(
      "configuration", "raw", application.packageName
    )
    // getIdentifier returns 0, which equals Resources.ID_NULL, when this package has no raw
    // resource named configuration.
    return if (configResId == Resources.ID_NULL) {
      null
    } else {
      application.resources.openRawResource(configResId)
    }
  }

  /**
   * Every field is nullable because a JSON key that is missing leaves its field null, and
   * loadBundledConfiguration supplies the default.
   */
  class JsonConfigDto(
    @field:SerializedName("force_premium") val forcePremium: Boolean?,
    @field:SerializedName("free_application") val freeApplication: Boolean?,
    @field:SerializedName("onboarding_video_url") val onboardingVideoUrl: String?,
    @field:SerializedName("sentry") val sentry: SentryDto? = null,
    @field:SerializedName("enterprise_distribution") val enterpriseDistribution: Boolean? = null
  ) {

    class SentryDto(
      @field:SerializedName("enabled") val enabled: Boolean? = null,
      @field:SerializedName("traces_sample_rate") val tracesSampleRate: Double? = null
    )
  }

  companion object {
    /** Hands a value on to a Kotlin function given in place of an Rx callback. */
    @JvmStatic
    fun notifyCached(function: Function1<Any?, Any?>, value: Any?) {
      function(value)
    }

    @JvmStatic
    fun loadBundled(impl: GetBundledConfigurationImpl): BundledConfiguration = impl.loadBundledConfiguration()

    @JvmStatic
    fun readBundled(impl: GetBundledConfigurationImpl): JsonConfigDto? = impl.readConfigDto()

    /**
     * Runs on every successful invoke, whether the value came from the cache or from disk.
     */
    @JvmStatic
    fun logLoaded(configuration: BundledConfiguration) {
      Timber.d("$configuration")
    }

    @JvmStatic
    fun logSubscribe(disposable: Disposable) {
      Timber.d("Loading bundled configuration from the disk")
    }

    @JvmStatic
    fun storeConfigurationResult(impl: GetBundledConfigurationImpl, configuration: BundledConfiguration) {
      impl.cachedConfiguration.set(configuration)
    }
  }

  /**
   * Binds this singleton as GetBundledConfiguration in the application-wide component, so every
   * injection point shares one cache.
   */
  @dagger.Module
  @InstallIn(SingletonComponent::class)
  interface Module {
    @Binds
    fun bind(impl: GetBundledConfigurationImpl): GetBundledConfiguration
  }
}
