/*
 * Shows a sign-in screen driven by an SSOViewModel: while the view model's label is null or blank
 * only a spinner appears, and once it has text the observed OpenidAuthState chooses between a
 * sign-in button and a busy layout. Tapping the button calls startAuthorization; when the state
 * becomes Authorized, its intent is started for a result and the AppAuth extras that come back are
 * routed to handleAuthResponse or handleError, while any non-OK result calls cancelAuthorization.
 * An Authenticated state fires onAuthenticated, and a Failure state puts its message into the
 * shared snackbar host.
 */
package uk.co.valroro.feature.account.ui.openid

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import uk.co.valroro.compose.molecule.ButtonDefaults
import uk.co.valroro.compose.molecule.Button
import uk.co.valroro.compose.molecule.ErrorSnackbar
import uk.co.valroro.compose.molecule.ProgressIndicator
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.molecule.snackbarHost as snackbarHolder
import uk.co.valroro.feature.account.ui.common.IntroComponents
import uk.co.valroro.lib.resources.R
import org.json.JSONException

@Composable
internal fun SSOOpenidScreen(
    modifier: Modifier = Modifier,
    model: SSOViewModel = hiltViewModel(),
    onAuthenticated: () -> Unit
) {
    // Remembered so that one host instance survives recomposition and is shared by both layouts
    // and by the failure effect below.
    val snackbarHostState = remember { SnackbarHostStateWrapper() }

    val signInLabel = model.label.observeAsState().value
    IntroComponents.introScaffold(
        modifier,
        stringResource(R.string.sso_screen_title),
    ) {
        // A null or blank label counts as not ready, and the auth state is only observed after the
        // label has text.
        if (!signInLabel.isNullOrBlank()) {
            val authState = model.state.observeAsState().value
            if (authState is OpenidAuthState.Authenticated) {
                // Keyed on the state value, so onAuthenticated runs once when this Authenticated
                // value first appears rather than on every recomposition.
                LaunchedEffect(key1 = authState) {
                    onAuthenticated()
                }
            }
            AuthStateContent(
                label = signInLabel,
                snackbarHostState = snackbarHostState,
                authState = authState,
                onResetSignIn = { resetSignIn(model) },
                onAuthResponse = { handleAuthResponse(model, it) },
                onAuthError = { handleAuthError(model, it) },
                onLoginClicked = { startSignIn(model) },
            )
            if (authState is OpenidAuthState.Failure) {
                // Each new Failure value restarts this effect and shows one snackbar; the current
                // snackbar is dismissed first so an older message is not left showing ahead of the
                // new one.
                LaunchedEffect(key1 = authState) {
                    val failureState = authState as OpenidAuthState.Failure
                    val errorSnackbar = ErrorSnackbar(failureState.errorMessage)
                    snackbarHostState.dismissCurrent()
                    snackbarHostState.showSnackbar(errorSnackbar)
                }
            }
        } else {
            LoadingContent(snackbarHostState)
        }
    }
}

@Composable
private fun ColumnScope.AuthStateContent(
    label: String,
    snackbarHostState: SnackbarHostStateWrapper,
    authState: OpenidAuthState?,
    onResetSignIn: () -> Unit,
    onAuthResponse: (AuthorizationResponse) -> Unit,
    onAuthError: (Throwable) -> Unit,
    onLoginClicked: () -> Unit,
) {
    // The weighted spacer takes the free height and pushes the snackbar and button to the bottom
    // of the column; weight needs the ColumnScope receiver.
    val signInContent: @Composable () -> Unit = {
        Spacer(Modifier.weight(1f))
        snackbarHolder(snackbarHostState)
        Button(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                .fillMaxWidth(),
            onClick = onLoginClicked,
            colors = ButtonDefaults.buttonColors(),
        ) {
            showButtonText(label, this)
        }
    }
    // Shows progress and a button without a click action while the sign-in is running
    val loadingContent: @Composable () -> Unit = {
        Spacer(Modifier.weight(1f))
        ProgressIndicator(Modifier.size(48.dp).align(Alignment.CenterHorizontally))
        Spacer(Modifier.weight(1f))
        snackbarHolder(snackbarHostState)
        Button(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                .fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(),
        ) {
            ProgressIndicator(Modifier)
        }
    }
    // null, Failure and Cancelled show the clickable button so the user can start again, while
    // Authorized, Authenticated and Loading show the busy layout whose button has no click action.
    when (authState) {
        null -> {
            signInContent()
        }
        is OpenidAuthState.Failure -> {
            signInContent()
        }
        is OpenidAuthState.Authorized -> {
            loadingContent()
            // Only composed while the state is Authorized, so the launcher and its launch effect
            // leave composition as soon as the state moves on.
            LaunchOpenIdFlow(
                authState.intent,
                onResetSignIn,
                onAuthResponse,
                onAuthError
            )
        }
        OpenidAuthState.Authenticated -> {
            loadingContent()
        }
        OpenidAuthState.Cancelled -> {
            signInContent()
        }
        OpenidAuthState.Loading -> {
            loadingContent()
        }
    }
}

