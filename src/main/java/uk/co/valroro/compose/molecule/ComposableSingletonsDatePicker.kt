/*
 * Holds two RowScope composable lambdas that show the platform's OK and Cancel labels, so the text
 * follows the device locale.
 */
package uk.co.valroro.compose.molecule

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import uk.co.valroro.compose.semantics.testTagAsResourceId

internal object ComposableSingletonsDatePicker {
    val `lambda-2031403217`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(android.R.string.ok),
        )
    }
    /**
     * Tagged as cancel_button through testTagAsResourceId, while the OK label carries no tag.
     */
    val `lambda-413962767`: @Composable RowScope.() -> Unit = {
        Text(
            modifier = Modifier.testTagAsResourceId("cancel_button"),
            text = stringResource(android.R.string.cancel),
        )
    }
}
