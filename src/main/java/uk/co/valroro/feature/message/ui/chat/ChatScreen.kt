/*
 * Renders the chat screen for both group and one-on-one chats with Jetpack Compose. ChatScreen
 * wraps ChatRoute in the app theme; ChatRoute reads the view model's state and shows either a
 * progress indicator or the content for the chat type. Both chat types go through ChatScaffold,
 * which holds the current reply target and stacks the app bar, the paged message list and either
 * the input field or the unarchive bar. The list is built by buildChatList in reverse layout, so
 * the newest message sits at the bottom, and it tags each row with a contentType string that the
 * sticky date pill reads back from the visible items. Each message row keeps its own sheet and
 * modal flags as MutableState<Boolean>, and the small helper functions below flip those flags in a
 * set order before or after running the message's action.
 */
package uk.co.valroro.feature.message.ui.chat

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.LazyPagingItems
import uk.co.valroro.compose.atom.TypeScaleTokens
import uk.co.valroro.compose.molecule.Text as AnnotatedText
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.runtime.ImmutableList
import uk.co.valroro.compose.runtime.textColor
import uk.co.valroro.compose.runtime.borderColor
import uk.co.valroro.compose.semantics.testTagAsResourceId as withTestTag
import uk.co.valroro.feature.message.ui.common.Modals
import uk.co.valroro.lib.resources.R
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.zIndex
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import uk.co.valroro.compose.molecule.PrimaryButton
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper
import uk.co.valroro.compose.semantics.testTagAsResourceId as automationTag
import uk.co.valroro.feature.message.ui.common.Buttons
import androidx.compose.foundation.lazy.LazyItemScope
import uk.co.valroro.compose.molecule.ProgressIndicator
import uk.co.valroro.compose.organism.ToolbarIcons
import uk.co.valroro.lib.resources.R as AppResources
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import uk.co.valroro.compose.molecule.withDivider
import uk.co.valroro.compose.organism.ListItem as TextListItem
import uk.co.valroro.compose.runtime.backgroundColor
import uk.co.valroro.compose.semantics.testTagAsResourceId as semanticsTag
import androidx.compose.runtime.LaunchedEffect
import uk.co.valroro.compose.atom.ColorTokens
import uk.co.valroro.compose.atom.Icons
import uk.co.valroro.compose.molecule.Icon
import uk.co.valroro.compose.molecule.divider
import uk.co.valroro.compose.organism.ListItem
import androidx.compose.ui.platform.testTag
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import uk.co.valroro.compose.atom.RadiusTokens
import uk.co.valroro.compose.runtime.ObserveAsEvents
import android.graphics.drawable.ColorDrawable
import android.os.Build
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.graphics.toArgb
import androidx.fragment.app.FragmentActivity
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import uk.co.valroro.compose.molecule.IconButton
import uk.co.valroro.compose.molecule.TopAppBar
import uk.co.valroro.compose.molecule.TopAppBarColors
import uk.co.valroro.feature.message.data.ConversationMessage
import uk.co.valroro.lib.view.WindowExt
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.ui.draw.clip
import uk.co.valroro.compose.runtime.accentColor
import uk.co.valroro.compose.semantics.testTagAsResourceId

@Composable
private fun ChatTitle(modifier: Modifier = Modifier, chat: Chat) {
    // Keyed on the chat value, so the display name is read again only when a chat that is not
    // equal to the previous one arrives.
    val title = remember(chat) { chat.displayName }
    Text(title, modifier.withTestTag("chat_title"))
}

/**
 * Row for another member's message: an avatar or an equally sized spacer, the bubble, a long-press
 * options sheet and a report modal. The message parameter is the list neighbour at index - 1,
 * which in the reversed list is the newer message drawn just below this one.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun RemoteOtherMessageRow(
    modifier: Modifier = Modifier,
    other: PlainMessage.RemoteOther,
    message: ChatMessage?,
    onReply: (PlainMessage) -> Unit
) {
    val controller = LocalSoftwareKeyboardController.current
    // Both flags are keyed on the message id, so a row slot that is reused for a different message
    // starts with its sheet and its report modal closed.
    val showMenu = remember(other.id) { mutableStateOf(false) }
    val showReport = remember(other.id) { mutableStateOf(false) }
    val time = other.getTimeLabel()
    // Any neighbour that is not a remote message always gets an avatar.
    val showAvatar = if (message is PlainMessage.RemoteOther) {
        other.needsHeader(message)
    } else {
        true
    }
    // Only actionable messages can be dragged; a drag calls onReply, which ChatScaffold uses to
    // set the reply target above the input.
    var rowModifier = modifier.fillMaxWidth()
    if (other.isActionable()) {
        rowModifier = rowModifier.messageDraggable(onDrag = { onReply(other) })
    }
    Row(
        modifier = rowModifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The 32 dp spacer keeps the bubble at the same horizontal position as a row that has an
        // avatar, so consecutive bubbles line up.
        if (showAvatar) {
            chatMemberAvatar(Modifier.align(Alignment.Bottom).size(32.dp), other.member)
        } else {
            Box(Modifier.align(Alignment.Bottom).size(32.dp))
        }
        // A long press hides the soft keyboard and then opens the options sheet; the empty onClick
        // is there because combinedClickable requires one, so a plain tap does nothing.
        OtherMessage(
            maxHeightModifier(Modifier)
                .withTestTag(other.messageKey)
                .combinedClickable(
                    onLongClick = { hideKeyboard(controller, showMenu) },
                    onClick = {}
                ),
            other.member.displayName,
            time
        ) {
            OtherMessageContent(other)
        }
    }
    // Resolved here because stringResource is composable and the click lambdas inside the sheet
    // are not; the same title feeds the sheet's report item and the report modal.
    val reportTitle = stringResource(R.string.report_user, other.member.displayName)
    // The options sheet and the report modal have separate flags; the sheet's Report item clears
    // showMenu and sets showReport in the same click, so one replaces the other.
    if (showMenu.value) {
        Modals.modalSheet(
            onDismissRequest = { showMenu.value = false },
            content = {
                RemoteOtherOptions(other, time, showMenu, showReport, reportTitle, onReply)
            }
        )
    }
    // reportOtherMessage forwards the chosen reason to the message's onReport; the modal's
    // progress comes from other.reportUserState.
    if (showReport.value) {
        ChatModals.ReportUserModal(
            title = reportTitle,
            reportUserState = other.reportUserState,
            onDismissRequest = { showReport.value = false },
            onReport = { reportOtherMessage(other, it) }
        )
    }
}

/**
 * Date pill drawn over the top of the message list, showing the date of the topmost visible
 * message row, or nothing when no message row is visible.
 */
@Composable
private fun StickyMessageDateHeader(
    modifier: Modifier = Modifier,
    listState: LazyListState,
    items: LazyPagingItems<ChatMessage>
) {
    val context = LocalContext.current
    // Holding the items in an updated State lets the remembered lookup lambda below always read
    // the latest paging snapshot without being rebuilt.
    val currentItems = rememberUpdatedState(items)
    // The lambda is remembered against the State holder and the context rather than the items
    // themselves, so it is built once per context and still sees new pages; a key with no loaded
    // message maps to an empty string.
    val labelForKey = rememberUpdatedState(
        remember(currentItems, context) {
            { key: String -> findMessageDateLabel(context, currentItems, key).orEmpty() }
        }
    )
    // derivedStateOf reruns the lookup when the list layout or the paging snapshot it reads
    // changes, but recomposes this pill only when the resulting label string changes.
    val dateText by remember { derivedStateOf { findLastVisibleDateLabel(listState, labelForKey) } }
    // A null label returns before any layout is emitted, so no pill is drawn; an empty label from
    // the lookup still draws the pill.
    val text = dateText ?: return
    Box(
        modifier
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .background(borderColor, CircleShape)
    ) {
        Text(
            text,
            Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            color = textColor,
            fontSize = TypeScaleTokens.textSize16,
            lineHeight = 24.sp
        )
    }
}

/**
 * Body of the user's own bubble: the quoted reply, if any, above the linked message text.
 */
