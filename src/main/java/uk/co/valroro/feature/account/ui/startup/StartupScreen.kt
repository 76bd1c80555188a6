/*
 * Builds the launcher UI from the StartupViewModel state in a fixed order of precedence. A
 * required upgrade blocks everything else. An OS deprecation warning can sit over any content. The
 * display state then picks between the sign-in navigation graph, the restored-session steps, and a
 * loader or error view. The sign-in graph chooses its next page from the configured login method
 * through navigateToAuthFlow. The restored-session steps run one after another using local done
 * flags and finish by calling onDeepLink with null.
 */
package uk.co.valroro.feature.account.ui.startup

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import uk.co.valroro.feature.account.data.policy.TermsPolicyState
import uk.co.valroro.feature.account.domain.onboarding.OnBoardingState
import uk.co.valroro.feature.account.domain.onboarding.UpgradeStrategy
import uk.co.valroro.feature.account.ui.policy.TermsPolicyScreen
import uk.co.valroro.feature.configuration.domain.AuthFlow
import uk.co.valroro.feature.configuration.domain.EmailPassword
import uk.co.valroro.feature.configuration.domain.MagicLink
import uk.co.valroro.feature.configuration.domain.OpenIdConnectLogin
import uk.co.valroro.feature.configuration.domain.SamlLogin
import uk.co.valroro.feature.paywall.ui.PaywallActivity
import uk.co.valroro.lib.resources.R

/**
 * The launcher's content: a loader while the view model works, the error with a retry, the upgrade
 * prompt, then the sign-in graph or the steps of a restored session. onDeepLink hands over to the
 * main activity (null: take the link from the launch intent).
 */
@Composable
fun StartupScreen(
    startupViewModel: StartupViewModel,
    onDeepLink: (String?) -> Unit,
) {
    // Collecting with lifecycle awareness stops updates while the screen is not at least started.
    val state by startupViewModel.state.collectAsStateWithLifecycle()
    val activity = LocalActivity.current

    // Stays true only for this composition, so a skipped soft upgrade is not asked for again while
    // the screen is shown.
    var upgradeSkipped by remember { mutableStateOf(false) }
    val upgradeStrategy = state.upgradeStrategy
    // A required upgrade is checked before anything else; until it is skipped, no other content is
    // composed.
    if (upgradeStrategy is UpgradeStrategy.Required && !upgradeSkipped) {
        UpgradeDialog(
            strategy = upgradeStrategy,
            onUpgrade = { activity?.let { openUpgrade(it, upgradeStrategy) } },
            onDismiss = {
                // Only a soft upgrade lets the user carry on; otherwise the app closes.
                if (upgradeStrategy.soft) upgradeSkipped = true else activity?.finish()
            },
        )
        // Returning here keeps the sign-in or session content from running behind the dialog.
        return
    }

    // No early return here, so the warning is drawn over whatever content the display state below
    // selects.
    if (state.showOsDeprecationWarning) {
        AlertDialog(
            onDismissRequest = startupViewModel::hideUpgradeNotification,
            text = { Text(stringResource(R.string.os_deprecation_warning)) },
            confirmButton = {
                TextButton(onClick = startupViewModel::hideUpgradeNotification) {
                    Text(stringResource(android.R.string.ok))
                }
            },
        )
    }

    // The when covers both user types and the null case, where no user state exists yet and the
    // loader or error view is shown.
    when (val displayState = state.displayState) {
        is AnonymousUser -> AnonymousContent(displayState, onAuthenticated = startupViewModel::load)
        is AuthenticatedUser -> AuthenticatedContent(
            user = displayState,
            onReload = startupViewModel::load,
            onDone = { invokeNullCallback(onDeepLink) },
        )
        null -> LoadingContent(
            loading = state.loading,
            message = state.loadingMessage,
            errorMessage = state.errorMessage,
            retryAction = state.retryAction,
        )
    }
}

@Composable
private fun LoadingContent(
    loading: Boolean,
    message: String?,
    errorMessage: String?,
    retryAction: (() -> Unit)?,
) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp),
            modifier = Modifier.padding(24.dp),
        ) {
            // When both an error and a message are present, the error wins, so a failed step never
            // shows the stale progress text.
            if (loading) CircularProgressIndicator()
            (errorMessage ?: message)?.let { Text(it) }
            // Retry appears only once loading has stopped and the view model has offered an
            // action, so the user cannot start a second attempt during a running one.
            if (!loading && retryAction != null) {
                Button(onClick = retryAction) { Text(stringResource(R.string.retry)) }
            }
        }
    }
}

/**
 * The sign-in graph. It starts at the welcome page (the community selector in the companion
 * build); its next step follows the configured login method.
 */
