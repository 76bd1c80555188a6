/*
 * Declares the contract the account startup flow uses to build its navigation graph: extension
 * functions on NavGraphBuilder, grouped into anonymous and authenticated flows, plus Route objects
 * that name each destination. Each builder function takes callbacks for its outcomes, such as
 * onAuthenticated or onCancel, so the caller decides where the flow goes next. Most routes use
 * their path unchanged as the route pattern. ProfileSetup adds an isOnboarding query argument with
 * a string default. rememberPageNavigation keeps one PageNavigationImpl across recompositions.
 */
package uk.co.valroro.feature.account.ui.startup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument

/**
 * Navigation definitions of the account startup flow.
 */
interface PageNavigation {
    /**
     * The navigation controller used for routing.
     */
    val navController: NavController

    /**
     * Interface for anonymous user navigation flows.
     */
    interface Anonymous {
        fun NavGraphBuilder.addPrivacyPolicyRoutes()
        fun NavGraphBuilder.addWelcomeRoutes(onNext: () -> Unit)
        /**
         * openForgotPassword hands an email string to the caller, so the login destination does
         * not itself decide where forgot-password is shown.
         */
        fun NavGraphBuilder.addLoginRoutes(
            openForgotPassword: (email: String) -> Unit,
            openRegister: () -> Unit,
            onAuthenticated: () -> Unit,
        )

        fun NavGraphBuilder.addChangePasswordRoutes(
            onAuthenticated: () -> Unit,
            onCancel: () -> Unit,
            onGetNewPassword: () -> Unit,
        )

        fun NavGraphBuilder.forgotPassword()
        fun NavGraphBuilder.addSamlRoutes(onAuthenticated: () -> Unit)
        fun NavGraphBuilder.addMagicLinkRoutes(
            onAuthenticated: () -> Unit,
            onShowPolicy: () -> Unit,
        )

        fun NavGraphBuilder.addCommunitySelectorRoutes(onCommunitySelected: () -> Unit)
        fun NavGraphBuilder.register(
            onAuthenticated: () -> Unit,
            onShowPolicy: () -> Unit,
        )

        fun NavGraphBuilder.addSsoOpenidRoutes(onAuthenticated: () -> Unit)
    }

    /**
     * Interface for authenticated user navigation flows.
     */
    interface Authenticated {
        /**
         * onCompleted receives a String for the chosen entry, or null when skipped.
         */
        fun NavGraphBuilder.addWalkthroughRoutes(onCompleted: (String?) -> Unit)
        fun NavGraphBuilder.addProfileSetupRoutes(onCompleted: () -> Unit)
    }

    /**
     * Anonymous and Authenticated declare member extensions, so those functions can be called only
     * with the group in scope as dispatch receiver, for example inside with(anonymous) within a
     * NavGraphBuilder block.
     */
    val anonymous: Anonymous
    val authenticated: Authenticated

    /**
     * Destinations of the startup navigation graph.
     */
    object Route {

        /**
         * Each object implements the package-level Route with path and route. Here both return the
         * same text, so registering a destination and navigating to it use one string; for Login,
         * both are "login".
         */
        data object Walkthrough : uk.co.valroro.feature.account.ui.startup.Route {
            override val path: String
                get() = "walkthrough"

            override val route: String
                get() = path
        }

        data object Welcome : uk.co.valroro.feature.account.ui.startup.Route {
            override val path: String
                get() = "welcome"

            override val route: String
                get() = path
        }

        data object Register : uk.co.valroro.feature.account.ui.startup.Route {
            override val path: String
                get() = "register"

            override val route: String
                get() = path
        }

        data object Login : uk.co.valroro.feature.account.ui.startup.Route {
            override val path: String
                get() = "login"

            override val route: String
                get() = path
        }

        data object MagicLink : uk.co.valroro.feature.account.ui.startup.Route {
            override val path: String
                get() = "magic_link"

            override val route: String
                get() = path
        }

        /**
         * The two SSO variants have separate routes, each registered by its own call
         * (addSsoOpenidRoutes, addSamlRoutes).
         */
        data object SsoOpenid : uk.co.valroro.feature.account.ui.startup.Route {
            override val path: String
                get() = "sso_openid"

            override val route: String
                get() = path
        }

        data object SsoSaml : uk.co.valroro.feature.account.ui.startup.Route {
            override val path: String
                get() = "sso_saml"

            override val route: String
                get() = path
        }

        data object PrivacyPolicy : uk.co.valroro.feature.account.ui.startup.Route {
            override val path: String
                get() = "privacy_policy"

            override val route: String
                get() = path
        }

        data object ForgotPassword : uk.co.valroro.feature.account.ui.startup.Route {
            override val path: String
                get() = "forgot_password"

            override val route: String
                get() = path
        }

        data object ChangePassword : uk.co.valroro.feature.account.ui.startup.Route {
            override val path: String
                get() = "change_password"

            override val route: String
                get() = path
        }

        data object CommunitySelector : uk.co.valroro.feature.account.ui.startup.Route {
            override val path: String
                get() = "community_selector"

            override val route: String
                get() = path
        }

        data object ProfileSetup : uk.co.valroro.feature.account.ui.startup.Route {
            override val path: String
                get() = "profile_setup"

            /**
             * This is the pattern a destination registers, with a placeholder for the argument,
             * while navigation calls pass the filled-in text from withOnboarding.
             */
            override val route: String
                get() = "$path?isOnboarding={isOnboarding}"

            /**
             * Builds a concrete route for navigation: withOnboarding(true) gives
             * "profile_setup?isOnboarding=true", and a call with no argument gives
             * "profile_setup?isOnboarding=false".
             */
            fun withOnboarding(isOnboarding: Boolean = false): String {
                return "$path?isOnboarding=$isOnboarding"
            }

            /** The isOnboarding argument the route pattern names, as the text SetupAccountScreenViewModel reads; "false" when left out. */
            val navArguments = listOf(
                navArgument("isOnboarding") {
                    // The argument is a string type, so readers compare text such as "true"
                    // instead of getting a Boolean, and "false" applies when the route omits it.
                    type = NavType.StringType
                    defaultValue = "false"
                }
            )
        }
    }
}

@Composable
internal fun rememberPageNavigation(navController: NavController): PageNavigation {
    // remember has no keys, so the first navController is kept for the life of the composition;
    // passing a different controller later does not build a new instance.
    return remember {
        PageNavigationImpl(navController)
    }
}
