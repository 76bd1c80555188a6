/*
 * Pins a button to the parent's end and centres it vertically by linking its top and bottom to the
 * parent.
 */
package uk.co.valroro.feature.account.ui.onboarding

import androidx.constraintlayout.compose.ConstrainScope

internal object FooterEndButtonConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.end.linkTo(scope.parent.end)
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
