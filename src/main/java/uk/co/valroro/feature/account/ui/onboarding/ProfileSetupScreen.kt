package uk.co.valroro.feature.account.ui.onboarding

import androidx.compose.runtime.Composable

/**
 * The profile step of the startup flow (route profile_setup): the account setup form, which
 * reports completion once the profile is saved.
 */
@Composable
fun ProfileSetupScreen(onCompleted: () -> Unit) {
    SetupAccountScreen(onCompleted = onCompleted)
}