@Composable
private fun AnonymousContent(user: AnonymousUser, onAuthenticated: () -> Unit) {
    val navController = rememberNavController()
    val pageNavigation = rememberPageNavigation(navController)
    // A user locked for the mobile app starts at the community selector; anyone else starts at the
    // welcome page.
    val start = if (user.isLockedForMobileApp) {
        PageNavigation.Route.CommunitySelector.route
    } else {
        PageNavigation.Route.Welcome.route
    }
    NavHost(navController = navController, startDestination = start) {
        anonymousGraph(pageNavigation.anonymous, navController, user, onAuthenticated)
    }
}

internal fun NavGraphBuilder.anonymousGraph(
    anonymous: PageNavigation.Anonymous,
    navController: NavController,
    user: AnonymousUser,
    onAuthenticated: () -> Unit,
) = with(anonymous) {
    // One lambda serves both the magic-link and the register pages, so both open the same privacy
    // policy route.
    val openPolicy = { openPrivacyPolicyRoute(navController) }
    // Welcome and the community selector both continue to the page for user.loginMethod, the value
    // captured when this graph was built.
    addWelcomeRoutes(onNext = { navigateToAuthFlow(navController, user.loginMethod) })
    addPrivacyPolicyRoutes()
    addLoginRoutes(
        openForgotPassword = { navigateToForgotPasswordFromStart(navController) },
        openRegister = { navigateToRegister(navController) },
        onAuthenticated = onAuthenticated,
    )
    addChangePasswordRoutes(
        onAuthenticated = onAuthenticated,
        onCancel = { popToStart(navController) },
        onGetNewPassword = { navigateToForgotPasswordFromStart(navController) },
    )
    forgotPassword()
    addSamlRoutes(onAuthenticated = onAuthenticated)
    addMagicLinkRoutes(onAuthenticated = onAuthenticated, onShowPolicy = openPolicy)
    addCommunitySelectorRoutes(onCommunitySelected = { navigateToAuthFlow(navController, user.loginMethod) })
    register(onAuthenticated = onAuthenticated, onShowPolicy = openPolicy)
    addSsoOpenidRoutes(onAuthenticated = onAuthenticated)
}

/** Hands over with no link of its own: the main activity takes it from the launch intent. */
internal fun invokeNullCallback(onDeepLink: (String?) -> Unit) = onDeepLink(null)

internal fun navigateToAuthFlow(navController: NavController, authFlow: AuthFlow) {
    // Used as an expression without else, this when has to list every AuthFlow case, so a new
    // login method will not compile until it is given a route here.
    val route = when (authFlow) {
        EmailPassword -> PageNavigation.Route.Login
        MagicLink -> PageNavigation.Route.MagicLink
        OpenIdConnectLogin -> PageNavigation.Route.SsoOpenid
        SamlLogin -> PageNavigation.Route.SsoSaml
    }
    // Navigates by the bare path, without the argument placeholders that route can hold.
    navController.navigate(route.path)
}

internal fun navigateToRegister(navController: NavController) {
    navController.navigate(PageNavigation.Route.Register.path)
}

internal fun navigateToForgotPasswordFromStart(navController: NavController) {
    navController.navigate(PageNavigation.Route.ForgotPassword.path)
}

internal fun navigateToLoginPublic(navController: NavController) {
    navController.navigate(PageNavigation.Route.Login.path)
}

internal fun navigateToWalkthroughPublic(navController: NavController) {
    navController.navigate(PageNavigation.Route.Walkthrough.path)
}

internal fun openPrivacyPolicyRoute(navController: NavController) {
    navController.navigate(PageNavigation.Route.PrivacyPolicy.path)
}

internal fun popToStart(navController: NavController) {
    // With inclusive false, the start destination itself stays on the stack; everything above it
    // is popped, e.g. Welcome, Login, ChangePassword leaves just Welcome.
    navController.popBackStack(navController.graph.startDestinationId, false)
}

/**
 * The steps of a restored session, in order: paywall, profile setup, walkthrough, terms. A
 * purchase reloads the state; when no step is left the session is handed over.
 */
