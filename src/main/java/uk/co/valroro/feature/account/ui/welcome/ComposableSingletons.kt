package uk.co.valroro.feature.account.ui.welcome

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.lib.resources.R

// Label content of the welcome screen's button.
val welcomeButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.welcome_button)) }
