/*
 * Checks that the dependency report, read through a provider whose stream is built from a JSON
 * string, drops every entry that lacks a name or a URL, including a null entry.
 */
package uk.co.valroro.feature.licenses.data

import org.junit.Assert.assertEquals
import org.junit.Test
import uk.co.valroro.feature.licenses.domain.LicenseFileProvider

class GetDependenciesReportTest {

    private fun report(json: String) = GetDependenciesReport(object : LicenseFileProvider {
        override fun stream() = json.byteInputStream()
    })

    @Test
    fun entriesWithoutNameOrUrlAreSkipped() {
        // Of the four entries only the first has both a name and a URL, so it is the one expected
        // to survive, with its version kept.
        val json = """{"dependencies": [
            {"name": "okio", "url": "https://square.github.io/okio/", "version": "3.9.0"},
            {"name": "no-url"},
            {"url": "https://example.org/no-name"},
            null
        ]}"""

        val dependencies = report(json).observeDependencies().blockingGet()

        assertEquals(listOf("okio"), dependencies.map { it.name })
        assertEquals("3.9.0", dependencies.single().version)
    }
}
