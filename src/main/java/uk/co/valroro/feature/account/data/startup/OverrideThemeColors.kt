/*
 * Takes the first configuration emitted by CompanionGetConfiguration and passes its theme colors
 * to ColorScheme.override as a side effect, then completes. If that stream completes without
 * emitting, the Completable fails with NoSuchElementException.
 */
package uk.co.valroro.feature.account.data.startup

import io.reactivex.Completable
import javax.inject.Inject
import uk.co.valroro.feature.configuration.domain.CompanionGetConfiguration
import uk.co.valroro.feature.theme.ColorScheme

class OverrideThemeColors @Inject constructor(
    private val companionGetConfiguration: CompanionGetConfiguration
) {
    fun applyThemeColorsOnStart(): Completable = companionGetConfiguration()
        .take(1L)
        .firstOrError()
        .doOnSuccess { configuration -> ColorScheme.override(configuration.themeColors) }
        .ignoreElement()
}
