package uk.co.valroro.feature.message.ui.chat

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import uk.co.valroro.compose.atom.TypeScaleTokens
import uk.co.valroro.compose.molecule.PrimaryButton
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.runtime.ImmutableList
import uk.co.valroro.compose.semantics.automationTag
import uk.co.valroro.feature.message.ui.common.Buttons
import uk.co.valroro.lib.resources.R

@Composable
private fun RowScope.HeaderCloseButton(onClose: (Boolean) -> Unit) {
    // The close button always reports true to the caller.
    Buttons.Close(onClick = { onClose(true) })
}

@Composable
private fun RenderGroupServiceMessage(chat: GroupChat, item: ServiceMessage) {
    // Group chats pass 3 to the item, while one-on-one chats leave that argument at its default.
    ServiceMessageItem(Modifier, item, chat.members, 3)
}

@Composable
private fun RenderOneOneServiceMessage(chat: OneOnOneChat, item: ServiceMessage) {
    ServiceMessageItem(Modifier, item, chat.members)
}

@Composable
private fun RenderGroupChatModals(
    chat: GroupChat,
    loaded: ChatViewModel.Loaded,
    paging: Flow<PagingData<ChatMessage>>,
    initMenu: MutableState<Boolean>,
    initSheet: MutableState<Boolean>,
    initReportSheet: MutableState<Boolean>,
) {
    ChatModals.groupChatOptionsModal(
        chat.isArchived,
        chat.isMuted,
        chat.isUserCreator,
        paging,
        loaded.onRenameClick,
        {
            // Each option hides the menu before opening its sheet or running its action, so the
            // menu never stays open under a sheet.
            initMenu.value = false
            initSheet.value = true
        },
        // Closes the menu together with both sheets
        {
            initMenu.value = false
            initReportSheet.value = false
            initSheet.value = false
        },
        {
            initMenu.value = false
            initReportSheet.value = true
        },
        {
            initMenu.value = false
            loaded.onArchive()
        },
    )
}

@Composable
private fun RenderOneOnOneChatModals(
    chat: OneOnOneChat,
    loaded: ChatViewModel.Loaded,
    paging: Flow<PagingData<ChatMessage>>,
    initMenu: MutableState<Boolean>,
    initSheet: MutableState<Boolean>,
    initReportSheet: MutableState<Boolean>,
) {
    // Unlike the group menu, this one gets a plain dismiss that only hides the menu, and its
    // blocked flag is read for the other member's id.
    ChatModals.showOneOneChatOptions(
        Modifier,
        chat.title,
        chat.isMuted,
        chat.isBlocked(chat.otherMember.id),
        chat.isUserCreator,
        paging,
        { initMenu.value = false },
        loaded.onRenameClick,
        {
            initMenu.value = false
            initSheet.value = true
        },
        {
            initMenu.value = false
            initReportSheet.value = true
        },
        {
            initMenu.value = false
            loaded.onArchive()
        },
    )
}

@Composable
private fun RenderOneOnOneChatFooter(chat: OneOnOneChat) {
    // Chats that are not archived get no footer at all.
    if (chat.isArchived) {
        ArchivedChatBanner(Modifier.fillMaxWidth().padding(8.dp), chat)
    }
}

@Composable
private fun ChatContent(
    modifier: Modifier = Modifier,
    isGroupChat: Boolean,
    loaded: ChatViewModel.Loaded,
    context: CoroutineContext,
    paging: Flow<PagingData<ChatMessage>>,
    snackbarHostState: SnackbarHostStateWrapper,
    members: StateFlow<ImmutableList<ChatMember>>,
    header: (@Composable () -> Unit)? = null,
    renderServiceMessage: @Composable (ServiceMessage) -> Unit,
    setSelectedMessage: (PlainMessage) -> Unit,
) {
    // Pages are collected on the coroutine context passed in by the caller.
    val pagingItems = paging.collectAsLazyPagingItems(context)
    // The same list state drives both the date header and the message list, so the header follows
    // what the list has scrolled to.
    val listState = rememberLazyListState()
    Box(modifier = modifier) {
        // The date header is drawn above the message list
        StickyDateHeader(Modifier.zIndex(1f).align(Alignment.TopCenter), listState, pagingItems)
        ChatMessageList(
            Modifier.zIndex(0f).fillMaxSize(),
            loaded,
            listState,
            pagingItems,
            isGroupChat,
            snackbarHostState,
            members,
            header,
            renderServiceMessage,
            setSelectedMessage,
        )
    }
}

@Composable
private fun UnarchiveChatBar(
    modifier: Modifier = Modifier,
    onUnarchive: () -> Unit,
) {
    Column(modifier = modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(
            text = stringResource(R.string.r0),
            modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
            fontSize = TypeScaleTokens.BodyLargeSize,
            textAlign = TextAlign.Center,
            lineHeight = 27.sp,
        )
        // The "unarchive" tag lets UI automation find this button.
        PrimaryButton(
            onClick = { onUnarchive() },
            modifier = Modifier.automationTag("unarchive").fillMaxWidth(),
        ) {
            Text(text = stringResource(R.string.unarchive))
        }
    }
}
