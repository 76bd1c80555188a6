package uk.co.valroro.feature.account.ui.onboarding

import androidx.activity.OnBackPressedDispatcher
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import uk.co.valroro.compose.AppTheme
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.molecule.TopAppBar
import uk.co.valroro.feature.account.ui.policy.BackButton
import uk.co.valroro.lib.resources.R

/**
 * The profile editor that EditAccountFragment shows: the account form under a top bar with a back
 * button. A completed save leaves through onBack.
 */
@Composable
internal fun editProfileScreen(
    modifier: Modifier = Modifier,
    viewModel: SetupAccountScreenViewModel = hiltViewModel(),
    onBack: () -> Unit,
) {
    val dispatcher = requireNotNull(LocalOnBackPressedDispatcherOwner.current).onBackPressedDispatcher
    AppTheme { innerPadding ->
        SetupAccountScreen(
            modifier = modifier.padding(innerPadding),
            viewModel = viewModel,
            title = { topAppBarEntry(dispatcher) },
            onCompleted = onBack,
        )
    }
}

/** The editor's top bar: its title and a back button that goes back through the dispatcher. */
@Composable
internal fun topAppBarEntry(dispatcher: OnBackPressedDispatcher) {
    TopAppBar(
        title = { Text(stringResource(R.string.edit_profile)) },
        navigationIcon = { backNavigationButtonEntry(dispatcher) },
    )
}

@Composable
internal fun backNavigationButtonEntry(dispatcher: OnBackPressedDispatcher) {
    BackButton(dispatcher)
}
