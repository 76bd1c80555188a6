package uk.co.valroro.feature.configuration.domain

/** How a member signs in, as the configuration's login method sets it. */
sealed interface AuthFlow

object EmailPassword : AuthFlow

object MagicLink : AuthFlow

object OpenIdConnectLogin : AuthFlow

object SamlLogin : AuthFlow