@Composable
fun ColumnScope.SelfMessageBody(personal: PlainMessage.Personal, text: AnnotatedString) {
    val reply = personal.replyOrNull
    // A deleted message never shows its quoted reply, even when reply data is still attached.
    val replyHidden = personal.isDeleted()
    if (!replyHidden && reply != null) {
        ReplyMessage(Modifier.withTestTag(reply.replyKey), reply)
    }
    AnnotatedText(
        text,
        Modifier.withTestTag(personal.contentKey),
        color = personal.getContentColor(),
        fontSize = TypeScaleTokens.textSize18,
        lineHeight = 27.sp
    )
}

/**
 * Adds one lazy item per member, each rendered through ParticipantRenderItem with the item's
 * index; a click passes that member to onMemberClick.
 */
private fun addParticipantItems(
    list: ImmutableList<ChatMember>,
    onMemberClick: (ChatMember) -> Unit,
    lazy: LazyListScope
) {
    lazy.itemsIndexed(list) { index, member ->
        ParticipantRenderItem(list, list) { onMemberClick(member) }.renderItem(this, index)
    }
}

/**
 * A pending message uses the row form of the timestamp, any other state the plain text form.
 */
@Composable
private fun SelfMessageTimestampRow(highlighted: Boolean, time: String) {
    if (highlighted) {
        SelfMessageTimestamp.drawTimestampRow(text = time)
    } else {
        SelfMessageTimestamp.drawTimestampText(text = time)
    }
}

/**
 * Non-interactive copy of the user's bubble, used as the preview at the top of the options sheet
 * and in the edit modal; it always shows the plain timestamp.
 */
@Composable
private fun PersonalMessageBubble(
    personal: PlainMessage.Personal,
    text: AnnotatedString,
    time: String
) {
    MessageContainer(
        Modifier.padding(16.dp).fillMaxWidth(),
        content = { SelfMessageBody(personal, text) },
        footer = { SelfMessageTimestampContent(time) }
    )
}

/**
 * With no keyboard controller the hide is skipped, but the flag is still set, so the options sheet
 * opens either way.
 */
fun hideKeyboard(controller: SoftwareKeyboardController?, state: MutableState<Boolean>) {
    controller?.hide()
    state.value = true
}

/**
 * Only ever sets the flag; a false argument leaves the current value in place rather than clearing
 * it.
 */
fun setStateIfTrue(truth: Boolean, state: MutableState<Boolean>) {
    if (truth) state.value = true
}

// Maps the key of the last visible message row to its label, or null when no message row is visible.
private fun findLastVisibleDateLabel(state: LazyListState, labelForKey: State<(String) -> String>): String? {
    val items = state.layoutInfo.visibleItemsInfo
    var rowLastItem: LazyListItemInfo? = null
    // Walks the visible items from the end. With the reversed list the highest index is the oldest
    // message on screen, nearest the top edge. Only the three message content types count, so
    // section headers, service messages, the typing indicator and the progress item are skipped.
    // Example: visible [typing, Local a, ChatSection, RemoteOther b, CreateGroup] gives b. These
    // strings must match the contentType values set in buildChatList, or the pill never finds a
    // row.
    run {
        val list = items
        val listIterator = list.listIterator(list.size)
        while (listIterator.hasPrevious()) {
            val previous = listIterator.previous()
            val type = previous.contentType
            if (type == "Local" || type == "RemoteOther" || type == "Personal.Remote") {
                rowLastItem = previous
                break
            }
        }
    }
    val keyObj = rowLastItem?.key
    // Message items are keyed by messageId; a key that is not a String yields null and so no pill.
    val key = keyObj as? String
    return if (key != null) {
        labelForKey.value(key)
    } else {
        null
    }
}

@Composable
fun RowScope.HeaderCloseButton(onClose: (Boolean) -> Unit) {
    Buttons.close(onClick = { onClose(true) })
}

/**
 * Group service messages cap the avatar group at three; one-on-one service messages pass no limit.
 */
@Composable
fun RenderGroupServiceMessage(chat: GroupChat, item: ServiceMessage) {
    ServiceMessageItem(Modifier, item, chat.participants, 3)
}

@Composable
internal fun RenderOneOneServiceMessage(chat: OneOnOneChat, item: ServiceMessage) {
    ServiceMessageItem(Modifier, item, chat.participants)
}

/**
 * Wires the group options to the shared flags by position: archive, rename, dismiss and show
 * members each close the menu first, then set their own sheet flag or call the view model.
 */
@Composable
private fun RenderGroupChatModals(
    chat: GroupChat,
    loaded: ChatViewModel.Loaded,
    archiveStates: Flow<ChatViewModel.ChatArchiveState>,
    showMenu: MutableState<Boolean>,
    initSheet: MutableState<Boolean>,
    initReportSheet: MutableState<Boolean>,
) {
    ChatModals.GroupChatOptions(
        chat.isCurrentUserOwner,
        chat.isArchivedState,
        chat.canLeave,
        archiveStates,
        {
            showMenu.value = false
            loaded.onArchive()
        },
        {
            showMenu.value = false
            initSheet.value = true
        },
        // Closes the menu together with both sheets
        {
            showMenu.value = false
            initReportSheet.value = false
            initSheet.value = false
        },
        {
            showMenu.value = false
            initReportSheet.value = true
        },
        loaded.onLeaveChat,
    )
}

/**
 * One-on-one counterpart of the group wiring above: dismiss only closes the menu, while archive,
 * block and report close it before acting or opening their sheet.
 */
@Composable
private fun RenderOneOnOneChatModals(
    chat: OneOnOneChat,
    loaded: ChatViewModel.Loaded,
    archiveStates: Flow<ChatViewModel.ChatArchiveState>,
    showMenu: MutableState<Boolean>,
    initSheet: MutableState<Boolean>,
    initReportSheet: MutableState<Boolean>,
) {
    ChatModals.OneOneChatOptions(
        Modifier,
        chat.displayName,
        chat.isArchivedState,
        chat.blockPredicate(chat.otherMember.id),
        chat.canLeave,
        archiveStates,
        { showMenu.value = false },
        {
            showMenu.value = false
            loaded.onArchive()
        },
        {
            showMenu.value = false
            initSheet.value = true
        },
        {
            showMenu.value = false
            initReportSheet.value = true
        },
        loaded.onLeaveChat,
    )
}

@Composable
private fun RenderOneOnOneChatFooter(chat: OneOnOneChat) {
    // The banner is emitted only for an archived chat; otherwise nothing is emitted.
    if (chat.isArchivedChat) {
        ArchivedChatBanner(Modifier.fillMaxWidth().padding(8.dp), chat)
    }
}

/**
 * Collects the paged messages, owns the list's scroll state and stacks the sticky date pill above
 * the list inside one Box.
 */
@Composable
private fun ChatContent(
    modifier: Modifier = Modifier,
    hasLimitedChat: Boolean,
    loaded: ChatViewModel.Loaded,
    context: CoroutineContext,
    paging: Flow<PagingData<ChatMessage>>,
    snackbarHostState: SnackbarHostStateWrapper,
    members: StateFlow<ImmutableList<ChatMember>>,
    header: (@Composable () -> Unit)? = null,
    renderServiceMessage: @Composable (ServiceMessage) -> Unit,
    setSelectedMessage: (PlainMessage) -> Unit,
) {
    // The given coroutine context is used to collect the paging flow into LazyPagingItems.
    val pagingItems = paging.collectAsLazyPagingItems(context)
    // One LazyListState is shared by the pill and the list, so the pill reads the same layout that
    // the list draws.
    val listState = rememberLazyListState()
    Box(modifier = modifier) {
        // The date header is drawn above the message list
        StickyMessageDateHeader(Modifier.zIndex(1f).align(Alignment.TopCenter), listState, pagingItems)
        // The header is passed into the inner overload's menu slot, which buildChatList adds as
        // the last item; in the reversed list that puts it at the top, above the oldest loaded
        // message.
        ChatContent(
            Modifier.zIndex(0f).fillMaxSize(),
            loaded,
            listState,
            pagingItems,
            hasLimitedChat,
            snackbarHostState,
            members,
            header,
            renderServiceMessage,
            setSelectedMessage,
        )
    }
}

