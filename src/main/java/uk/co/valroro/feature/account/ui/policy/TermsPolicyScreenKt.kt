/*
 * Shows a terms or privacy page in a WebView under a themed top bar and lets the user accept it.
 * TermsPolicyScreen collects the view model's error events, acceptance result and UI state, then
 * hands them to TermsPolicyContent, which picks a spinner, a page with an optional accept button,
 * or a no-legal-info snackbar from the state's subtype. An anonymous user's button passes the
 * state's own agreement straight to onFinish. An authenticated user's button asks the view model
 * to accept, and the resulting acceptPolicy value reaches onFinish through a LaunchedEffect. One
 * remembered snackbar wrapper is shared by the error events and every snackbar host drawn below.
 */
@file:JvmName("TermsPolicyScreenKt")

package uk.co.valroro.feature.account.ui.policy

import android.content.Context
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.launch
import uk.co.valroro.compose.AppTheme
import uk.co.valroro.compose.molecule.ErrorSnackbar
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper
import uk.co.valroro.compose.molecule.snackbarHost
import uk.co.valroro.compose.molecule.TopAppBar as topAppBar
import uk.co.valroro.compose.molecule.Button
import uk.co.valroro.compose.molecule.coloredWindowBarsBackground
import uk.co.valroro.compose.molecule.IconButton
import uk.co.valroro.compose.molecule.ProgressIndicator
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.molecule.TopAppBarDefaults
import uk.co.valroro.compose.runtime.ColorFamilyDefaults
import uk.co.valroro.compose.runtime.ObserveAsEvents
import uk.co.valroro.compose.semantics.testTagAsResourceId
import uk.co.valroro.feature.account.R as ResourceIds
import uk.co.valroro.feature.account.data.policy.TermsPolicyState
import uk.co.valroro.feature.account.domain.policy.LegalType
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.resources.R as AppResources

@Composable
public fun TermsPolicyScreen(
    modifier: Modifier = Modifier,
    family: ColorFamily = ColorFamilyDefaults.postColorFamily,
    termsPolicyViewModel: TermsPolicyViewModel = hiltViewModel(),
    showToolbar: Boolean = true,
    onFinish: (AcceptedAgreement) -> Unit = {}
) {
    // Remembered so recomposition keeps the same snackbar state that both error events and the
    // NoLegalInfo branch show snackbars through.
    val scaffoldState = remember { SnackbarHostStateWrapper() }

    // For each message on the errors stream, the current snackbar is dismissed before a new
    // ErrorSnackbar with that message is shown.
    ObserveAsEvents(termsPolicyViewModel.errors) { message ->
        scaffoldState.dismissCurrent()
        scaffoldState.showSnackbar(
            ErrorSnackbar(message = message)
        )
    }

    // Keyed on Unit, so acknowledge runs once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        termsPolicyViewModel.acknowledge()
    }

    val acceptPolicy by termsPolicyViewModel.acceptPolicy.observeAsState()
    // Restarts whenever the observed value changes. A value with accepted true and a non-null
    // agreement calls onFinish and then onDismiss. With accepted false or null, onFinish is
    // skipped but onDismiss still runs if set. A null value does nothing.
    LaunchedEffect(acceptPolicy) {
        acceptPolicy?.run {
            if (accepted == true) {
                agreement?.let { onFinish(it) }
            }

            onDismiss?.invoke()
        }
    }

    // The safe cast gives null when the host is not a FragmentActivity; the back button then gets
    // no dispatcher and does nothing.
    val activity = LocalActivity.current as? FragmentActivity
    val dispatcher = activity?.onBackPressedDispatcher

    val uiState by termsPolicyViewModel.state.collectAsStateWithLifecycle()
    // A null currentState is passed on as loading, so the spinner stays until the view model
    // supplies a state.
    val state = uiState.currentState

    // AppTheme supplies the inner padding that TermsPolicyContent both applies and consumes.
    AppTheme { innerPadding ->
        TermsPolicyContent(
            modifier,
            family,
            termsPolicyViewModel,
            dispatcher,
            uiState.isLoading || state == null,
            state,
            scaffoldState,
            showToolbar,
            onFinish,
            innerPadding,
        )
    }
}

@Composable
private fun TermsWebView(modifier: Modifier = Modifier, url: String) {
    val activity = LocalActivity.current as? FragmentActivity

    // The factory builds the WebView once for this node. Update calls loadUrl after creation and
    // again when recomposition brings a different url.
    return AndroidView(
        factory = { context -> handleActivityContext(activity, context) },
        modifier = modifier,
        update = { it.loadUrl(url) }
    )
}

/** The terms WebView for [context]; the factory of TermsWebView and its dispatcher build it here. */
fun handleActivityContext(activity: FragmentActivity?, context: Context): WebView =
            WebView(context).apply {
                // Every WebView built here gets this same resource id.
                id = ResourceIds.id.terms_web_view

                // MyClient needs the activity, so without a FragmentActivity the view keeps its
                // default client.
                if (activity != null) {
                    webViewClient = MyClient(activity)
                }

                settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                setLayerType(View.LAYER_TYPE_HARDWARE, null)
            }