/**
 * Same top part as the busy layout in AuthStateContent but without a button, used before the label
 * has arrived.
 */
@Composable
private fun ColumnScope.LoadingContent(
    snackbarHostState: SnackbarHostStateWrapper
) {
    Spacer(Modifier.weight(1f))
    ProgressIndicator(Modifier.size(48.dp).align(Alignment.CenterHorizontally))
    Spacer(Modifier.weight(1f))
    snackbarHolder(snackbarHostState)
}

@Composable
private fun LaunchOpenIdFlow(
    intent: Intent,
    onResetSignIn: () -> Unit,
    onAuthResponse: (AuthorizationResponse) -> Unit,
    onAuthError: (Throwable) -> Unit
) {
    val activityContract = ActivityResultContracts.StartActivityForResult()
    val authLauncher = rememberLauncherForActivityResult(activityContract) {
        // Any result code other than RESULT_OK skips the extras entirely and resets the sign-in.
        if (it.resultCode == Activity.RESULT_OK) {
            val data = it.data
            // Read the AppAuth response and error extras from the result intent
            val authResponse: AuthorizationResponse? =
                if (data != null && data.hasExtra("net.openid.appauth.AuthorizationResponse")) {
                    try {
                        AuthorizationResponse.jsonDeserialize(
                            data.getStringExtra("net.openid.appauth.AuthorizationResponse")!!
                        )
                    } catch (e: JSONException) {
                        // Malformed JSON is rethrown from the result callback as
                        // IllegalArgumentException instead of being passed to onAuthError.
                        throw IllegalArgumentException("Intent contains malformed auth response", e)
                    }
                } else {
                    null
                }
            val authError: AuthorizationException? =
                if (data != null && data.hasExtra("net.openid.appauth.AuthorizationException")) {
                    try {
                        AuthorizationException.fromJson(
                            data.getStringExtra("net.openid.appauth.AuthorizationException")!!
                        )
                    } catch (e: JSONException) {
                        throw IllegalArgumentException("Intent contains malformed exception data", e)
                    }
                } else {
                    null
                }
            // An error extra takes precedence even if a response extra is also present; with
            // neither, an IllegalStateException is reported through onAuthError, so exactly one
            // callback runs per OK result.
            if (authError != null) {
                onAuthError(authError)
            } else if (authResponse != null) {
                onAuthResponse(authResponse)
            } else {
                onAuthError.invoke(IllegalStateException("There is no authError and no authResponse"))
            }
        } else {
            onResetSignIn()
        }
    }
    // Keyed on Unit, so the intent is launched once each time this function enters composition; a
    // later recomposition, even with a different intent, does not launch again.
    LaunchedEffect(Unit) { authLauncher.launch(intent) }
}

/**
 * These four helpers only forward to the view model, so the lambdas passed to AuthStateContent
 * carry no logic of their own.
 */
internal fun handleAuthResponse(model: SSOViewModel, authResponse: AuthorizationResponse) {
    model.handleAuthResponse(authResponse)
}

internal fun handleAuthError(model: SSOViewModel, exception: Throwable) {
    model.handleError(exception)
}

/**
 * Reached when the launched activity returns a non-OK result.
 */
internal fun resetSignIn(model: SSOViewModel) {
    model.cancelAuthorization()
}

/**
 * Bound to the sign-in button's onClick; the state it leads to is decided by the view model.
 */
internal fun startSignIn(model: SSOViewModel) {
    model.startAuthorization()
}

/** [LoadingContent] as its restart lambda calls it; [changed] is the caller's flags. */
@Composable
internal fun showLoadingContent(
    scope: ColumnScope,
    snackbarHostState: SnackbarHostStateWrapper,
    @Suppress("UNUSED_PARAMETER") changed: Int,
) = scope.LoadingContent(snackbarHostState)

/** The sign-in button's label; the button's row lambda and its dispatcher call it. */
@Composable
fun showButtonText(text: String, @Suppress("UNUSED_PARAMETER") rowScope: RowScope) = Text(text)
