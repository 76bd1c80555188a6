/*
 * Shows a page-level error: the message centred above a "Try Again" button that calls
 * onButtonPressed when tapped. PageErrorRecomposed calls PageError again, putting back Modifier or
 * the empty lambda for each argument whose default bit is set.
 */
package uk.co.valroro.compose.organism

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.molecule.Button
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.semantics.testTagAsResourceId

@Composable
fun PageError(
    modifier: Modifier = Modifier,
    errorMessage: String,
    onButtonPressed: () -> Unit = {},
) {
    // fillMaxWidth lets CenterHorizontally centre both children across the whole width the parent
    // gives, not just across the wider child.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            modifier = Modifier.padding(bottom = 4.dp),
            text = errorMessage,
            textAlign = TextAlign.Center,
        )

        // The click lambda reads onButtonPressed on each tap, and with the default a tap does
        // nothing. The tag "retry" is applied through testTagAsResourceId.
        Button(
            modifier = Modifier.testTagAsResourceId("retry"),
            onClick = { onButtonPressed() },
            content = {
                Text(
                    text = "Try Again",
                )
            },
        )
    }
}

/**
 * [PageError] as its restart lambda calls it: [changed] is the caller's flags, and a set bit of
 * [default] (0 modifier, 2 onButtonPressed) means that argument was left to its default.
 */
@Composable
fun PageErrorRecomposed(
    modifier: Modifier,
    errorMessage: String,
    onButtonPressed: () -> Unit,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    default: Int,
) = PageError(
    if (default and 1 != 0) Modifier else modifier,
    errorMessage,
    if (default and 4 != 0) ({}) else onButtonPressed,
)
