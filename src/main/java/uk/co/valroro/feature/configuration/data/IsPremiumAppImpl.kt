/*
 * Decides whether the app counts as premium. It takes the first configuration emitted and reads
 * its premium membership trait flag, and the module binds the class as IsPremiumApp for the
 * singleton component.
 */
package uk.co.valroro.feature.configuration.data

import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.configuration.domain.IsPremiumApp

class IsPremiumAppImpl @Inject constructor(
  private val getConfiguration: GetConfiguration
) : IsPremiumApp {

  override fun invoke(): Single<Boolean> {
    // If the configuration stream completes without emitting, firstOrError fails the Single with
    // NoSuchElementException.
    return getConfiguration()
      .firstOrError()
      .map { conf -> getPremium(conf) }
  }

  companion object {

    /** Hands a value on to a Kotlin function given in place of an Rx callback. */
    @JvmStatic
    fun mapPremiumFlag(function: Function1<Any?, Any?>, value: Any?): Any? = function(value)

    @JvmStatic
    fun getPremium(conf: Configuration): Boolean = conf.shouldShowPremiumMembershipTrait()
  }

  @dagger.Module
  @InstallIn(SingletonComponent::class)
  interface Module {
    @Binds
    fun bind(impl: IsPremiumAppImpl): IsPremiumApp
  }
}