/**
 * Bar that replaces the input for an archived chat: a centered notice above a full-width button.
 */
@Composable
private fun UnarchiveChatBar(
    modifier: Modifier = Modifier,
    onUnarchive: () -> Unit,
) {
    Column(modifier = modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(
            text = stringResource(R.string.r0),
            modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
            fontSize = TypeScaleTokens.textSize18,
            textAlign = TextAlign.Center,
            lineHeight = 27.sp,
        )
        // The button's automation tag is "unarchive"; a click runs the given callback unchanged.
        PrimaryButton(
            onClick = { onUnarchive() },
            modifier = Modifier.automationTag("unarchive").fillMaxWidth(),
        ) {
            Text(text = stringResource(R.string.unarchive))
        }
    }
}

/**
 * Toolbar icons
 */
@Composable
private fun ToolbarIconsContent() = ToolbarIcons {
    Body()
}

@Composable
private fun ToolbarIcons.Body() {
    ActionIcon(
        modifier = iconModifier(Modifier),
    )
}

/**
 * Full-width row with a 24 dp progress indicator, shown while the paging refresh is loading.
 */
@Composable
private fun LazyItemScope.ProgressItemContent() {
    Box(
        modifier = Modifier.fillMaxWidth().padding(
			horizontal = 0.dp,
			vertical = 8.dp
		),
        contentAlignment = Alignment.Center
    ) {
        ProgressIndicator(Modifier.size(24.dp))
    }
}

@Composable
private fun RowScope.EmptyContent() {}

@Composable
private fun ButtonContent() {}

@Composable
private fun RowScope.OutlinedButtonContent() {
    Text(text = stringResource(AppResources.string.chat_outlined_action))
}

/**
 * Variant of the own-message body with a bold heading line; the message text is cut to three lines
 * with an ellipsis.
 */
@Composable
fun ColumnScope.SelfMessageContent(message: PlainMessage.Personal, content: AnnotatedString) {
    Column {
        Text(
            text = stringResource(R.string.td),
            fontSize = TypeScaleTokens.textSize16,
            fontWeight = FontWeight.Bold,
            lineHeight = 24.sp,
        )
        AnnotatedText(
            text = content,
            modifier = Modifier.semanticsTag(message.contentKey),
            color = message.getContentColor(),
            fontSize = TypeScaleTokens.textSize18,
            lineHeight = 27.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
        )
    }
}

/**
 * Always the plain timestamp form, whatever the message state.
 */
@Composable
private fun SelfMessageTimestampContent(timestamp: String) {
    SelfMessageTimestamp.drawTimestampText(text = timestamp)
}

/**
 * Closes the options sheet; it has no other effect.
 */
private fun dismissOptions(sheetVisible: MutableState<Boolean>) {
    sheetVisible.value = false
}

/**
 * Passes the message straight to the callback.
 */
private fun notifyOtherMessage(onMessage: (PlainMessage.RemoteOther) -> Unit, message: PlainMessage.RemoteOther) {
    onMessage(message)
}

/**
 * Options sheet for the user's own message, with the bubble preview on top. A failed message
 * offers retry instead of edit and delete; a deleted message offers neither; reply needs an
 * actionable message; copy is always offered and is the last item.
 */
@Composable
private fun ColumnScope.MessageOptionsModal(
    preview: @Composable () -> Unit,
    isError: Boolean,
    message: PlainMessage.Personal,
    onReply: (PlainMessage) -> Unit,
    context: Context,
    copyText: String,
    sheetVisible: MutableState<Boolean>,
    showEdit: MutableState<Boolean>,
) {
    Column {
        // The preview is composed first, so it sits at the top of the column.
        preview()

        // The error branch wins: a failed message that is also deleted still shows retry.
        if (isError) {
            TextListItem(
                Modifier.withDivider(indent = 16.dp)
                    .clickable { dismissAndRetry(message, sheetVisible) },
                stringResource(R.string.Qa),
            )
        } else if (!message.isDeleted()) {
            val editModifier = Modifier.withDivider(indent = 16.dp)
            // Options that can't be used right now are shown faded and not clickable
            val editClickable = if (message.isEditableNow()) {
                editModifier.clickable { switchToEditModal(sheetVisible, showEdit) }
            } else {
                editModifier.alpha(0.3f)
            }
            TextListItem(editClickable, stringResource(R.string.z2))

            val deleteModifier = Modifier.withDivider(indent = 16.dp)
            // Delete uses the same isEditableNow check as edit, so both are enabled or both are
            // faded at 0.3 alpha together.
            val deleteClickable = if (message.isEditableNow()) {
                deleteModifier.clickable { onPersonalDeleteSelected(message, sheetVisible) }
            } else {
                deleteModifier.alpha(0.3f)
            }
            TextListItem(deleteClickable, stringResource(R.string.f2))
        }

        // Independent of the branch above, so a failed but actionable message shows both retry and
        // reply.
        if (message.isActionable()) {
            TextListItem(
                Modifier.withDivider(indent = 16.dp)
                    .clickable { onPersonalReplySelected(onReply, message, sheetVisible) },
                stringResource(R.string.ya),
            )
        }

        // Copy is the last item, so it has no divider below it.
        TextListItem(
            Modifier.clickable { onPersonalCopySelected(context, copyText, sheetVisible) },
            stringResource(R.string.Q1),
        )
    }
}

/**
 * Same result as hideKeyboard, but the flag is set before the keyboard is hidden.
 */
fun openOptionsAndHideKeyboard(keyboardController: SoftwareKeyboardController?, state: MutableState<Boolean>) {
    state.value = true
    keyboardController?.hide()
}

// Looks up a loaded plain message by its key and returns its date label
private fun findMessageDateLabel(
    context: Context,
    itemsState: State<LazyPagingItems<ChatMessage>>,
    key: String,
): String? {
    // Linear scan of the loaded snapshot: null placeholders and service messages are dropped by
    // filterIsInstance, the first PlainMessage whose id equals the key wins, and no match gives
    // null.
    val message: ChatMessage? = itemsState.value.itemSnapshotList
        .filterIsInstance<PlainMessage>()
        .firstOrNull { it.messageId == key }
    return message?.formatDate(context)
}

/**
 * Closes the sheet and then asks the message to send again.
 */
private fun dismissAndRetry(message: PlainMessage.Personal, sheetVisible: MutableState<Boolean>) {
    // The sheet flag is cleared before the action runs, so the sheet is already hidden even if
    // onRetry throws.
    sheetVisible.value = false
    message.onRetry()
}

private fun noOp() {
}

/**
 * Both flags change in the same event, so the next recomposition sees the options sheet closed and
 * the edit modal open together.
 */
private fun switchToEditModal(sheetVisible: MutableState<Boolean>, showEdit: MutableState<Boolean>) {
    sheetVisible.value = false
    showEdit.value = true
}

/**
 * Body of another member's bubble: the quoted reply, if any and not deleted, above the linked
 * text.
 */
@Composable
fun ColumnScope.OtherMessageContent(message: PlainMessage.RemoteOther) {
    val replyData = message.replyOrNull
    val isDeleted = message.isDeleted()
    if (!isDeleted && replyData != null) {
        ReplyMessage(Modifier.semanticsTag(replyData.replyKey), replyData)
    }
    val textModifier = Modifier.semanticsTag(message.contentKey)
    // The annotated linked text is drawn here, while the copy actions use getDisplayText instead.
    val text = message.getLinkedText()
    AnnotatedText(
        text = text,
        modifier = textModifier,
        color = message.getContentColor(),
        fontSize = TypeScaleTokens.textSize18,
        lineHeight = 27.sp,
    )
}

/**
 * Reply preview above the message input; a notice replaces both when [Chat.isReadOnly] is set.
 */
