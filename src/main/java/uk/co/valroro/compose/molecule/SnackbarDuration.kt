/*
 * Mirrors the Material 3 snackbar durations, and the companion's extension maps each value to the
 * Material value of the same name.
 */
package uk.co.valroro.compose.molecule

import androidx.compose.material3.SnackbarDuration as Duration

enum class SnackbarDuration {
    Short, Long, Indefinite;
    companion object {
        fun SnackbarDuration.toMaterial(): Duration = when (this) {
            Short -> Duration.Short
            Long -> Duration.Long
            Indefinite -> Duration.Indefinite
        }
    }
}