@Composable
private fun TermsPolicyContent(
    modifier: Modifier,
    family: ColorFamily,
    termsPolicyViewModel: TermsPolicyViewModel,
    dispatcher: OnBackPressedDispatcher?,
    isLoading: Boolean,
    state: TermsPolicyState?,
    scaffoldState: SnackbarHostStateWrapper,
    showToolbar: Boolean,
    onFinish: (AcceptedAgreement) -> Unit,
    innerPadding: PaddingValues
) {
    // Padding followed by consumeWindowInsets applies innerPadding once and marks those insets as
    // used, so inset-aware children do not pad for them again.
    Column(
        modifier = modifier
            .coloredWindowBarsBackground(family)
            .padding(innerPadding)
            .consumeWindowInsets(innerPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // The top bar is always drawn; showToolbar only controls the accept buttons below.
        topAppBar(
            colors = TopAppBarDefaults.colors(family),
            title = { LegalTitle(termsPolicyViewModel) },
            navigationIcon = { BackButton(dispatcher) }
        )

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // isLoading already covers a null state, so the else branch only sees a non-null
            // state; any subtype not matched below draws nothing.
            if (isLoading) {
                ProgressIndicator(
                    modifier = Modifier
                        .size(48.dp)
                        .align(Alignment.Center)
                )
            } else {
                if (state is TermsPolicyState.AnonymousUser) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // weight(1f, true) gives the WebView all the height left after the
                        // snackbar host and the button.
                        TermsWebView(Modifier.weight(1f, true), state.url)
                        snackbarHost(scaffoldState)

                        // Anonymous users get the button whenever showToolbar is true; the
                        // authenticated branch also requires hasPoliciesToAccept.
                        if (showToolbar) {
                            GetStartedButton(
                                modifier = Modifier.padding(16.dp),
                                text = stringResource(AppResources.string.get_started),
                                onClick = { onAnonymousUserAction(onFinish, state) },
                            )
                        }
                    }
                }

                if (state is TermsPolicyState.AuthenticatedUser) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        TermsWebView(Modifier.weight(1f, true), state.url)
                        snackbarHost(scaffoldState)

                        // The button appears only when policies remain to accept; otherwise the
                        // page is read-only.
                        if (state.hasPoliciesToAccept() && showToolbar) {
                            GetStartedButton(
                                modifier = Modifier.padding(16.dp),
                                text = stringResource(AppResources.string.get_started),
                                onClick = { runViewModelAction(termsPolicyViewModel) },
                            )
                        }
                    }
                }

                if (state is TermsPolicyState.NoLegalInfo) {
                    // The scope belongs to this branch, so it is cancelled once the state stops
                    // being NoLegalInfo.
                    val scope = rememberCoroutineScope()
                    val snackbar =
                        ErrorSnackbar(message = stringResource(AppResources.string.no_legal_info))

                    // Keyed on state, so each new NoLegalInfo value shows the snackbar once.
                    // Launching in the remembered scope means a restart for a new NoLegalInfo
                    // value does not cancel a snackbar already showing.
                    LaunchedEffect(state) {
                        scope.launch { scaffoldState.showSnackbar(snackbar) }
                    }

                    // With no WebView in this branch, the host sits alone at the bottom centre of
                    // the box.
                    snackbarHost(
                        scaffoldState,
                        modifier = Modifier.align(Alignment.BottomCenter)
                    )
                }
            }
        }
    }
}

/** The back button's click: the activity goes back; nothing happens without a dispatcher. */
fun handleBackPress(dispatcher: OnBackPressedDispatcher?) {
    dispatcher?.onBackPressed()
}

@Composable
internal fun BackButton(dispatcher: OnBackPressedDispatcher?) {
    IconButton(onClick = { handleBackPress(dispatcher) }) {
        Icon(
            ImageVector.vectorResource(AppResources.drawable.baseline_arrow_back_24),
            contentDescription = null
        )
    }
}

@Composable
private fun LegalTitle(termsPolicyViewModel: TermsPolicyViewModel) {
    // Any legal type other than TERMS_CONDITIONS gets the policy title.
    val title = when (termsPolicyViewModel.legalType) {
        LegalType.TERMS_CONDITIONS -> stringResource(AppResources.string.terms_conditions_title)
        else -> stringResource(AppResources.string.policy_title)
    }
    Text(text = title)
}

@Composable
private fun GetStartedButton(modifier: Modifier, text: String, onClick: () -> Unit) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // Both branches tag their button "getstarted"; only one branch draws at a time, so at most
        // one node carries the tag.
        Button(
            modifier = Modifier
                .fillMaxWidth(1f)
                .align(Alignment.Center)
                .testTagAsResourceId("getstarted"),
            onClick = { onClick() }
        ) {
            renderButtonLabel(text, this)
        }
    }
}

/** The label of [GetStartedButton]; the button's row lambda and its dispatcher call it. */
@Composable
fun renderButtonLabel(text: String, @Suppress("UNUSED_PARAMETER") rowScope: RowScope) = Text(text = text)

private fun onAnonymousUserAction(
    onFinish: (AcceptedAgreement) -> Unit,
    state: TermsPolicyState,
) {
    // The cast holds only because the caller passes an AnonymousUser state; any other subtype
    // would throw ClassCastException.
    onFinish((state as TermsPolicyState.AnonymousUser).acceptedAgreement)
}

// The accept button's action, named for the Java dispatcher that calls it.
fun runViewModelAction(viewModel: TermsPolicyViewModel) = viewModel.acceptPolicy()

/** [GetStartedButton] as its restart lambda calls it ([changed] and [default] are the caller's flags). */
@Composable
fun renderGetStartedButton(
    modifier: Modifier,
    text: String,
    onClick: () -> Unit,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    @Suppress("UNUSED_PARAMETER") default: Int,
) = GetStartedButton(modifier, text, onClick)
