/*
 * Renders the SAML sign-in screen from the view model's state. It shows a plain titled page while
 * loading, when there is no display state, or when the state is Invalid, and a sign-in button when
 * it is Ready. Tapping the button sets a saveable flag that swaps the button for a spinner and
 * starts the sign-in activity through an activity-result contract. A failed result clears the flag
 * so the button returns. A successful one goes to the view model, and once the state reports the
 * user as authenticated, onAuthenticated runs. Every branch shares one snackbar host state.
 */
package uk.co.valroro.feature.account.ui.saml

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import uk.co.valroro.compose.molecule.Button
import uk.co.valroro.compose.molecule.ButtonDefaults
import uk.co.valroro.compose.molecule.ProgressIndicator
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.molecule.snackbarHost
import uk.co.valroro.feature.account.ui.common.IntroComponents
import uk.co.valroro.lib.resources.R

@Composable
fun SamlScreen(
    modifier: Modifier = Modifier,
    model: SamlViewModel = hiltViewModel(),
    onAuthenticated: () -> Unit,
) {
    // One wrapper is remembered across recompositions, so every branch below passes the same
    // snackbar host state.
    val snackbarState = remember { SnackbarHostStateWrapper() }

    val state by model.state.collectAsStateWithLifecycle()
    // Reading the delegated state once gives every check below the same snapshot, and lets
    // displayState be read from a plain local value.
    val screenState = state
    val displayState = screenState.displayState

    if (screenState.onUserAuthenticated) {
        // Keyed on Unit, so onAuthenticated runs once while the flag stays true; it runs again
        // only if the flag turns false and then true again.
        LaunchedEffect(Unit) {
            onAuthenticated()
        }
    }

    // A missing display state is handled like loading: a titled page with a snackbar and no
    // button.
    if (screenState.isLoading || displayState == null) {
        IntroComponents.pageWithSnackbar(
            modifier = modifier,
            title = stringResource(R.string.saml_login_title),
            snackbarHostState = snackbarState,
        )
    } else {
        when (displayState) {
            is SamlDisplayState.Ready -> {
                IntroComponents.introScaffold(
                    modifier = modifier,
                    title = stringResource(R.string.saml_login_title),
                    content = {
                        var launchSamlFlow by rememberSaveable { mutableStateOf(false) }

                        if (launchSamlFlow) {
                            // While the flag is set, the spinner replaces the button, so the flow
                            // cannot be started twice from this screen.
                            ProgressWithSnackbar(snackbarState)

                            // The flag is saved with rememberSaveable, so after the activity is
                            // recreated the flow stays in composition and its result still reaches
                            // these callbacks.
                            LaunchSamlFlow(
                                loginUrl = displayState.loginUrl,
                                // On success the progress stays visible until the screen state reports authentication
                                onSucceeded = model::onAuthenticationSucceeded,
                                onFailed = { launchSamlFlow = false },
                            )
                        } else {
                            // The button only sets the flag; the launch itself happens in
                            // LaunchSamlFlow on the next composition.
                            SnackbarButtonContent(
                                snackbarHost = snackbarState,
                                label = displayState.buttonLabel,
                                onClick = {
                                    launchSamlFlow = true
                                },
                            )
                        }
                    },
                )
            }

            // Invalid gets the same page as loading, so no sign-in can be started from this state.
            SamlDisplayState.Invalid -> {
                IntroComponents.pageWithSnackbar(
                    modifier = modifier,
                    title = stringResource(R.string.saml_login_title),
                    snackbarHostState = snackbarState,
                )
            }
        }
    }
}

/** Opens the SAML sign-in activity on loginUrl and reports whether it signed in. */
@Composable
private fun LaunchSamlFlow(loginUrl: String, onSucceeded: () -> Unit, onFailed: () -> Unit) {
    // The callback maps the Boolean result: true goes to onSucceeded and anything else to
    // onFailed.
    val signInLauncher =
        rememberLauncherForActivityResult(
            SamlWebViewAuthFlowActivity.Contract(),
        ) { authSucceeded -> if (authSucceeded) onSucceeded() else onFailed() }

    // Launches once each time the flow enters composition, not again when the activity is
    // recreated. A second launch needs the caller's flag to be cleared and then set again.
    var launched by rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        if (!launched) {
            launched = true
            // launched is set before the launch, so a recomposition or restart that runs the
            // effect again skips the launch.
            signInLauncher.launch(loginUrl)
        }
    }
}

/** [LaunchSamlFlow] as its restart lambda calls it; [changed] is the caller's flags. */
@Composable
internal fun LaunchSamlFlowWrapper(
    loginUrl: String,
    onSucceeded: () -> Unit,
    onFailed: () -> Unit,
    @Suppress("UNUSED_PARAMETER") changed: Int,
) = LaunchSamlFlow(loginUrl, onSucceeded, onFailed)

@Composable
private fun ColumnScope.ProgressWithSnackbar(snackbarHost: SnackbarHostStateWrapper) {
    // Two equal weights split the free space, which centres the spinner vertically between the
    // header and the bottom controls.
    Spacer(modifier = Modifier.weight(1f))

    ProgressIndicator(
        modifier = Modifier
            .size(48.dp)
            .align(Alignment.CenterHorizontally),
    )

    Spacer(modifier = Modifier.weight(1f))

    // The snackbar host keeps the same place here as in the button layout, so messages still show
    // during the flow.
    uk.co.valroro.compose.molecule.snackbarHost(snackbarHost)

    // A disabled, empty button takes the same slot and padding as the sign-in button, so the
    // bottom of the layout keeps its position while the flow runs.
    Button(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
            .fillMaxWidth(),
        enabled = false,
        colors = ButtonDefaults.defaultButtonColors(),
        content = { },
    )
}

@Composable
private fun ColumnScope.SnackbarButtonContent(
    snackbarHost: SnackbarHostStateWrapper,
    label: String,
    onClick: () -> Unit,
) {
    // A single weighted spacer pushes the snackbar and the button to the bottom of the column.
    Spacer(modifier = Modifier.weight(1f))

    uk.co.valroro.compose.molecule.snackbarHost(snackbarHost)

    Button(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
            .fillMaxWidth(),
        colors = ButtonDefaults.defaultButtonColors(),
        content = {
            ButtonLabel(label, this)
        },
        onClick = onClick,
    )
}

/** The sign-in button's label; the button's row lambda and its dispatcher call it. */
@Composable
fun ButtonLabel(text: String, @Suppress("UNUSED_PARAMETER") rowScope: RowScope) = Text(text)

/** [ProgressWithSnackbar] as its restart lambda calls it; [changed] is the caller's flags. */
@Composable
internal fun ProgressWithSnackbarWrapper(
    scope: ColumnScope,
    snackbarHost: SnackbarHostStateWrapper,
    @Suppress("UNUSED_PARAMETER") changed: Int,
) = scope.ProgressWithSnackbar(snackbarHost)
