/*
 * Derives a numeric date input pattern from a locale's short date pattern and uses it to convert
 * between text and epoch milliseconds. fromLocale fetches the pattern, parsePattern normalises it,
 * and parse and format apply it through a new SimpleDateFormat on each call.
 */
package uk.co.valroro.compose.atom

import androidx.compose.runtime.Immutable
import java.text.SimpleDateFormat
import java.time.chrono.Chronology
import java.time.format.DateTimeFormatterBuilder
import java.time.format.FormatStyle
import java.util.Date
import java.util.Locale

@Immutable
data class DateInputFormat(
    val patternWithDelimiters: String,
    val delimiter: Char,
    val locale: Locale
) {
    companion object {
        fun fromLocale(locale: Locale): DateInputFormat {
            DateTimeFormatterBuilder.getLocalizedDateTimePattern(
                FormatStyle.SHORT,
                null,
                Chronology.ofLocale(locale),
                locale
            )!!.let { mainZone -> return parsePattern(mainZone, locale) }
        }

        private fun parsePattern(mainZone: String, locale: Locale): DateInputFormat {
            // Keeps only d, M, y and the three delimiters, then widens to two-digit day and month
            // and four-digit year. It inserts a slash where month directly precedes year and drops
            // a trailing dot, so d.M.yy. becomes dd.MM.yyyy.
            val pattern = mainZone
                .replace("[^dMy/\\-.]".toRegex(), "")
                .replace("d{1,2}".toRegex(), "dd")
                .replace("M{1,2}".toRegex(), "MM")
                .replace("y{1,4}".toRegex(), "yyyy")
                .replace("My","M/y")
                .removeSuffix(".")

            return DateInputFormat(
                patternWithDelimiters = pattern,
                delimiter = "[/\\-.]".toRegex().find(pattern)!!.groups[0]!!.range.let { pattern.substring(it.first,it.first+1)}[0],
                locale = locale
            )
        }
    }

    fun parse(dateString: String): Long? {
        return try {
            SimpleDateFormat(patternWithDelimiters, locale).parse(dateString)?.time
        } catch (e:Exception) {
            null
        }
    }
    fun format(time: Long): String {
        return SimpleDateFormat(patternWithDelimiters, locale).format(Date(time))
    }
}
