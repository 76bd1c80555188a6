/*
 * Holds bottom-sheet lambdas: a drag handle, two empty bodies, and two toolbars that each wrap a
 * close icon.
 */
package uk.co.valroro.compose.molecule

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import uk.co.valroro.compose.organism.ToolbarIcons

internal object ComposableSingletonsModalBottomSheet {
    val `lambda-1156419876`: @Composable () -> Unit = {
        DragHandle()
    }
    val `lambda--786640000`: @Composable () -> Unit = {
    }
    /**
     * iconModifier comes from the ToolbarIcons receiver and is given a bare Modifier.
     */
    val `lambda--1805647758`: @Composable ToolbarIcons.() -> Unit = {
        CloseIcon(iconModifier(Modifier))
    }
    val `lambda--1711825888`: @Composable () -> Unit = {
        ToolbarIcons(`lambda--1805647758`)
    }
    val `lambda-2028704539`: @Composable TopAppBarActions.() -> Unit = {
    }
    /**
     * Same close-icon content as above, kept as its own instance.
     */
    val `lambda--1543767527`: @Composable ToolbarIcons.() -> Unit = {
        CloseIcon(iconModifier(Modifier))
    }
    val `lambda-361660843`: @Composable () -> Unit = {
        ToolbarIcons(`lambda--1543767527`)
    }
}
