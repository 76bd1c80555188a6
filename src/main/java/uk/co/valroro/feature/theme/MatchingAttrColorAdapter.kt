/*
 * Forwards an already resolved matching color to the modifier lambda on the view; the attribute
 * set is accepted but never read.
 */
package uk.co.valroro.feature.theme

import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt

class MatchingAttrColorAdapter<in T: View>(
    private val modify: T.(color: Int) -> Unit
) : (T, AttributeSet, Int) -> Unit {

    override fun invoke(view: T, attrs: AttributeSet, @ColorInt matchingColor: Int) {
        view.modify(matchingColor)
    }
}
