/*
 * Callbacks the welcome screen invokes for mute changes, player release and continuing.
 */
package uk.co.valroro.feature.account.ui.welcome

data class SideEffects(
    val onMuted: (Boolean) -> Unit = { _ -> },
    val onReleasePlayer: () -> Unit = {},
    val onNext: () -> Unit = {},
)
