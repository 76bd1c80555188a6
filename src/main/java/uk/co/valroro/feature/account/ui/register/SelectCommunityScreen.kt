/*
 * Collects a community URL and passes it to SelectCommunityViewModel, then moves on once the view
 * model accepts it. The typed text and an error flag are kept locally, and the Continue button and
 * the keyboard Done action share one submit handler. The view model's state chooses what is shown:
 * a loading indicator, the input field (marked in error after a rejection), or navigation through
 * the callback once accepted. View model errors arrive as one-off events and are shown in a
 * snackbar.
 */
package uk.co.valroro.feature.account.ui.register

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import uk.co.valroro.compose.molecule.Button
import uk.co.valroro.compose.molecule.ErrorSnackbar
import uk.co.valroro.compose.molecule.FieldBox
import uk.co.valroro.compose.molecule.ProgressIndicator as ProgressIndicatorLinear
import uk.co.valroro.compose.molecule.snackbarHost as SnackbarHost
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper
import uk.co.valroro.compose.molecule.rememberFieldBox
import uk.co.valroro.compose.runtime.ObserveAsEvents
import uk.co.valroro.feature.account.ui.common.IntroComponents
import uk.co.valroro.lib.resources.R

/**
 * Route-level composable wired to [SelectCommunityViewModel] + navigation callback.
 */
@Composable
internal fun SelectCommunityScreen(
    modifier: Modifier = Modifier,
    viewModel: SelectCommunityViewModel = hiltViewModel(),
    onCommunitySelected: () -> Unit
) {
    val scaffoldState = remember { SnackbarHostStateWrapper() }
    var communityUrl by remember { mutableStateOf(TextFieldValue("")) }
    // Set on submit and cleared on every edit, so a rejection shows as a field error only until
    // the user changes the text.
    var showError by remember { mutableStateOf(false) }

    // Keyed on the view model only, because the lambda reads communityUrl through its state
    // delegate when invoked and so submits the current text without being rebuilt on each
    // keystroke. Blank or whitespace-only input does nothing.
    val onClick = remember(viewModel) {
        {
            if (communityUrl.text.isNotBlank()) {
                showError = true
                viewModel.selectCommunity(communityUrl.text)
            }
        }
    }

    // Any visible snackbar is dismissed first, so the newest error is the one shown.
    ObserveAsEvents(viewModel.errors) { error ->
        scaffoldState.dismissCurrent()
        scaffoldState.showSnackbar(ErrorSnackbar(error))
    }

    val state by viewModel.state.collectAsStateWithLifecycle()
    // Nullable, so it is compared with true and false explicitly; null triggers neither navigation
    // nor the field error.
    val canChooseCommunity = state.canChooseCommunity
    if (canChooseCommunity == true) {
        // Navigate on once the selected community has been accepted
        LaunchedEffect(Unit) {
            // Keyed on Unit, this runs once while the branch stays in composition, so
            // recompositions with the flag still true do not navigate again.
            onCommunitySelected()
        }
    }

    IntroComponents.introScaffold(modifier, stringResource(R.string.select_community_title)) {
        if (state.isLoading) {
            // Equal-weight spacers above and below centre the 48dp indicator vertically.
            Spacer(Modifier.weight(1f))
            ProgressIndicatorLinear(
                Modifier
                    .size(48.dp)
                    .align(Alignment.CenterHorizontally)
            )
            Spacer(Modifier.weight(1f))
        } else {
            // A rejected submission gives false with showError true, so the field shows an error;
            // typing again sets showError false and clears it.
            val fieldBox = rememberFieldBox(
                isError = canChooseCommunity == false && showError
            )

            fieldBox.Container(
                Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp),
                {
                    fieldBox.TextField(
                        modifier = Modifier
                            .testTag("community_url")
                            .fillMaxWidth(),
                        value = communityUrl,
                        visualTransformation = AppendSuffix,
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                        keyboardActions = KeyboardActions(onDone = { onKeyboardAction(onClick, this) }),
                        onValueChange = {
                            showError = false
                            communityUrl = it
                        },
                        maxLines = 1,
                        placeholder = {}
                    )
                },
                {},
                { fieldBoxContent(fieldBox) }
            )

            // Pushes the snackbar host and Continue button to the bottom of the column.
            Spacer(Modifier.weight(1f))

            SnackbarHost(scaffoldState)
            Button(
                Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, bottom = 16.dp, end = 16.dp),
                onClick
            ) {
                Text(text = stringResource(R.string.continue_button))
            }
        }
    }
}

/** The community field's label under its box. */
@Composable
internal fun fieldBoxContent(fieldBox: FieldBox) {
    fieldBox.InfoLabel(text = stringResource(R.string.community_url_label))
}