@Composable
private fun MessageInputField(
    modifier: Modifier = Modifier,
    chat: Chat,
    message: PlainMessage?,
    onTextChanged: (String) -> Unit,
    onCancelReply: () -> Unit,
    onSend: (String, PlainMessage?) -> Unit,
) {
    if (chat.isReadOnly) {
        Text(
            text = stringResource(R.string.s0),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp).fillMaxWidth(),
            textAlign = TextAlign.Center,
        )
    } else {
        Column(modifier.fillMaxWidth()) {
            ReplyPreviewBar(Modifier.fillMaxWidth(), message, onCancelReply)
            // The Saver stores text and selection, so a half-typed message survives configuration
            // changes and saved-state restoration.
            val inputState = rememberSaveable(stateSaver = TextFieldValue.Saver) {
                mutableStateOf(TextFieldValue())
            }
            // Captures the reply target of this composition, so a send carries the message that
            // was on screen when the field was last composed.
            val sendMessage = { sendInput(onSend, message, inputState) }
            // Holds the emoji picker state that both the picker layout and the input bar share.
            val emojiPickerState = rememberEmojiPickerState()
            emojiPickerLayout(
                Modifier.background(backgroundColor, RectangleShape),
                inputState.value,
                emojiPickerState,
                { inputState.value = it },
            ) {
                // Arguments go by position: onSendClick receives onCancelReply and onAfterSend
                // receives sendMessage. A submit therefore clears the reply target first and then
                // sends, and the reply still travels with the text because sendMessage captured it
                // above.
                MessageInputBar(chat, inputState, onTextChanged, emojiPickerState, onCancelReply, sendMessage)
            }
        }
    }
}

/**
 * Closes the sheet before the message is deleted.
 */
private fun onPersonalDeleteSelected(personal: PlainMessage.Personal, showOptions: MutableState<Boolean>) {
    showOptions.value = false
    personal.onDelete()
}

/**
 * Closes the options sheet of another member's message.
 */
private fun hideRemoteOtherOptions(showOptions: MutableState<Boolean>) {
    showOptions.value = false
}

/**
 * Fresh, unsaved input state with empty text.
 */
private fun newInputState(): MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(""))

/**
 * Unlike copy and delete, the reply callback runs before the sheet flag is cleared.
 */
private fun onPersonalReplySelected(
    onReply: (PlainMessage) -> Unit,
    personal: PlainMessage.Personal,
    showOptions: MutableState<Boolean>
) {
    onReply(personal)
    showOptions.value = false
}

// Options sheet content for a message written by another member.
@Composable
private fun ColumnScope.RemoteOtherOptions(
    other: PlainMessage.RemoteOther,
    subtitle: String,
    showOptions: MutableState<Boolean>,
    showReportDialog: MutableState<Boolean>,
    reportLabel: String,
    onReply: (PlainMessage) -> Unit
) {
    // The plain display text is what gets copied; the linked text is what the preview draws.
    val copyText = other.getDisplayText()
    val text = other.getLinkedText()
    val context = LocalContext.current
    OtherMessage(
        Modifier.fillMaxWidth().padding(16.dp),
        other.member.displayName,
        subtitle
    ) {
        remoteMessageColumn(other, text, this)
    }
    // Report is always offered and comes first; it swaps the options sheet for the report dialog
    // in one click.
    ListItem(
        Modifier.divider(startIndent = 16.dp).clickable {
            showOptions.value = false
            showReportDialog.value = true
        },
        reportLabel
    )
    if (other.isActionable()) {
        ListItem(
            Modifier.divider(startIndent = 16.dp).clickable {
                onReply(other)
                showOptions.value = false
            },
            stringResource(R.string.reply)
        )
    }
    // Copy is always offered; the sheet closes before the text goes to the clipboard.
    ListItem(
        Modifier.clickable {
            showOptions.value = false
            copyToClipboard(context, copyText)
        },
        stringResource(R.string.copy)
    )
}

/**
 * Closes the sheet, then puts the text on the clipboard.
 */
fun onPersonalCopySelected(context: Context, text: String, showOptions: MutableState<Boolean>) {
    showOptions.value = false
    copyToClipboard(context, text)
}

/**
 * Clears the given dialog flag.
 */
private fun hideDialog(state: MutableState<Boolean>) {
    state.value = false
}

// Sends the current input and clears the text field.
private fun sendInput(
    onSend: (String, PlainMessage?) -> Unit,
    message: PlainMessage?,
    inputState: MutableState<TextFieldValue>
) {
    // No check is made on the text here; whatever is in the field, including empty text, is passed
    // to onSend together with the reply target.
    onSend(inputState.value.text, message)
    // Replacing the whole TextFieldValue resets the selection and composition as well as the text.
    inputState.value = TextFieldValue("")
}

/**
 * Replaces the field's whole value, including its selection.
 */
private fun updateInput(inputState: MutableState<TextFieldValue>, value: TextFieldValue) {
    inputState.value = value
}

/**
 * [MessageItem] as its restart lambda calls it: [changed] is the caller's flags, and a set bit 0
 * of [default] means the modifier was left to its default.
 */
@Composable
fun MessageItemContent(
    modifier: Modifier,
    loaded: ChatViewModel.Loaded,
    previousMessage: ChatMessage?,
    message: ChatMessage,
    snackbarHostStateWrapper: SnackbarHostStateWrapper,
    onReply: (PlainMessage) -> Unit,
    serviceMessageContent: @Composable (ServiceMessage) -> Unit,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    default: Int,
): Any = MessageItem(
    if (default and 1 != 0) Modifier else modifier,
    loaded,
    previousMessage,
    message,
    snackbarHostStateWrapper,
    onReply,
    serviceMessageContent,
)

/**
 * Dispatches one list entry by message type; both personal kinds share one entry, and service
 * messages go to the caller-supplied renderer.
 */
@Composable
private fun MessageItem(
    modifier: Modifier = Modifier,
    loaded: ChatViewModel.Loaded,
    previousMessage: ChatMessage?,
    message: ChatMessage,
    snackbarHostStateWrapper: SnackbarHostStateWrapper,
    onReply: (PlainMessage) -> Unit,
    serviceMessageContent: @Composable (ServiceMessage) -> Unit
) {
    // Keyed on the message id, so the displayed callback runs once each time this item enters
    // composition; scrolling an item away and back can run it again.
    LaunchedEffect(message.messageId) {
        loaded.onMessageDisplayed(message)
    }
    when (message) {
        is PlainMessage.RemoteOther ->
            RemoteOtherMessageRow(modifier, message, previousMessage, onReply)

        is PlainMessage.Personal.Remote ->
            PersonalMessageEntry(modifier, message, snackbarHostStateWrapper, onReply)

        is PlainMessage.Personal.Local ->
            PersonalMessageEntry(modifier, message, snackbarHostStateWrapper, onReply)

        is ServiceMessage -> serviceMessageContent(message)
    }
}

/**
 * Adapts the shared input state to the reusable input bar; a submit runs onSendClick and then
 * onAfterSend, in that order.
 */
@Composable
private fun MessageInputBar(
    chat: Chat,
    inputState: MutableState<TextFieldValue>,
    onMessageTextChanged: (String) -> Unit,
    emojiPickerState: EmojiPickerState,
    onSendClick: () -> Unit,
    onAfterSend: () -> Unit
) {
    messageInputBar(
        Modifier.testTag("send_message_input"),
        chat.currentUser,
        inputState.value,
        {
            // The field's state is updated before the typing callback gets the new text.
            inputState.value = it
            onMessageTextChanged(it.text)
        },
        emojiPickerState,
        submit = {
            onSendClick()
            onAfterSend()
        }
    )
}

private fun hideReportDialog(showReportDialog: MutableState<Boolean>) {
    showReportDialog.value = false
}

/**
 * Warning row with an always-black icon and a short notice, shown under a message that failed to
 * send.
 */
@Composable
private fun ChatEmptyState(
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        uk.co.valroro.compose.molecule.Icon(
            imageVector = Icons.Filled.warningFilledIcon,
            contentDescription = null,
            modifier = Modifier
                .padding(end = 8.dp),
            tint = ColorTokens.alwaysBlack
        )
        Text(
            text = stringResource(R.string.chat_empty_state),
            fontSize = TypeScaleTokens.textSize14,
            lineHeight = 18.2.sp
        )
    }
}

/**
 * Passes the reason to the message's own onReport.
 */
