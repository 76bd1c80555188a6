/*
 * Registers the account feature's Compose navigation destinations and ties each route to the
 * screen it shows. PageNavigationImpl owns the NavController and lazily builds two helpers:
 * AnonymousImpl for the destinations used before sign-in, and AuthenticatedImpl for the onboarding
 * steps after it. The caller invokes each add...Routes extension on its NavGraphBuilder while
 * building the graph. Each one registers a single route and, in most cases, hands the caller's
 * callbacks to a static entry-content function that draws the screen. Only the forgot-password and
 * register screens move back through the shared NavController themselves; the other screens report
 * their outcome through the callbacks.
 */
package uk.co.valroro.feature.account.ui.startup

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink
import uk.co.valroro.feature.account.ui.changepassword.ChangePasswordScreen
import uk.co.valroro.feature.account.ui.forgotpassword.ForgotPasswordScreen
import uk.co.valroro.feature.account.ui.login.LoginScreen
import uk.co.valroro.feature.account.ui.magiclink.MagicLinkScreen
import uk.co.valroro.feature.account.ui.onboarding.ProfileSetupScreen
import uk.co.valroro.feature.account.ui.onboarding.WalkthroughScreen
import uk.co.valroro.feature.account.ui.openid.SSOOpenidScreen
import uk.co.valroro.feature.account.ui.register.RegisterScreen
import uk.co.valroro.feature.account.ui.register.SelectCommunityScreen
import uk.co.valroro.feature.account.ui.saml.SamlScreen
import uk.co.valroro.feature.account.ui.welcome.WelcomeScreen

/**
 * The NavController is exposed as an override so the graph and AnonymousImpl both work against the
 * same controller instance.
 */
