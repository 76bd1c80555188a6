package uk.co.valroro.compose.molecule

import androidx.compose.runtime.Composable
import uk.co.valroro.compose.organism.ToolbarIcons

/** The toolbar's close icon. */
@Composable
fun closeIconButton() = ToolbarIcons { CloseIcon() }