private fun reportRemoteOther(other: PlainMessage.RemoteOther, reason: String) {
    other.onReport(reason)
}

/**
 * One-on-one chat: the shared scaffold with the member's avatar and online state in the bar, plus
 * report and block modals driven by local flags.
 */
@Composable
internal fun OneOnOneChatContent(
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
    // Each flag lives only in this composable, so the modals close when this content leaves
    // composition.
    var showReportUser by remember { mutableStateOf(false) }
    var showBlockUser by remember { mutableStateOf(false) }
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

    // The report state is remembered inside this branch, so it starts from null each time the
    // modal opens and only events arriving while it is open are shown.
    if (showReportUser) {
        var reportUserState by remember { mutableStateOf<ChatViewModel.ReportUserState?>(null) }
        ObserveAsEvents(reportUserStates) { reportUserState = it }
        // The title is the localized label formatted with the other member's name.
        ChatModals.ReportUserModal(
            title = stringResource(AppResources.string.report_user, chat.otherMember.displayName),
            reportUserState = reportUserState,
            onDismissRequest = { showReportUser = false },
            onReport = { reason -> reportOtherMember(loaded, chat, reason) },
        )
    }

    // The block modal receives the state flow itself rather than a collected value, and its title
    // is the localized label, a space and the member's name.
    if (showBlockUser) {
        ChatModals.BlockMemberModal(
            blockUserState = blockUserStates,
            title = stringResource(AppResources.string.block_user) + " " + chat.otherMember.displayName,
            onDismissRequest = { showBlockUser = false },
            canLeaveChat = chat.canLeave,
            onBlock = { block, report -> loaded.onBlockUser(chat.otherMember, block, report) },
        )
    }
}

/**
 * Rounded container tinted with [color]: [content] on top, [footer] aligned to the end below it.
 */
@Composable
private fun MessageContainer(
    modifier: Modifier = Modifier,
    color: Color = borderColor,
    content: @Composable ColumnScope.() -> Unit,
    footer: @Composable () -> Unit,
) {
    // The background is the given colour at 0.15 alpha under a rounded shape; the bottom padding
    // is 4 dp rather than 8 dp to sit closer to the footer.
    Column(
        modifier = modifier
            .background(color.copy(alpha = 0.15f), RoundedCornerShape(RadiusTokens.mediumRadius))
            .padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 4.dp),
    ) {
        content()
        Box(modifier = Modifier.align(Alignment.End)) {
            footer()
        }
    }
}

/**
 * Group chat: the shared scaffold with a clickable title and an avatar group, plus the members
 * sheet and the rename modal driven by local flags.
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
    // Both the title click and the menu's Show members entry set this same flag.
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

    // The sheet lists `chat.participants` from this chat value, not the `members` flow passed to the
    // scaffold.
    if (showMembers) {
        GroupMembersSheet(
            members = chat.participants,
            onDismiss = { showMembers = false },
            onNavigateToProfile = onNavigateToProfile,
        )
    }

    // The modal starts from the chat's current name and forwards the new name to the view model
    // through renameLoadedChat.
    if (showRenameChat) {
        ChatModals.RenameChatModal(
            renameChatState = renameStates,
            currentName = chat.name,
            onDismissRequest = { showRenameChat = false },
            onRenameChat = { renameLoadedChat(loaded, it) },
        )
    }
}

/**
 * Builds the reversed message list from the paging items and keeps the newest message in view
 * after a refresh.
 */
@Composable
private fun ChatContent(
    modifier: Modifier = Modifier,
    loaded: ChatViewModel.Loaded,
    state: LazyListState,
    items: LazyPagingItems<ChatMessage>,
    hasLimitedChat: Boolean,
    wrapper: SnackbarHostStateWrapper,
    typingMembers: StateFlow<ImmutableList<ChatMember>>,
    menu: @Composable (() -> Unit)? = null,
    serviceMessageContent: @Composable (ServiceMessage) -> Unit,
    onAction: (PlainMessage) -> Unit,
) {
    val loadState = items.loadState
    // Read once per composition; the effect and the list builder below both use this count.
    val size = items.itemCount

    val introShown = size > 0 && items.itemSnapshotList[0].let {
        it is ServiceMessage && it.messageType is ConversationMessage.CreateGroup
    }

    val context = LocalContext.current

    // Keep the newest message in view once a refresh has finished
    LaunchedEffect(loadState.refresh) {
        // Index 0 is the newest message, drawn at the bottom because of reverseLayout; an empty
        // list is not scrolled.
        if (size > 0 && loadState.refresh is LoadState.NotLoading) {
            state.scrollToItem(0)
        }
    }

    // reverseLayout places index 0 at the bottom, and Arrangement.Bottom keeps a short list packed
    // against the input rather than the app bar.
    LazyColumn(
        modifier = modifier,
        state = state,
        reverseLayout = true,
        verticalArrangement = Arrangement.Bottom,
    ) {
        buildChatList(
            loadState,
            hasLimitedChat,
            size,
            items,
            menu,
            typingMembers,
            loaded,
            wrapper,
            onAction,
            serviceMessageContent,
            context,
        )
    }
}

/**
 * Adds the list items in index order, which the reversed layout draws from the bottom up: the
 * progress item while refreshing, the typing indicator, an optional restricted notice, the
 * messages from newest to oldest with day headers between them, and finally the header slot at the
 * top.
 */
@Suppress("DuplicatedCode")
private fun LazyListScope.buildChatList(
    loadState: CombinedLoadStates,
    hasLimitedChat: Boolean,
    size: Int,
    items: LazyPagingItems<ChatMessage>,
    menu: @Composable (() -> Unit)?,
    typingMembers: StateFlow<ImmutableList<ChatMember>>,
    loaded: ChatViewModel.Loaded,
    wrapper: SnackbarHostStateWrapper,
    onAction: (PlainMessage) -> Unit,
    serviceMessageContent: @Composable (ServiceMessage) -> Unit,
    context: Context,
) {
    // The progress item exists only during a refresh, so it appears at the bottom only while the
    // first page or a reload is in flight.
    if (loadState.refresh is LoadState.Loading) {
        item { ProgressItemContent() }
    }

    // The typing indicator is always an item; see its own comment for why it keeps its padding
    // when nobody types.
    item { typingIndicatorItem(typingMembers, this) }

    if (hasLimitedChat) {
        item {
            // The notice text depends only on the chat type; both branches render through
            // RestrictedNotice.
            when (loaded.chat) {
                is GroupChat -> GCRestrictedMessage(loaded)
                is OneOnOneChat -> OORestrictedMessage(loaded)
            }
        }
    }

    // Half-open range, so the indices run from 0 to size - 1 and an empty list adds no message
    // items.
    for (index in 0..<size) {
        // A null entry, a placeholder not yet loaded, gets no item at all rather than an empty
        // one.
        val message = items[index] ?: continue
        // In this reversed list prevMessage is the newer neighbour drawn below and nextMessage the
        // older one drawn above; the first index has no previous and the last has no next.
        val prevMessage = if (index > 0 && index - 1 < items.itemCount) items[index - 1] else null
        val nextMessage = if (index + 1 < items.itemCount) items[index + 1] else null
        // Keyed by message id so rows keep their remembered flags while paging shifts indices; the
        // contentType strings are matched by findLastVisibleDateLabel and must stay in step with
        // it.
        item(
            key = message.messageId,
            contentType = when (message) {
                is PlainMessage.Personal.Local -> "Local"
                is PlainMessage.RemoteOther -> "RemoteOther"
                is PlainMessage.Personal.Remote -> "Personal.Remote"
                is ServiceMessage -> when (message.messageType) {
                    is ConversationMessage.CreateGroup -> "CreateGroup"
                    ConversationMessage.LeaveGroup -> "LeaveGroup"
                    ConversationMessage.Unknown -> "Unknown"
                }
            }
        ) {
            MessagePairListItem(prevMessage, message, index, size, loaded, wrapper, onAction, serviceMessageContent)
        }
        // Section header between this message and the next one
        if (nextMessage != null && message.isDifferentDay(nextMessage)) {
            // Added right after the message, so in the reversed layout it sits above it. Example:
            // message 4 on Tuesday and message 5 on Monday give a header between them showing
            // Tuesday's date, which is the formatted date of message 4.
            item(
                key = "ChatSection-${message.messageId}",
                contentType = "ChatSection",
            ) {
                MessageTextItem(message = message, context = context)
            }
        }
    }

    // The optional slot is the last item, which the reversed list draws at the very top.
    if (menu != null) {
        item {
            menu()
        }
    }
}

