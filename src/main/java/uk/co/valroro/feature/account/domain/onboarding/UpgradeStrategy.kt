/*
 * Decides whether the running app must upgrade. It reads the bundled configuration, then the first
 * value of the remote configuration, and compares the current version with the minimum and
 * recommended versions from its upgrade info. The result is one of three states: no upgrade, a
 * required upgrade (hard or soft, with enterprise details), or Misconfigured when a version string
 * cannot be parsed.
 */
package uk.co.valroro.feature.account.domain.onboarding

import io.reactivex.Single
import io.reactivex.SingleSource
import javax.inject.Inject
import uk.co.valroro.feature.configuration.domain.BundledConfiguration
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetBundledConfiguration
import uk.co.valroro.feature.configuration.domain.GetConfiguration

sealed interface UpgradeStrategy {

    data object None : UpgradeStrategy

    /**
     * With the defaults this is a hard, non-enterprise prompt with no URL; the factory only ever
     * changes soft through copy.
     */
    data class Required(val isEnterprise: Boolean = false,
                        val enterpriseUrl: String? = null,
                        val soft: Boolean = false) : UpgradeStrategy {}

    data class Misconfigured(val version: String) : UpgradeStrategy {}

    class Factory @Inject constructor(private val versionFactory: SemanticVersion.Factory,
                                      private val getConfiguration: GetConfiguration,
                                      private val getBundledConfiguration: GetBundledConfiguration) {

        /**
         * The bundled configuration is read first because its enterprise flag chooses the
         * comparison rules; flatMap subscribes to the remote configuration only after it emits.
         */
        fun fetchUpgradeStrategy(): Single<UpgradeStrategy> = getBundledConfiguration()
                .flatMap { bundleConfiguration -> createBundledSource(this, bundleConfiguration) }

        companion object {

            private fun resolveStrategy(bundledConfiguration: BundledConfiguration,
                                        factory: UpgradeStrategy.Factory,
                                        configuration: Configuration): UpgradeStrategy =
                    with(configuration.upgradeInfo) {
                        val isEnterprise = bundledConfiguration.isEnterprise

                        // The current version is read outside the try, so an exception from it
                        // fails the Single instead of producing Misconfigured.
                        val versionCurrent = factory.versionFactory.currentVersion()
                        try {
                            val versionRecommended = factory.versionFactory.parseVersion(recommendedVersion)
                            val versionMinimum = factory.versionFactory.parseVersion(minimumVersion)

                            val upgradeRequired = Required(
                                    isEnterprise = isEnterprise,
                                    enterpriseUrl = enterpriseUrl)

                            if (isEnterprise) {
                                // Enterprise builds get a soft prompt between the minimum and recommended versions
                                when {
                                    // Example, taking 1.9.0 < 2.0.0 < 2.1.0 < 2.3.0: with minimum
                                    // 2.0.0 and recommended 2.3.0, current 1.9.0 gets a hard
                                    // prompt, 2.1.0 a soft one, and 2.3.0 or later gets None.
                                    versionCurrent < versionMinimum -> upgradeRequired.copy(soft = false)
                                    versionCurrent >= versionRecommended -> None
                                    else -> upgradeRequired.copy(soft = true)
                                }
                            } else {
                                when {
                                    // Non-enterprise builds never use the recommended version, yet
                                    // it is still parsed above, so a malformed value still yields
                                    // Misconfigured.
                                    versionCurrent >= versionMinimum -> None
                                    else -> upgradeRequired.copy(soft = false)
                                }
                            }

                        } catch (e: VersionFormatException) {
                            // Only the version text from the exception is kept; its message is
                            // dropped.
                            Misconfigured(version = e.version)
                        }
                    }

            private fun createBundledSource(factory: UpgradeStrategy.Factory,
                                            bundleConfiguration: BundledConfiguration): SingleSource<UpgradeStrategy> {
                // take(1) with firstOrError reduces the configuration stream to one value; if the
                // stream completes empty, the Single fails with NoSuchElementException.
                return factory.getConfiguration()
                    .take(1)
                    .firstOrError()
                    .map { resolveStrategy(bundleConfiguration, factory, it) }
            }
        }

    }
}
