/*
 * Pins a button to the parent's start and centres it vertically by linking its top and bottom to
 * the parent.
 */
package uk.co.valroro.feature.account.ui.onboarding

import androidx.constraintlayout.compose.ConstrainScope

internal object FooterStartButtonConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
