/*
 * Holds a width-to-height ratio in whole numbers and compares two ratios exactly with integer
 * arithmetic rather than floats.
 */
package uk.co.valroro.feature.image.domain

import androidx.compose.runtime.Immutable

@Immutable
data class Ratio(val widthAspect: Int, val heightAspect: Int) {
    fun compareAspect(ratio: Ratio): Int {
        // Scales both widths to a shared height: for 4:3 against 16:9, gcd is 3 and lcm is 9, so
        // 12 is compared with 16 and the result is negative.
        val commonDenominator = lcm(heightAspect, ratio.heightAspect, gcd(heightAspect, ratio.heightAspect))
        val scaleH1 = commonDenominator / heightAspect
        val scaleH2 = commonDenominator / ratio.heightAspect
        return (widthAspect * scaleH1).compareTo(ratio.widthAspect * scaleH2)
    }

    companion object {
        private fun gcd(a: Int, b: Int): Int {
            var a1 = a
            var b1 = b
            // Euclid's algorithm: gcd(1920, 1080) ends at 120.
            while (b1 != 0) {
                val remainder = a1 % b1
                a1 = b1
                b1 = remainder
            }
            return a1
        }

        private fun lcm(a: Int, b: Int, gcd: Int): Int = a * b / gcd

        fun reduced(width: Int, height: Int): Ratio {
            val gcd = gcd(width, height)
            // gcd is 0 only when width and height are both 0, which gives 1:1. Otherwise, for
            // example, 1920x1080 reduces to 16:9.
            return if (gcd == 0) {
                Ratio(1, 1)
            } else Ratio(width / gcd, height / gcd)
        }
    }
}
