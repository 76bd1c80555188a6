/*
 * Tests DateInputFormat: a locale's short date pattern becomes a fixed-width pattern with
 * two-digit fields, a four-digit year and its delimiter, and typed text parses and formats back to
 * itself.
 */
package uk.co.valroro.compose.atom

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.Locale

class DateInputFormatTest {

    @Test
    fun shortLocalePatternBecomesFixedWidthInputPattern() {
        val us = DateInputFormat.fromLocale(Locale.US)
        assertEquals("MM/dd/yyyy", us.patternWithDelimiters)
        assertEquals('/', us.delimiter)

        val german = DateInputFormat.fromLocale(Locale.GERMANY)
        assertEquals("dd.MM.yyyy", german.patternWithDelimiters)
        assertEquals('.', german.delimiter)
    }

    @Test
    fun typedDateParsesBackAndJunkGivesNull() {
        val format = DateInputFormat.fromLocale(Locale.US)
        val time = format.parse("03/14/2024")!!
        assertEquals("03/14/2024", format.format(time))
        // Unparseable text gives null instead of throwing.
        assertNull(format.parse("not a date"))
    }
}
