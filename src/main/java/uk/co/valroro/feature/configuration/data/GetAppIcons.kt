/*
 * Works out which icons the app should show, using only the first configuration emitted. Companion
 * builds use the configuration's own icons and fall back to its registration logo. Other builds
 * fetch a profile header logo over the network, but only when promotional materials are enabled.
 * When nothing is found, the result completes empty rather than emitting an empty list.
 */
package uk.co.valroro.feature.configuration.data

import io.reactivex.Maybe
import javax.inject.Inject
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.configuration.domain.IsCompanionApp

class GetAppIcons @Inject constructor(
  private val getConfiguration: GetConfiguration,
  private val isCompanionApp: IsCompanionApp,
  private val getProfileHeaderLogo: GetProfileHeaderLogo
) {

  fun fetchIcons(): Maybe<List<Configuration.Icon>> =
    getConfiguration.invoke()
      .take(1)
      .firstElement()
      .flatMap { configuration -> resolveIcons(this, configuration) }

  companion object {

    /** Hands a value on to a Kotlin function given in place of an Rx callback. */
    @JvmStatic
    fun mapAppIcons(function: Function1<Any?, Any?>, value: Any?): Any? = function(value)

    @JvmStatic
    fun resolveIcons(getAppIcons: GetAppIcons, configuration: Configuration): Maybe<List<Configuration.Icon>> =
      if (getAppIcons.isCompanionApp.invoke()) {
        val icons = configuration.getIcons()
          .ifEmpty { configuration.getRegistrationLogo() }
        if (icons.isNotEmpty()) {
          Maybe.just(icons)
        } else {
          Maybe.empty()
        }
      } else {
        if (configuration.shouldShowPromotionalMaterials()) {
          getAppIcons.getProfileHeaderLogo.fetchProfileHeaderLogo()
        } else {
          Maybe.empty()
        }
      }
  }
}