internal class PageNavigationImpl(
    override val navController: NavController
) : PageNavigation {
    /**
     * Kotlin's lazy builds each helper at most once, on the first read of anonymous or
     * authenticated. Passing this lets AnonymousImpl take the same navController.
     */
    private val anonymousLazy = lazy { createAnonymous(this) }
    /**
     * AuthenticatedImpl needs no controller, because its screens only report completion through
     * callbacks.
     */
    private val authenticatedLazy = lazy { AuthenticatedImpl() }

    override val anonymous: PageNavigation.Anonymous
        get() = anonymousLazy.value

    override val authenticated: PageNavigation.Authenticated
        get() = authenticatedLazy.value

    companion object {
        /**
         * JvmStatic also makes this factory callable as a static method from Java.
         */
        @JvmStatic
        fun createAnonymous(navigation: PageNavigationImpl): AnonymousImpl = AnonymousImpl(navigation.navController)
    }

    /**
     * Keeps no state. It only registers the walkthrough and profile-setup routes, so one instance
     * can serve any number of graphs.
     */
    class AuthenticatedImpl : PageNavigation.Authenticated {
        override fun NavGraphBuilder.addWalkthroughRoutes(onCompleted: (String?) -> Unit) {
            // Inside the content lambda, this is the AnimatedContentScope and it is the
            // NavBackStackEntry. They are passed in the same order that every entry-content
            // function expects.
            composable(
                route = PageNavigation.Route.Walkthrough.route
            ) { walkthroughEntryContent(onCompleted, this, it) }
        }

        override fun NavGraphBuilder.addProfileSetupRoutes(onCompleted: () -> Unit) {
            // The route declares navArguments, so the NavController parses them into the entry.
            // The content below does not read the entry, though.
            composable(
                route = PageNavigation.Route.ProfileSetup.route,
                arguments = PageNavigation.Route.ProfileSetup.navArguments
            ) { profileSetupEntryContent(onCompleted, this, it) }
        }

        /** The destinations' contents, which the graph and the navigation dispatchers call. */
        companion object {
            @JvmStatic
            @Composable
            fun walkthroughEntryContent(
                onCompleted: (String?) -> Unit,
                @Suppress("UNUSED_PARAMETER") scope: AnimatedContentScope,
                @Suppress("UNUSED_PARAMETER") entry: NavBackStackEntry,
            ) {
                // onOnBoarded forwards whatever String? the screen gives it, while onSeen always
                // reports null. A non-null value can therefore only come from onOnBoarded.
                WalkthroughScreen(
                    onOnBoarded = onCompleted,
                    onSeen = { completionEntryAction(onCompleted) }
                )
            }

            /**
             * This is a plain function, not a composable, so it can run inside the screen's onSeen
             * event lambda.
             */
            @JvmStatic
            fun completionEntryAction(onCompleted: (String?) -> Unit) = onCompleted(null)

            @JvmStatic
            @Composable
            fun profileSetupEntryContent(
                onCompleted: () -> Unit,
                @Suppress("UNUSED_PARAMETER") scope: AnimatedContentScope,
                @Suppress("UNUSED_PARAMETER") entry: NavBackStackEntry,
            ) {
                ProfileSetupScreen(
                    onCompleted = onCompleted
                )
            }
        }
    }

    /**
     * Keeps the NavController so the forgot-password and register contents can pop the back stack
     * without taking a callback from the caller.
     */
    @Suppress("TooManyFunctions")
    class AnonymousImpl(
        private val navController: NavController
    ) : PageNavigation.Anonymous {
        override fun NavGraphBuilder.addPrivacyPolicyRoutes() {
            composable(
                route = PageNavigation.Route.PrivacyPolicy.route
            ) {
                // Takes no callbacks, and the route has no arguments or deep links.
                PrivacyPolicyScreen()
            }
        }

        override fun NavGraphBuilder.addWelcomeRoutes(onNext: () -> Unit) {
            composable(
                route = PageNavigation.Route.Welcome.route
            ) { welcomeEntryContent(onNext, this, it) }
        }

        override fun NavGraphBuilder.addLoginRoutes(
            openForgotPassword: (email: String) -> Unit,
            openRegister: () -> Unit,
            onAuthenticated: () -> Unit
        ) {
            composable(
                route = PageNavigation.Route.Login.route
            ) { loginEntryContent(openForgotPassword, openRegister, onAuthenticated, this, it) }
        }

        override fun NavGraphBuilder.addChangePasswordRoutes(
            onAuthenticated: () -> Unit,
            onCancel: () -> Unit,
            onGetNewPassword: () -> Unit
        ) {
            // The deep link lets an incoming URI open this destination directly instead of going
            // through the welcome or login routes.
            composable(
                route = PageNavigation.Route.ChangePassword.route,
                deepLinks = listOf(
                    navDeepLink {
                        // The leading .* accepts any prefix, and the text after # is captured into
                        // the token argument. For example, a URI ending in /change-password#abc
                        // gives the token abc.
                        uriPattern = ".*/change-password#{token}"
                    }
                )
            ) { backStackEntry ->
                changePasswordEntryContent(onAuthenticated, onCancel, onGetNewPassword, this, backStackEntry)
            }
        }

        /**
         * Passes this@AnonymousImpl because inside the composable lambda, this is the
         * AnimatedContentScope, not the navigation helper.
         */
        override fun NavGraphBuilder.forgotPassword() {
            composable(
                route = PageNavigation.Route.ForgotPassword.route
            ) { forgotPasswordEntryContent(this@AnonymousImpl, this, it) }
        }

        override fun NavGraphBuilder.addSamlRoutes(onAuthenticated: () -> Unit) {
            composable(
                route = PageNavigation.Route.SsoSaml.route
            ) { samlEntryContent(onAuthenticated, this, it) }
        }

        override fun NavGraphBuilder.addMagicLinkRoutes(
            onAuthenticated: () -> Unit,
            onShowPolicy: () -> Unit
        ) {
            composable(
                route = PageNavigation.Route.MagicLink.route,
                deepLinks = listOf(
                    navDeepLink {
                        // The fragment is captured as the code argument on the back-stack entry.
                        // The content below does not read the entry itself.
                        uriPattern = ".*/magic#{code}"
                    }
                )
            ) {
                MagicLinkScreen(
                    onAuthenticated = onAuthenticated,
                    onShowPolicy = onShowPolicy
                )
            }
        }

        /**
         * Takes a single callback, so the caller alone decides where to go once a community is
         * chosen.
         */
        override fun NavGraphBuilder.addCommunitySelectorRoutes(onCommunitySelected: () -> Unit) {
            composable(
                route = PageNavigation.Route.CommunitySelector.route
            ) { selectCommunityEntryContent(onCommunitySelected, this, it) }
        }

        /**
         * Like forgotPassword, this passes the outer instance so the content can reach
         * navController for the login action.
         */
        override fun NavGraphBuilder.register(
            onAuthenticated: () -> Unit,
            onShowPolicy: () -> Unit
        ) {
            composable(
                route = PageNavigation.Route.Register.route
            ) { registerEntryContent(this@AnonymousImpl, onAuthenticated, onShowPolicy, this, it) }
        }

        override fun NavGraphBuilder.addSsoOpenidRoutes(onAuthenticated: () -> Unit) {
            composable(
                route = PageNavigation.Route.SsoOpenid.route
            ) { ssoOpenidEntryContent(onAuthenticated, this, it) }
        }

        /** The destinations' contents, which the graph and the navigation dispatchers call. */
        companion object {
            /**
             * The unused scope and entry parameters keep every entry function's signature matching
             * the composable content lambda, so each route can forward this and it the same way.
             */
            @JvmStatic
            @Composable
            fun welcomeEntryContent(
                onNext: () -> Unit,
                @Suppress("UNUSED_PARAMETER") scope: AnimatedContentScope,
                @Suppress("UNUSED_PARAMETER") entry: NavBackStackEntry,
            ) {
                WelcomeScreen(
                    onNext = onNext
                )
            }

            @JvmStatic
            @Composable
            fun loginEntryContent(
                openForgotPassword: (email: String) -> Unit,
                openRegister: () -> Unit,
                onAuthenticated: () -> Unit,
                @Suppress("UNUSED_PARAMETER") scope: AnimatedContentScope,
                @Suppress("UNUSED_PARAMETER") entry: NavBackStackEntry,
            ) {
                LoginScreen(
                    openForgotPassword = openForgotPassword,
                    openRegister = openRegister,
                    onAuthenticated = onAuthenticated
                )
            }

            @JvmStatic
            @Composable
            fun changePasswordEntryContent(
                onAuthenticated: () -> Unit,
                onCancel: () -> Unit,
                onGetNewPassword: () -> Unit,
                @Suppress("UNUSED_PARAMETER") scope: AnimatedContentScope,
                backStackEntry: NavBackStackEntry,
            ) {
                // arguments is null, or has no token, when the route is opened by name rather than
                // through the deep link. In that case the screen receives null.
                ChangePasswordScreen(
                    token = backStackEntry.arguments?.getString("token"),
                    onAuthenticated = onAuthenticated,
                    onCancel = onCancel,
                    onGetNewPassword = onGetNewPassword
                )
            }

            @JvmStatic
            @Composable
            fun forgotPasswordEntryContent(
                anonymous: AnonymousImpl,
                @Suppress("UNUSED_PARAMETER") scope: AnimatedContentScope,
                @Suppress("UNUSED_PARAMETER") entry: NavBackStackEntry,
            ) {
                // popBackStack returns to whatever destination sits below forgot-password. Its
                // Boolean result is ignored, so if nothing can be popped the call simply does
                // nothing here.
                ForgotPasswordScreen(
                    onNavigate = { anonymous.navController.popBackStack() }
                )
            }

            @JvmStatic
            @Composable
            fun samlEntryContent(
                onAuthenticated: () -> Unit,
                @Suppress("UNUSED_PARAMETER") scope: AnimatedContentScope,
                @Suppress("UNUSED_PARAMETER") entry: NavBackStackEntry,
            ) {
                SamlScreen(
                    onAuthenticated = onAuthenticated
                )
            }

            @JvmStatic
            @Composable
            fun selectCommunityEntryContent(
                onCommunitySelected: () -> Unit,
                @Suppress("UNUSED_PARAMETER") scope: AnimatedContentScope,
                @Suppress("UNUSED_PARAMETER") entry: NavBackStackEntry,
            ) {
                SelectCommunityScreen(
                    onCommunitySelected = onCommunitySelected
                )
            }

            @JvmStatic
            @Composable
            fun registerEntryContent(
                anonymous: AnonymousImpl,
                onAuthenticated: () -> Unit,
                onShowPolicy: () -> Unit,
                @Suppress("UNUSED_PARAMETER") scope: AnimatedContentScope,
                @Suppress("UNUSED_PARAMETER") entry: NavBackStackEntry,
            ) {
                // onLogin pops the register destination rather than pushing a login route. This
                // returns to the screen that opened register and avoids stacking a second copy of
                // it.
                RegisterScreen(
                    onLogin = { anonymous.navController.popBackStack() },
                    onAuthenticated = onAuthenticated,
                    onShowPolicy = onShowPolicy
                )
            }

            @JvmStatic
            @Composable
            fun ssoOpenidEntryContent(
                onAuthenticated: () -> Unit,
                @Suppress("UNUSED_PARAMETER") scope: AnimatedContentScope,
                @Suppress("UNUSED_PARAMETER") entry: NavBackStackEntry,
            ) {
                // Like the SAML content, this takes only onAuthenticated, so the caller alone
                // decides where to go after sign-in.
                SSOOpenidScreen(
                    onAuthenticated = onAuthenticated
                )
            }
        }
    }
}
