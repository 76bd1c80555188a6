package uk.co.valroro.compose.atom

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Font sizes in sp, named after their value, so a token's name must change along with its size.
 * Unlike dp, sp follows the user's font-scale setting.
 */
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

    fun getTextSize34(): TextUnit = TEXT_SIZE_34
    fun getTextSize28(): TextUnit = TEXT_SIZE_28
    fun getTextSize22(): TextUnit = TEXT_SIZE_22
    fun getTextSize20(): TextUnit = TEXT_SIZE_20
    fun getTextSize18(): TextUnit = TEXT_SIZE_18
    fun getTextSize16(): TextUnit = TEXT_SIZE_16
    fun getTextSize15(): TextUnit = TEXT_SIZE_15
    fun getTextSize14(): TextUnit = TEXT_SIZE_14
    fun getTextSize13(): TextUnit = TEXT_SIZE_13
    fun getTextSize12(): TextUnit = TEXT_SIZE_12
}
