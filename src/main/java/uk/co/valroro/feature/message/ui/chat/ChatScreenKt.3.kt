package uk.co.valroro.feature.message.ui.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.PagingData
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import uk.co.valroro.compose.atom.RadiusTokens
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper
import uk.co.valroro.compose.runtime.ImmutableList
import uk.co.valroro.compose.runtime.ObserveAsEvents
import uk.co.valroro.compose.runtime.currentTintColor
import uk.co.valroro.lib.resources.R as AppResources

/**
 * One-on-one chat: the shared scaffold, plus report and block dialogs drawn over it while their
 * flags are set.
 */
@Composable
private fun OneOnOneChatContent(
    modifier: Modifier = Modifier,
    wrapper: SnackbarHostStateWrapper,
    context: CoroutineContext,
    members: StateFlow<ImmutableList<ChatMember>>,
    chat: OneOnOneChat,
    loaded: ChatViewModel.Loaded,
    messages: Flow<PagingData<ChatMessage>>,
    onNavigateToProfile: (String) -> Unit,
    archiveStates: Flow<ChatViewModel.ChatArchiveState>,
    reportUserStates: Flow<ChatViewModel.ReportUserState>,
    blockUserStates: Flow<ChatViewModel.BlockUserState>,
) {
    // These flags use `remember`, not `rememberSaveable`, so open dialogs and the menu reset to
    // closed when the activity is recreated.
    var showReportUser by remember { mutableStateOf(false) }
    var showBlockUser by remember { mutableStateOf(false) }
    var menuExpanded by remember { mutableStateOf(false) }

    // `menuExpanded` is owned here and passed to both the scaffold and the menu, so both read and
    // write the same value.
    ChatScaffold(
        modifier = modifier,
        wrapper = wrapper,
        context = context,
        chat = chat,
        loaded = loaded,
        menuExpanded = menuExpanded,
        onMenuExpandedChange = { menuExpanded = it },
        messages = messages,
        members = members,
        title = { OneOnOneChatTitle(chat = chat, onNavigateToProfile = onNavigateToProfile) },
        subtitle = { OneOnOneChatSubtitle(chat = chat) },
        actions = { OneOnOneChatActions(chat = chat) },
        menu = {
            OneOnOneChatMenu(
                chat = chat,
                loaded = loaded,
                archiveStates = archiveStates,
                expanded = menuExpanded,
                onExpandedChange = { menuExpanded = it },
                onBlockUser = { showBlockUser = true },
                onReportUser = { showReportUser = true },
            )
        },
    )

    if (showReportUser) {
        // Remembered inside the `if`, so this state leaves the composition when the dialog closes
        // and starts again from null each time it reopens; `reportUserStates` is only observed
        // while the dialog is shown.
        var reportUserState by remember { mutableStateOf<ChatViewModel.ReportUserState?>(null) }
        ObserveAsEvents(reportUserStates) { reportUserState = it }
        // The title is the localized label, a space, then the other member's name.
        ChatModals.ReportUserDialog(
            title = stringResource(AppResources.string.report_user) + " " + chat.otherMember.name,
            state = reportUserState,
            onDismiss = { showReportUser = false },
            onReport = { reason -> loaded.onReportUser(chat, reason) },
        )
    }

    if (showBlockUser) {
        // Unlike the report dialog, this one gets the state flow itself and handles its own
        // observation.
        ChatModals.BlockUserDialog(
            states = blockUserStates,
            title = stringResource(AppResources.string.block_user) + " " + chat.otherMember.name,
            onDismiss = { showBlockUser = false },
            isBlocked = chat.isBlocked,
            onConfirm = { block, report -> loaded.onBlockUser(chat, block, report) },
        )
    }
}

/**
 * Rounded container tinted with [color]: [content] on top, [footer] aligned to the end below it.
 */
@Composable
private fun MessageContainer(
    modifier: Modifier = Modifier,
    color: Color = currentTintColor(),
    content: @Composable ColumnScope.() -> Unit,
    footer: @Composable () -> Unit,
) {
    // The tint is drawn at 15% opacity. Bottom padding is 4dp rather than 8dp, leaving less space
    // under the footer.
    Column(
        modifier = modifier
            .background(color.copy(alpha = 0.15f), RoundedCornerShape(RadiusTokens.medium))
            .padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 4.dp),
    ) {
        content()
        // `Alignment.End` follows layout direction, so the footer sits on the right in LTR and on
        // the left in RTL.
        Box(modifier = Modifier.align(Alignment.End)) {
            footer()
        }
    }
}

/**
 * Group chat: the shared scaffold, plus a members sheet and a rename dialog drawn over it while
 * their flags are set.
 */
@Composable
private fun GroupChatContent(
    modifier: Modifier = Modifier,
    wrapper: SnackbarHostStateWrapper,
    context: CoroutineContext,
    chat: GroupChat,
    loaded: ChatViewModel.Loaded,
    messages: Flow<PagingData<ChatMessage>>,
    renameStates: Flow<ChatViewModel.RenameChatState>,
    archiveStates: Flow<ChatViewModel.ChatArchiveState>,
    members: StateFlow<ImmutableList<ChatMember>>,
    onNavigateToProfile: (String) -> Unit,
) {
    var showMembers by remember { mutableStateOf(false) }
    var showRenameChat by remember { mutableStateOf(false) }
    var menuExpanded by remember { mutableStateOf(false) }

    ChatScaffold(
        modifier = modifier,
        wrapper = wrapper,
        context = context,
        chat = chat,
        loaded = loaded,
        menuExpanded = menuExpanded,
        onMenuExpandedChange = { menuExpanded = it },
        messages = messages,
        members = members,
        title = { GroupChatTitle(chat = chat, onClick = { showMembers = true }) },
        actions = { GroupChatActions(chat = chat) },
        menu = {
            GroupChatMenu(
                chat = chat,
                loaded = loaded,
                archiveStates = archiveStates,
                expanded = menuExpanded,
                onExpandedChange = { menuExpanded = it },
                onRename = { showRenameChat = true },
                onShowMembers = { showMembers = true },
            )
        },
    )

    // The sheet lists `chat.members` from this chat value, not the `members` flow passed to the
    // scaffold.
    if (showMembers) {
        GroupMembersSheet(
            members = chat.members,
            onDismiss = { showMembers = false },
            onNavigateToProfile = onNavigateToProfile,
        )
    }

    if (showRenameChat) {
        ChatModals.RenameChatDialog(
            states = renameStates,
            currentName = chat.name,
            onDismiss = { showRenameChat = false },
            onRename = { loaded.onRenameChat(it) },
        )
    }
}
