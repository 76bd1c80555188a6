/*
 * Tests that each snackbar kind maps to Material 3 visuals with the right SnackbarType and keeps
 * its message, action label and duration.
 */
package uk.co.valroro.compose.molecule

import org.junit.Assert.assertEquals
import org.junit.Test

class SnackbarVisualsTest {

    @Test
    fun eachSnackbarKindCarriesItsTypeToMaterial() {
        val types = listOf(
            SuccessSnackbar("m").toMaterial3Visuals(),
            BoldActionSnackbar("m", "a").toMaterial3Visuals(),
            ErrorSnackbar("m").toMaterial3Visuals(),
            ErrorBoldActionSnackbar("m", "a").toMaterial3Visuals(),
        ).map { (it as Material3SnackbarVisualsImpl).type }
        // The plain kinds carry false and the bold-action kinds true, within Success and Error
        // alike.
        assertEquals(
            listOf(SnackbarType.Success(false), SnackbarType.Success(true), SnackbarType.Error(false), SnackbarType.Error(true)),
            types,
        )
    }

    @Test
    fun messageActionAndDurationAreKept() {
        val visuals = ErrorSnackbar("message", "retry", SnackbarDuration.Short).toMaterial3Visuals()
        assertEquals("message", visuals.message)
        assertEquals("retry", visuals.actionLabel)
        // The project's own SnackbarDuration.Short comes out as Material 3's Short.
        assertEquals(androidx.compose.material3.SnackbarDuration.Short, visuals.duration)
    }
}
