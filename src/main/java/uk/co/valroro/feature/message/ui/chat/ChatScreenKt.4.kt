package uk.co.valroro.feature.message.ui.chat

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import kotlinx.coroutines.flow.StateFlow
import uk.co.valroro.compose.molecule.IconButton
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper
import uk.co.valroro.compose.molecule.TopAppBar
import uk.co.valroro.compose.molecule.TopAppBarColors
import uk.co.valroro.compose.runtime.ImmutableList
import uk.co.valroro.feature.message.data.ConversationMessage
import uk.co.valroro.lib.view.WindowExt

@Composable
private fun ChatContent(
    modifier: Modifier = Modifier,
    loaded: ChatViewModel.Loaded,
    state: LazyListState,
    items: LazyPagingItems<ChatMessage>,
    hasLimitedChat: Boolean,
    wrapper: SnackbarHostStateWrapper,
    flow: StateFlow<ImmutableList<ChatMember>>,
    menu: @Composable (() -> Unit)? = null,
    serviceMessageContent: @Composable (ServiceMessage) -> Unit,
    onAction: (PlainMessage) -> Unit,
) {
    val loadState = items.loadState
    val size = items.itemCount

    // Reading itemSnapshotList looks at index 0 without signalling an access to Paging, unlike
    // items[0].
    val introShown = size > 0 && items.itemSnapshotList[0].let {
        it is ServiceMessage && it.service is ConversationMessage.CreateGroup
    }

    val context = LocalContext.current

    // Keep the newest message in view once a refresh has finished
    LaunchedEffect(size, loadState.refresh) {
        if (size > 0 && loadState.refresh is LoadState.NotLoading) {
            state.scrollToItem(0)
        }
    }

    // With reverseLayout, the first item emitted below is drawn at the bottom edge, so the
    // progress row, indicator and restricted notice sit under the newest messages and the menu
    // sits above the oldest loaded one.
    LazyColumn(
        modifier = modifier,
        state = state,
        reverseLayout = true,
        verticalArrangement = Arrangement.d,
    ) {
        buildChatList(
            loadState,
            hasLimitedChat,
            size,
            items,
            menu,
            flow,
            loaded,
            wrapper,
            onAction,
            serviceMessageContent,
            context,
        )
    }
}

@Suppress("DuplicatedCode")
private fun LazyListScope.buildChatList(
    loadState: CombinedLoadStates,
    hasLimitedChat: Boolean,
    size: Int,
    items: LazyPagingItems<ChatMessage>,
    menu: @Composable (() -> Unit)?,
    flow: StateFlow<ImmutableList<ChatMember>>,
    loaded: ChatViewModel.Loaded,
    wrapper: SnackbarHostStateWrapper,
    onAction: (PlainMessage) -> Unit,
    serviceMessageContent: @Composable (ServiceMessage) -> Unit,
    context: Context,
) {
    if (loadState.refresh is LoadState.Loading) {
        item { progressItem() }
    }

    item {
        val members by flow.collectAsState()
        ChatIndicator(
            Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, end = 8.dp, bottom = 8.dp),
            members,
        )
    }

    if (hasLimitedChat) {
        item {
            when (loaded) {
                is GroupChatViewModel.Loaded -> GCRestrictedMessage(loaded)
                is OneOnOneChatViewModel.Loaded -> OORestrictedMessage(loaded)
            }
        }
    }

    for (index in 0..<size) {
        // Indexing items signals an access to Paging and can start a page load; null placeholders
        // get no row.
        val message = items[index] ?: continue
        val prevMessage = if (index > 0 && index - 1 < items.itemCount) items[index - 1] else null
        val nextMessage = if (index + 1 < items.itemCount) items[index + 1] else null
        // Lazy keys must be unique within the list, or LazyColumn throws.
        item(
            key = message.key,
            contentType = when (message) {
                is PlainMessage.Personal.Local -> "Local"
                is PlainMessage.RemoteOther -> "RemoteOther"
                is PlainMessage.Personal.Remote -> "Personal.Remote"
                is ServiceMessage -> when (message.service) {
                    is ConversationMessage.CreateGroup -> "CreateGroup"
                    ConversationMessage.LeaveGroup -> "LeaveGroup"
                    ConversationMessage.Unknown -> "Unknown"
                }
            }
        ) {
            MessagePairListItem(prevMessage, message, index, size, loaded, wrapper, onAction, serviceMessageContent)
        }
        // Section header between this message and the next one
        if (nextMessage != null && message.startsNewSection(nextMessage)) {
            item(
                key = "ChatSection-${message.key}",
                contentType = "ChatSection",
            ) {
                ChatSection(message = message, context = context)
            }
        }
    }

    if (menu != null) {
        item {
            menu()
        }
    }
}

@Composable
private fun Header(
    modifier: Modifier = Modifier,
    colors: TopAppBarColors,
    title: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
) {
    // Null when the host is not a FragmentActivity; the back button and bar colouring then do
    // nothing.
    val activity = LocalActivity.current as? FragmentActivity
    val dispatcher = activity?.onBackPressedDispatcher
    val window = activity?.window
    val color = colors.containerColor.toArgb()

    // Match the system bars to the app bar colour
    LaunchedEffect(color) {
        // Stops the platform drawing a contrast scrim over the navigation bar, so it shows the
        // exact colour.
        window?.isNavigationBarContrastEnforced = false
        window?.let { WindowExt.setStatusBarColor(it, color) }
        window?.let { WindowExt.setNavigationBarColor(it, color) }
        // From API 35, edge-to-edge is enforced and bar colours set on the window are ignored, so
        // the window background shows behind the bars instead.
        if (Build.VERSION.SDK_INT >= 35) {
            window?.setBackgroundDrawable(ColorDrawable(color))
        }
    }

    TopAppBar(
        title = title,
        modifier = modifier,
        navigationIcon = {
            IconButton(onClick = { dispatcher?.onBackPressed() }) {
                Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
        actions = actions,
        windowInsets = WindowInsets(0, 0, 0, 0),
        colors = colors,
    )
}