/**
 * Top app bar with a back button that also paints the status bar, the navigation bar and, on newer
 * systems, the window background in the bar's container colour.
 */
@Composable
private fun Header(
    modifier: Modifier = Modifier,
    colors: TopAppBarColors,
    title: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
) {
    // Outside a FragmentActivity both the dispatcher and the window are null, so the back button
    // does nothing and the bar colours are left alone.
    val activity = LocalActivity.current as? FragmentActivity
    val dispatcher = activity?.onBackPressedDispatcher
    val window = activity?.window
    val color = colors.containerColor.toArgb()

    // Match the system bars to the app bar colour
    LaunchedEffect(color) {
        // Turning contrast enforcement off lets the navigation bar show the exact colour instead
        // of a system scrim.
        window?.isNavigationBarContrastEnforced = false
        window?.let { WindowExt.setStatusBarColor(it, color) }
        window?.let { WindowExt.setNavigationBarColor(it, color) }
        // Only from API 35 is the window background also painted in the bar colour.
        if (Build.VERSION.SDK_INT >= 35) {
            window?.setBackgroundDrawable(ColorDrawable(color))
        }
    }

    TopAppBar(
        title = title,
        modifier = modifier,
        navigationIcon = {
            IconButton(onClick = { dispatcher?.onBackPressed() }) {
                androidx.compose.material3.Icon(imageVector = androidx.compose.material.icons.Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
        actions = actions,
        windowInsets = WindowInsets(0, 0, 0, 0),
        colors = colors,
    )
}

/** List item showing the unarchive button of a loaded chat. */
@Composable
fun LazyItemScope.LoadedListItem(state: ChatViewModel.Loaded) {
    UnarchiveChatBar(
        modifier = Modifier.padding(horizontal = 16.dp),
        onUnarchive = state.onUnarchiveChat,
    )
}

/** Forwards a back press to the dispatcher, if there is one. */
private fun handleBackPress(
    dispatcher: OnBackPressedDispatcher?,
) {
    dispatcher?.onBackPressed()
}

/** List item showing a single chat message, padded according to its neighbours. */
@Composable
private fun LazyItemScope.MessagePairListItem(
    previousMessage: ChatMessage?,
    message: ChatMessage,
    index: Int,
    count: Int,
    loaded: ChatViewModel.Loaded,
    wrapper: SnackbarHostStateWrapper,
    onReply: (PlainMessage) -> Unit,
    serviceMessageContent: @Composable (ServiceMessage) -> Unit,
) {
    // messagePadding sets the vertical spacing first; the 16 dp horizontal padding is applied on
    // top of it.
    MessageItem(
        messagePadding(Modifier, previousMessage, message, index, count).padding(horizontal = 16.dp),
        loaded,
        previousMessage,
        message,
        wrapper,
        onReply,
        serviceMessageContent,
    )
}

/** Intro shown at the top of a one-on-one chat: avatars and a centered caption. */
@Composable
private fun ChatIntroHeader(modifier: Modifier = Modifier, chat: OneOnOneChat) {
    // The given modifier is applied to the caption; the column itself always fills the width.
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AvatarGroup(participants = chat.participants, spacing = 72.dp, overlap = 8.dp)
        val color = accentColor
        Text(
            text = stringResource(R.string.chat_intro, chat.otherMember.displayName),
            modifier = modifier,
            color = color,
            textAlign = TextAlign.Center,
        )
    }
}

/** List item showing the centered text of a message. */
@Composable
fun LazyItemScope.MessageTextItem(message: ChatMessage, context: android.content.Context) {
    // Remembered without a key, so the date is formatted once per section item; a new message id
    // gets a new item key and so a fresh value.
    val text = remember { message.formatDate(context) }
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
        color = accentColor,
        fontSize = TypeScaleTokens.textSize16,
        textAlign = TextAlign.Center,
        lineHeight = 24.sp,
    )
}

/** Personal message bubble with its options and edit modals. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun PersonalMessageEntry(
    modifier: Modifier = Modifier,
    personal: PlainMessage.Personal,
    wrapper: SnackbarHostStateWrapper,
    onReply: (PlainMessage) -> Unit,
) {
    // An error-locked message renders nothing, and none of its sheets can open.
    if (personal.isErrorLocked) return

    // Remembered without a key; the list keys items by message id, so each message keeps its own
    // flags.
    val showOptions = remember { mutableStateOf(false) }
    val showEdit = remember { mutableStateOf(false) }
    val messageState = personal.messageState
    // A failed message opens its options on a plain tap and gets the warning row below it; a
    // pending one shows the row form of the timestamp.
    val isError = messageState is PlainMessage.Personal.Error
    val isPending = messageState is PlainMessage.Personal.Pending
    val time = personal.getTimeLabel()
    val keyboardController = LocalSoftwareKeyboardController.current
    val text = personal.getLinkedText()
    val copyText = personal.getDisplayText()
    val context = LocalContext.current

    // Only actionable messages can be dragged to start a reply.
    var boxModifier = modifier.fillMaxWidth()
    if (personal.isActionable()) {
        boxModifier = boxModifier.messageDraggable(onDrag = { onReply(personal) })
    }
    Box(boxModifier) {
        // The clip comes before combinedClickable, so the press ripple stays inside the rounded
        // corners of the bubble.
        Column(
            Modifier
                .testTagAsResourceId(personal.messageKey)
                .clip(RoundedCornerShape(RadiusTokens.mediumRadius))

                .combinedClickable(
                    onLongClick = { openOptionsAndHideKeyboard(keyboardController, showOptions) },
                    // A failed message opens its options on a simple tap
                    onClick = { setStateIfTrue(isError, showOptions) },
                )
                .align(Alignment.CenterEnd)
        ) {
            // Aligned to the end, so the user's own bubbles sit on the trailing side of the row.
            MessageContainer(
                modifier = maxHeightModifier(Modifier).align(Alignment.End),
                content = { SelfMessageBody(personal, text) },
                footer = { SelfMessageTimestampRow(isPending, time) },
            )
            if (isError) {
                ChatEmptyState(Modifier.padding(vertical = 8.dp))
            }
        }
    }

    // The same preview lambda feeds both the options sheet and the edit modal.
    val preview: @Composable () -> Unit = { PersonalMessageBubble(personal, text, time) }

    // Choosing edit in the sheet clears this flag and sets showEdit together, so the sheet closes
    // as the edit modal opens.
    if (showOptions.value) {
        Modals.modalSheet(onDismissRequest = { showOptions.value = false }) {
            MessageOptionsModal(preview, isError, personal, onReply, context, copyText, showOptions, showEdit)
        }
    }
    if (showEdit.value) {

        // Dismissing the edit modal clears only its own flag; the options sheet stays closed.
        ChatModals.EditMessageModal(personal, wrapper, preview, { showEdit.value = false })
    }
}

/** List item rendering the given composable content. */
@Composable
fun LazyItemScope.ContentListItem(content: @Composable () -> Unit) {
    content()
}

/** The chat screen: the loaded chat of [ChatViewModelImpl], group or one-on-one, in the app's theme. */
@Composable
fun ChatScreen(onFriendClick: (String) -> Unit) = uk.co.valroro.compose.AppTheme { ChatRoute(onFriendClick) }

/**
 * Obtains the Hilt view model and switches on its state: a centered progress indicator while
 * loading, otherwise the content for the loaded chat's type.
 */
@Composable
private fun ChatRoute(onFriendClick: (String) -> Unit) {
    val viewModel: ChatViewModelImpl = androidx.hilt.navigation.compose.hiltViewModel()
    val state by viewModel.state.collectAsState()
    val wrapper = remember { SnackbarHostStateWrapper() }
    // An empty context means the paging flow is collected in the composition's own coroutine
    // context.
    val context = remember { kotlin.coroutines.EmptyCoroutineContext }
    when (val current = state) {
        ChatViewModel.Loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            ProgressIndicator(Modifier.size(24.dp))
        }

        is ChatViewModel.Loaded -> when (val chat = current.chat) {
            is GroupChat -> GroupChatContent(
                wrapper = wrapper,
                context = context,
                chat = chat,
                loaded = current,
                messages = viewModel.pagedMessages,
                renameStates = viewModel.renameChatStates,
                archiveStates = viewModel.archiveStates,
                members = viewModel.members,
                onNavigateToProfile = onFriendClick,
            )

            is OneOnOneChat -> OneOnOneChatContent(
                wrapper = wrapper,
                context = context,
                members = viewModel.members,
                chat = chat,
                loaded = current,
                messages = viewModel.pagedMessages,
                onNavigateToProfile = onFriendClick,
                archiveStates = viewModel.archiveStates,
                reportUserStates = viewModel.reportUserStates,
                blockUserStates = viewModel.blockUserStates,
            )
        }
    }
}

