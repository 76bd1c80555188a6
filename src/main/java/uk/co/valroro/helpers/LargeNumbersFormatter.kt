package uk.co.valroro.helpers

/**
 * Short counts for members, likes and comments: below 1,000 the number as is, then thousands,
 * millions and billions with one decimal at most, cut (not rounded) so a count never shows more
 * than it is: 999 -> "999", 1,000 -> "1K", 1,549 -> "1.5K", 999,999 -> "999.9K", 2,300,000 -> "2.3M".
 */
object LargeNumbersFormatter {
    private val units = listOf(1_000_000_000L to "B", 1_000_000L to "M", 1_000L to "K")

    @JvmStatic
    fun format(number: Int): String {
        val value = number.toLong()
        val magnitude = if (value < 0) -value else value
        val (divisor, suffix) = units.firstOrNull { magnitude >= it.first } ?: return number.toString()
        // Tenths of the unit, cut toward zero.
        val tenths = magnitude * 10 / divisor
        val text = if (tenths % 10 == 0L) "${tenths / 10}" else "${tenths / 10}.${tenths % 10}"
        return (if (value < 0) "-" else "") + text + suffix
    }
}