@Composable
private fun AuthenticatedContent(
    user: AuthenticatedUser,
    onReload: () -> Unit,
    onDone: () -> Unit,
) {
    val activity = LocalActivity.current
    // The result arrives when PaywallActivity closes: RESULT_OK reloads the state so a fresh
    // showPaywall is read, and any other code closes the app.
    val paywallLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        // Without a purchase the app stays locked and closes.
        if (result.resultCode == Activity.RESULT_OK) onReload() else activity?.finish()
    }
    val onBoarding = user.onBoardingState
    // Only the signed-in terms state can hold policies to accept; any other state leaves terms
    // null, which counts as done.
    val terms = user.termsPolicyState as? TermsPolicyState.AuthenticatedUser
    // Steps finished on this screen are remembered here, so a reload that still reports them
    // pending does not show them again.
    val profileDoneState = remember(user) { mutableStateOf(onBoarding.accountOnBoardingCompleted) }
    val profileDone by profileDoneState
    val walkthroughDoneState = remember(user) {
        mutableStateOf(!onBoarding.walkthroughEnabled || onBoarding.walkthroughOnBoardingCompleted)
    }
    val walkthroughDone by walkthroughDoneState
    // Each flag is keyed on user, so a reload that delivers a new user value seeds all three again
    // from the new state.
    val termsDoneState = remember(user) { mutableStateOf(terms == null || !terms.hasPoliciesToAccept()) }
    val termsDone by termsDoneState
    // The branches run in order, paywall, profile or walkthrough, terms, done, and each one is
    // shown only when every earlier step is finished.
    when {
        // Keyed on user, the paywall is launched once for each user value; if the reload after a
        // purchase still reports showPaywall, it is launched again.
        user.showPaywall -> LaunchedEffect(user) {
            activity?.let { paywallLauncher.launch(Intent(it, PaywallActivity.EntryPoint::class.java)) }
        }
        // Profile setup and walkthrough share one NavHost; finishing a step flips its flag, and
        // the recomposition moves to the next pending step.
        !profileDone || !walkthroughDone -> {
            val navController = rememberNavController()
            val pageNavigation = rememberPageNavigation(navController)
            // For example, with the profile done and the walkthrough pending, the host starts
            // straight at the walkthrough.
            val start = if (!profileDone) {
                PageNavigation.Route.ProfileSetup.route
            } else {
                PageNavigation.Route.Walkthrough.route
            }
            NavHost(navController = navController, startDestination = start) {
                with(pageNavigation.authenticated) {
                    addProfileSetupRoutes(onCompleted = { setFlagTrue(profileDoneState) })
                    addWalkthroughRoutes(onCompleted = { setFlagTrue(walkthroughDoneState) })
                }
            }
        }
        // Only when accepting finishes does the flag flip, and only then is the session handed
        // over.
        !termsDone -> TermsPolicyScreen(
            onFinish = { setFlagTrue(termsDoneState) },
        )
        else -> LaunchedEffect(user) { onDone() }
    }
}

/** Marks a step of the restored session done. */
internal fun setFlagTrue(flag: MutableState<Boolean>) {
    flag.value = true
}

@Composable
private fun UpgradeDialog(
    strategy: UpgradeStrategy.Required,
    onUpgrade: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The empty dismiss request means back or a tap outside does nothing, so the user must choose
    // upgrade or skip/exit.
    AlertDialog(
        onDismissRequest = {},
        title = { Text(stringResource(R.string.upgrade_required_title)) },
        text = {
            Text(stringResource(R.string.upgrade_required_message, stringResource(R.string.app_name)))
        },
        confirmButton = {
            TextButton(onClick = onUpgrade) {
                // The enterprise build gets its own button label, matching the URL openUpgrade
                // will choose.
                Text(
                    stringResource(
                        if (strategy.isEnterprise) R.string.upgrade_enterprise_button else R.string.upgrade_store_button,
                    ),
                )
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                // A soft upgrade offers skip and a hard one offers exit; onDismiss in
                // StartupScreen acts to match.
                Text(stringResource(if (strategy.soft) R.string.upgrade_skip_button else R.string.upgrade_exit_button))
            }
        },
    )
}

/**
 * The enterprise build upgrades from its own URL; otherwise from the store page of this app.
 */
internal fun openUpgrade(activity: Activity, strategy: UpgradeStrategy.Required) {
    // The enterprise URL is used only for an enterprise strategy with a non-blank URL; in every
    // other case the market URI for this package is used.
    val url = strategy.enterpriseUrl?.takeIf { strategy.isEnterprise && it.isNotBlank() }
        ?: "market://details?id=${activity.packageName}"
    // A market: URI needs an app that can handle it, such as the store app.
    try {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (e: ActivityNotFoundException) {
        // With no handler for the first URI, the same package's store page is opened over https
        // instead.
        activity.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${activity.packageName}")),
        )
    }
}

/**
 * The privacy policy from the sign-in flow, read only.
 */
@Composable
fun PrivacyPolicyScreen() {
    // Called with no onFinish, unlike the terms step in AuthenticatedContent.
    TermsPolicyScreen()
}