/**
 * What both chats share: the app bar (title, subtitle, actions and the more button opening [menu]),
 * the message list, and below it the input or, for an archived chat, the unarchive bar.
 */
@Composable
private fun ChatScaffold(
    modifier: Modifier = Modifier,
    wrapper: SnackbarHostStateWrapper,
    context: CoroutineContext,
    chat: Chat,
    loaded: ChatViewModel.Loaded,
    menuExpanded: Boolean,
    onMenuExpandedChange: (Boolean) -> Unit,
    messages: Flow<PagingData<ChatMessage>>,
    members: StateFlow<ImmutableList<ChatMember>>,
    title: @Composable () -> Unit,
    subtitle: (@Composable () -> Unit)? = null,
    actions: @Composable () -> Unit,
    menu: @Composable () -> Unit,
) {
    // The message being replied to; it is set by a drag or by a Reply option and cleared on cancel
    // or after a send.
    var replyTo by remember { mutableStateOf<PlainMessage?>(null) }
    // The list takes all height left over after the bar and the bottom bar through weight(1f).
    Column(modifier.fillMaxSize()) {
        Header(
            colors = uk.co.valroro.compose.molecule.TopAppBarDefaults.colors(),
            title = {
                Column {
                    title()
                    subtitle?.invoke()
                }
            },
            actions = {
                actions()
                Buttons.moreButton(onClick = { onMenuExpandedChange(!menuExpanded) })
            },
        )
        // A read-only chat is passed as the limited flag, which adds the restricted notice item to
        // the list.
        ChatContent(
            Modifier.weight(1f),
            chat.isReadOnly,
            loaded,
            context,
            messages,
            wrapper,
            members,
            header = if (chat is OneOnOneChat) {
                { ChatIntroHeader(chat = chat) }
            } else {
                null
            },
            renderServiceMessage = { item ->
                when (chat) {
                    is GroupChat -> RenderGroupServiceMessage(chat, item)
                    is OneOnOneChat -> RenderOneOneServiceMessage(chat, item)
                }
            },
            setSelectedMessage = { replyTo = it },
        )
        // An archived chat shows the unarchive bar instead of the input, so no message can be
        // typed until it is unarchived.
        if (chat.isArchivedChat) {
            UnarchiveChatBar(onUnarchive = loaded.onUnarchiveChat)
        } else {
            // After a submit the reply target is cleared, so the next message is sent without a
            // quote.
            MessageInputField(
                chat = chat,
                message = replyTo,
                onTextChanged = loaded.onTyping,
                onCancelReply = { replyTo = null },
                onSend = { text, reply ->
                    loaded.onSubmitMessage(text, reply)
                    replyTo = null
                },
            )
        }
    }
    // Composed after the column, outside it, so the options content is not placed in the column's
    // layout.
    menu()
}

/**
 * Tapping the avatar and the name opens the other member's profile by id.
 */
@Composable
private fun OneOnOneChatTitle(chat: OneOnOneChat, onNavigateToProfile: (String) -> Unit) {
    Row(
        Modifier.clickable { onNavigateToProfile(chat.otherMember.id) },
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        chatMemberAvatar(Modifier.size(32.dp), chat.otherMember)
        ChatTitle(chat = chat)
    }
}

@Composable
private fun OneOnOneChatSubtitle(chat: OneOnOneChat) {
    // Only an online member gets a subtitle.
    if (chat.otherMember.isOnline) {
        Text(
            stringResource(R.string.chat_member_online),
            color = accentColor,
            fontSize = TypeScaleTokens.textSize12,
        )
    }
}

@Composable
private fun OneOnOneChatActions(chat: OneOnOneChat) {
    // A locked chat shows the lock in the bar.
    if (chat.isReadOnly) {
        uk.co.valroro.compose.molecule.Icon(imageVector = Icons.lockIcon, contentDescription = null, modifier = Modifier.size(24.dp))
    }
}

/**
 * Archive and leave go straight to the view model and do not close the menu here; block and report
 * close it before opening their modal.
 */
@Composable
private fun OneOnOneChatMenu(
    chat: OneOnOneChat,
    loaded: ChatViewModel.Loaded,
    archiveStates: Flow<ChatViewModel.ChatArchiveState>,
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    onBlockUser: () -> Unit,
    onReportUser: () -> Unit,
) {
    if (expanded) {
        ChatModals.OneOneChatOptions(
            memberDisplayName = chat.otherMember.displayName,
            canArchiveChat = chat.isArchivedState,
            canBlockUser = chat.blockPredicate(chat.otherMember.id),
            canLeaveChat = chat.canLeave,
            chatArchiveState = archiveStates,
            onDismissRequest = { onExpandedChange(false) },
            onArchiveChat = loaded.onArchive,
            onBlockUser = {
                onExpandedChange(false)
                onBlockUser()
            },
            onReportUser = {
                onExpandedChange(false)
                onReportUser()
            },
            onLeaveChat = loaded.onLeaveChat,
        )
    }
}

/**
 * Tapping the group's title opens the members sheet.
 */
@Composable
private fun GroupChatTitle(chat: GroupChat, onClick: () -> Unit) {
    ChatTitle(Modifier.clickable(onClick = onClick), chat)
}

/**
 * The bar shows at most three member avatars.
 */
@Composable
private fun GroupChatActions(chat: GroupChat) {
    AvatarGroup(participants = chat.participants, spacing = 32.dp, overlap = 8.dp, limit = 3)
}

/**
 * Only archive and leave are passed straight through; rename, show members and dismiss close the
 * menu first.
 */
@Composable
private fun GroupChatMenu(
    chat: GroupChat,
    loaded: ChatViewModel.Loaded,
    archiveStates: Flow<ChatViewModel.ChatArchiveState>,
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    onRename: () -> Unit,
    onShowMembers: () -> Unit,
) {
    if (expanded) {
        ChatModals.GroupChatOptions(
            canRenameChat = chat.isCurrentUserOwner,
            canArchiveChat = chat.isArchivedState,
            canLeaveChat = chat.canLeave,
            chatArchiveState = archiveStates,
            onArchiveChat = loaded.onArchive,
            onRenameChat = {
                onExpandedChange(false)
                onRename()
            },
            onDismissRequest = { onExpandedChange(false) },
            onShowMembers = {
                onExpandedChange(false)
                onShowMembers()
            },
            onLeaveChat = loaded.onLeaveChat,
        )
    }
}

/**
 * Bottom sheet listing the group's members; tapping a member opens that member's profile.
 */
@Composable
private fun GroupMembersSheet(
    members: ImmutableList<ChatMember>,
    onDismiss: () -> Unit,
    onNavigateToProfile: (String) -> Unit,
) {
    Modals.modalSheet(onDismissRequest = onDismiss) {
        optionsColumn(members, onNavigateToProfile, this)
    }
}

