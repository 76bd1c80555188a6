/*
 * Defines ten fixed font sizes in sp, each stored once in a private constant and returned
 * unchanged by a public getter. Callers such as TextStyleTokens read sizes only through these
 * properties.
 */
package uk.co.valroro.compose.atom

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

object TypeScaleTokens {
    private val TEXT_SIZE_34 = 34.sp
    private val TEXT_SIZE_28 = 28.sp
    private val TEXT_SIZE_22 = 22.sp
    private val TEXT_SIZE_20 = 20.sp
    private val TEXT_SIZE_18 = 18.sp
    private val TEXT_SIZE_16 = 16.sp
    private val TEXT_SIZE_15 = 15.sp
    private val TEXT_SIZE_14 = 14.sp
    private val TEXT_SIZE_13 = 13.sp
    private val TEXT_SIZE_12 = 12.sp

    /**
     * Getters run from largest to smallest, and the number in each name equals its sp value.
     */
    val textSize34: TextUnit get() = TEXT_SIZE_34
    val textSize28: TextUnit get() = TEXT_SIZE_28
    val textSize22: TextUnit get() = TEXT_SIZE_22
    val textSize20: TextUnit get() = TEXT_SIZE_20
    val textSize18: TextUnit get() = TEXT_SIZE_18
    val textSize16: TextUnit get() = TEXT_SIZE_16
    val textSize15: TextUnit get() = TEXT_SIZE_15
    val textSize14: TextUnit get() = TEXT_SIZE_14
    val textSize13: TextUnit get() = TEXT_SIZE_13
    val textSize12: TextUnit get() = TEXT_SIZE_12
}
