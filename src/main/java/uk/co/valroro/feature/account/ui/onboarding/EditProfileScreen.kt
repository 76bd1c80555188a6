package uk.co.valroro.feature.account.ui.onboarding

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import uk.co.valroro.compose.AppTheme
import uk.co.valroro.compose.molecule.BackButton
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.molecule.TopAppBar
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
    AppTheme { innerPadding ->
        SetupAccountScreen(
            modifier = modifier.padding(innerPadding),
            viewModel = viewModel,
            title = {
                TopAppBar(
                    title = { Text(stringResource(R.string.edit_profile)) },
                    navigationIcon = { BackButton { BackIcon() } },
                )
            },
            onCompleted = onBack,
        )
    }
}