/** Bubble of another member's message: name and time above [content]. */
@Composable
private fun OtherMessage(
    modifier: Modifier = Modifier,
    name: String,
    subtitle: String,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(
        modifier
            .background(borderColor.copy(alpha = 0.15f), RoundedCornerShape(RadiusTokens.mediumRadius))
            .padding(8.dp)
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(name, fontSize = TypeScaleTokens.textSize14, fontWeight = FontWeight.Bold)
            Text(subtitle, color = accentColor, fontSize = TypeScaleTokens.textSize12)
        }
        content()
    }
}

/**
 * Lets the bubble take its content's height; it sets no upper bound.
 */
private fun maxHeightModifier(modifier: Modifier): Modifier = modifier.wrapContentHeight()

/** The quoted message a reply refers to. */
@Composable
private fun ReplyMessage(modifier: Modifier = Modifier, reply: PlainMessage.Reply) {
    Column(
        modifier
            .padding(bottom = 4.dp)
            .background(borderColor.copy(alpha = 0.15f), RoundedCornerShape(RadiusTokens.smallRadius))
            .padding(8.dp)
    ) {
        Text(reply.authorDisplayName, fontSize = TypeScaleTokens.textSize14, fontWeight = FontWeight.Bold)
        // The quoted text is cut to two lines with an ellipsis.
        Text(
            reply.message,
            fontSize = TypeScaleTokens.textSize14,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/** The message being replied to, above the input, with a button cancelling the reply. */
@Composable
private fun ReplyPreviewBar(modifier: Modifier = Modifier, message: PlainMessage?, onCancelReply: () -> Unit) {
    // With no reply target nothing is composed, so the bar takes no space.
    if (message == null) return
    val context = LocalContext.current
    Row(modifier.padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(message.getSenderName(context), fontSize = TypeScaleTokens.textSize14, fontWeight = FontWeight.Bold)
            Text(message.getDisplayText(), maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
        // The button only cancels the reply; the text already typed stays in the field.
        IconButton(onClick = onCancelReply) {
            ReplyMessageContent()
        }
    }
}

/** A service event (group created, member left) with the group's avatars for a new group. */
@Composable
private fun ServiceMessageItem(
    modifier: Modifier = Modifier,
    message: ServiceMessage,
    participants: ImmutableList<ChatMember>,
    limit: Int? = null,
) {
    val context = LocalContext.current
    Column(modifier.fillMaxWidth().padding(vertical = 8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // Only a group-creation event shows the avatar group; other events show just the
        // description text.
        if (message.messageType is ConversationMessage.CreateGroup) {
            AvatarGroup(participants = participants, spacing = 48.dp, overlap = 8.dp, limit = limit)
        }
        Text(
            with(ServiceMessageExt) { message.describeMessage(context) },
            color = accentColor,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
private fun ArchivedChatBanner(modifier: Modifier = Modifier, chat: Chat) {
    Text(
        stringResource(R.string.chat_archived_banner),
        modifier,
        textAlign = TextAlign.Center,
    )
}

@Composable
private fun ActionIcon(modifier: Modifier = Modifier) {
    uk.co.valroro.compose.molecule.Icon(imageVector = Icons.moreIcon, contentDescription = null, modifier = modifier)
}

/**
 * The notice text depends only on the chat type.
 */
@Composable
private fun GCRestrictedMessage(loaded: ChatViewModel.Loaded) {
    RestrictedNotice(stringResource(R.string.chat_group_restricted))
}

@Composable
private fun OORestrictedMessage(loaded: ChatViewModel.Loaded) {
    RestrictedNotice(stringResource(R.string.chat_one_on_one_restricted))
}

/**
 * Centered, full-width notice used inside the message list.
 */
@Composable
private fun RestrictedNotice(text: String) {
    Text(
        text,
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        textAlign = TextAlign.Center,
    )
}

/** Vertical spacing of a message row: more room where the author or the day changes. */
private fun messagePadding(
    modifier: Modifier,
    previous: ChatMessage?,
    message: ChatMessage,
    index: Int,
    count: Int,
): Modifier {
    // A new run starts at the first row, on a change of day, or where the neighbour's author side
    // changes. Example: a RemoteOther row whose previous is a Personal message on the same day
    // gets 8 dp bottom padding, while two RemoteOther rows in a row get 2 dp.
    val newRun = previous == null || previous.isDifferentDay(message) ||
        (previous is PlainMessage.RemoteOther) != (message is PlainMessage.RemoteOther)
    // Only the last index, the oldest loaded message at the top of the reversed list, gets the
    // larger 16 dp top margin.
    return modifier.padding(
        top = if (index == count - 1) 16.dp else 2.dp,
        bottom = if (newRun) 8.dp else 2.dp,
    )
}

private fun copyToClipboard(context: Context, text: String) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
    // The message text is used both as the clip's label and as its content.
    clipboard.setPrimaryClip(android.content.ClipData.newPlainText(text, text))
}

/** [PersonalMessageEntry] as its restart lambda calls it; a set bit 0 of [default] means the default modifier. */
@Composable
fun PersonalMessageContent(
    modifier: Modifier,
    personal: PlainMessage.Personal,
    wrapper: SnackbarHostStateWrapper,
    onReply: (PlainMessage) -> Unit,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    default: Int,
) = PersonalMessageEntry(if (default and 1 != 0) Modifier else modifier, personal, wrapper, onReply)

/** [StickyMessageDateHeader] as its restart lambda calls it; a set bit 0 of [default] means the default modifier. */
@Composable
fun ChatMessageList(
    modifier: Modifier,
    listState: LazyListState,
    items: LazyPagingItems<ChatMessage>,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    default: Int,
) = StickyMessageDateHeader(if (default and 1 != 0) Modifier else modifier, listState, items)

/** The list's typing indicator item: the members typing, from [typingMembers]. */
@Composable
fun typingIndicatorItem(typingMembers: StateFlow<ImmutableList<ChatMember>>, @Suppress("UNUSED_PARAMETER") scope: LazyItemScope) {
    // Collected here, inside the list item, so changes in typing members recompose only this item.
    val members by typingMembers.collectAsState()
    // The padding stays while nobody types: the list passes over an item of no height at its
    // newest end as scrolled out, and the indicator would then grow out of view.
    Box(Modifier.fillMaxWidth().padding(start = 8.dp, end = 8.dp, bottom = 8.dp)) {
        ChatIndicator(Modifier.fillMaxWidth(), members)
    }
}

/** The members sheet's content: the members, each opening its profile. */
@Composable
fun optionsColumn(
    members: ImmutableList<ChatMember>,
    onNavigateToProfile: (String) -> Unit,
    @Suppress("UNUSED_PARAMETER") scope: ColumnScope,
) {
    // A separate lazy list inside the sheet with one row per member.
    LazyColumn(Modifier.fillMaxWidth()) {
        messageList(members, onNavigateToProfile, this)
    }
}

/** The options sheet's preview of another member's message. */
@Composable
fun remoteMessageColumn(other: PlainMessage.RemoteOther, text: AnnotatedString, @Suppress("UNUSED_PARAMETER") scope: ColumnScope) {
    // The preview is cut to three lines with an ellipsis.
    Text(
        text = text,
        modifier = Modifier.testTag(other.contentKey),
        color = other.getContentColor(),
        fontSize = TypeScaleTokens.textSize18,
        lineHeight = 27.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 3
    )
}

/** Another member's report sheet: reports the message with [reason]. */
fun reportOtherMessage(other: PlainMessage.RemoteOther, reason: String) {
    other.onReport(reason)
}

/** The group's rename sheet: renames the loaded chat to [name]. */
fun renameLoadedChat(loaded: ChatViewModel.Loaded, name: String) {
    loaded.onRenameChat(name)
}

/** The one-on-one report sheet: reports the other member with [reason]. */
internal fun reportOtherMember(loaded: ChatViewModel.Loaded, chat: OneOnOneChat, reason: String) {
    loaded.onReportUser(chat.otherMember, reason)
}

/** The members sheet's list: a row per member, each opening its profile. */
fun messageList(members: ImmutableList<ChatMember>, onNavigateToProfile: (String) -> Unit, lazy: LazyListScope) {
    // Maps a member click to that member's id before navigating.
    addParticipantItems(members, { onNavigateToProfile(it.id) }, lazy)
}
