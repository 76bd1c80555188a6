/*
 * Draws the blocked members screen in Compose inside AppTheme. The view model's state flow drives
 * a pull-to-refresh list of rows, and a separate error flow feeds a snackbar host. Tapping a row
 * passes the member's id to onFriendClick, and the row's unblock button passes it to the view
 * model's unblock. Pulling down calls refresh. The view model defaults to the Hilt-provided
 * BlockedMembersViewModelImpl.
 */
package uk.co.valroro.feature.member.ui.blocked

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import uk.co.valroro.compose.molecule.TopAppBar as CenterAlignedTopAppBar
import uk.co.valroro.compose.molecule.PullToRefreshBox as ColorFamilyPullToRefreshBox
import uk.co.valroro.compose.AppTheme
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.member.R

/**
 * The blocked members list: a back button, the members (tap opens a profile), an unblock action
 * on each row, pull to refresh, and the view model's error messages as snackbars, in the app's theme.
 */
@Composable
fun BlockedMembersScreen(
    onFriendClick: (String) -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: BlockedMembersViewModel = hiltViewModel<BlockedMembersViewModelImpl>(),
) = AppTheme {
    // Until the flow emits, the initial state has isLoading true, so the refresh indicator shows
    // over an empty list.
    val state by viewModel.state.collectAsState(BlockedMembersViewModel.State(isLoading = true))
    val snackbarHostState = remember { SnackbarHostState() }
    // Keyed on the view model, this collection starts once and restarts only if a different view
    // model is passed. showSnackbar suspends until each message is dismissed or times out, so
    // errors appear one after another.
    LaunchedEffect(viewModel) {
        viewModel.getErrors().collect { snackbarHostState.showSnackbar(it) }
    }
    Column(modifier = modifier.fillMaxSize()) {
        CenterAlignedTopAppBar(
            title = ComposableSingletonsBlockedMembersScreenKt.titleText,
            navigationIcon = {
                IconButton(onClick = onBackClick) { ComposableSingletonsBlockedMembersScreenKt.toolbarIcons() }
            }
        )
        // weight(1f) gives the refresh box all the height left between the top bar and the
        // snackbar host.
        ColorFamilyPullToRefreshBox(
            isRefreshing = state.isLoading,
            onRefresh = viewModel::refresh,
            modifier = Modifier.weight(1f),
        ) {
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // Keying by member id keeps each row's state with its member when the list
                // changes. LazyColumn throws if two members share an id.
                items(state.members, key = { it.id }) { member ->
                    BlockedMemberRow(member, onFriendClick, viewModel::unblock)
                }
            }
        }
        SnackbarHost(snackbarHostState)
    }
}

@Composable
private fun BlockedMemberRow(member: Friend, onClick: (String) -> Unit, onUnblock: (String) -> Unit) {
    // The whole row opens the member's profile. The unblock button takes its own taps, so pressing
    // it calls onUnblock instead.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(member.id) }
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets the name take the width left over after the unblock button is measured.
        Text(member.name, modifier = Modifier.weight(1f))
        TextButton(onClick = { onUnblock(member.id) }) {
            Text(stringResource(R.string.blocked_members_unblock))
        }
    }
}
