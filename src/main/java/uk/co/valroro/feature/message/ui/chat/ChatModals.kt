/*
 * Builds the chat screen's bottom sheets: options sheets for one-to-one and group chats, a leave
 * confirmation, a message-edit sheet, and rename, report and block sheets that take typed input.
 * The options sheets collect the archive state flow into a local MutableState through
 * ObserveAsEvents. That one value both blocks sheet dismissal while archiving and lets
 * showArchiveOptions pick between the options, a progress indicator and an error snackbar. The
 * rename, report and block sheets share InputModal, which swaps the field for a progress indicator
 * while processing and cuts typed text through limitedTextChange. Choosing leave in an options
 * sheet sets a local flag that replaces the sheet with LeaveChatModal, and hideFlagAndInvoke
 * clears that flag before leaving.
 */
package uk.co.valroro.feature.message.ui.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import uk.co.valroro.compose.AppTheme
import uk.co.valroro.compose.atom.ColorTokens
import uk.co.valroro.compose.atom.TypeScaleTokens
import uk.co.valroro.compose.molecule.Button
import uk.co.valroro.compose.molecule.Checkbox
import uk.co.valroro.compose.molecule.ErrorSnackbar
import uk.co.valroro.compose.molecule.FieldBox
import uk.co.valroro.compose.molecule.FieldBoxLayout
import uk.co.valroro.compose.molecule.FieldScopeAttrs
import uk.co.valroro.compose.molecule.ModalBottomSheet
import uk.co.valroro.compose.molecule.TopAppBarWithTitle as ModalBottomSheetHeader
import uk.co.valroro.compose.molecule.SheetState
import uk.co.valroro.compose.molecule.snackbarHost as SnackbarHost
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.molecule.divider
import uk.co.valroro.compose.molecule.rememberSheetState as rememberModalBottomSheetState
import uk.co.valroro.compose.organism.ListItem
import uk.co.valroro.compose.organism.PageIndicator as LoadingIndicator
import uk.co.valroro.compose.runtime.ObserveAsEvents
import uk.co.valroro.compose.semantics.testTagAsResourceId as testId
import uk.co.valroro.feature.message.ui.common.Modals
import uk.co.valroro.lib.resources.R
import androidx.compose.foundation.layout.RowScope
import uk.co.valroro.lib.resources.R as AppResources

/**
 * Holds no state of its own: every flag, text and state value is created with remember or
 * rememberSaveable inside each function, so each call site owns its sheet's state.
 */
object ChatModals {
    /**
     * Shared by the archive progress indicator and InputModal's processing indicator, so tests
     * find either one with the same tag.
     */
    const val PROCESSING_INDICATOR_TAG = "modal_processing_indicator"

    /**
     * Options sheet for a one-to-one chat; the report item is always present, while block, archive
     * and leave appear only when their flags allow. Leave does not call onLeaveChat at once but
     * swaps in LeaveChatModal, whose dismissal calls onDismissRequest and so closes the whole
     * flow.
     */
    @Composable
    fun OneOneChatOptions(
        modifier: Modifier = Modifier,
        memberDisplayName: String,
        canArchiveChat: Boolean,
        canBlockUser: Boolean,
        canLeaveChat: Boolean,
        chatArchiveState: Flow<ChatViewModel.ChatArchiveState>,
        onDismissRequest: () -> Unit,
        onArchiveChat: () -> Unit,
        onBlockUser: () -> Unit,
        onReportUser: () -> Unit,
        onLeaveChat: () -> Unit,
    ) {
        // Kept as the state object, not only the delegated var, so hideFlagAndInvoke can reset it
        // from inside the leave callback.
        val showLeaveChatModalState = remember { mutableStateOf(false) }
        var showLeaveChatModal by showLeaveChatModalState
        // The holder itself goes to showArchiveOptions, which reads its value; it stays null until
        // the flow first emits, and null shows the plain options.
        val archiveStateHolder = remember { mutableStateOf<ChatViewModel.ChatArchiveState?>(null) }
        var archiveState by archiveStateHolder
        // Each emission replaces the stored state, and recomposition then picks the content and
        // the dismissal rule from it.
        ObserveAsEvents(chatArchiveState) { archiveState = it }
        val snackbarHostState = remember { SnackbarHostStateWrapper() }
        // The sheet can't be dismissed while the chat is being archived
        val sheetState = rememberModalBottomSheetState(true) { archiveState !is ChatViewModel.ArchivingChat }
        // Declared as a ColumnScope extension so showArchiveOptions can run it inside the sheet's
        // own column scope.
        val options: @Composable ColumnScope.() -> Unit = {
            if (canBlockUser) {
                // The label is the resource text, a space, then the member's display name.
                ListItem(
                    Modifier.divider(indent = 16.dp).clickable { onBlockUser() },
                    stringResource(R.string.I3) + " " + memberDisplayName
                )
            }
            var reportModifier: Modifier = Modifier.clickable { onReportUser() }
            if (canArchiveChat || canLeaveChat) {
                // An item gets a divider only when another item follows it: with neither archive
                // nor leave allowed, report is last and has none.
                reportModifier = reportModifier.divider(indent = 16.dp)
            }
            ListItem(reportModifier, stringResource(R.string.Aa) + " " + memberDisplayName)
            if (canArchiveChat) {
                // Archive is divided from the next item only when the leave item follows it.
                val archiveModifier = if (canLeaveChat) Modifier.divider(indent = 16.dp) else Modifier
                ListItem(archiveModifier.clickable { onArchiveChat() }, stringResource(R.string.o))
            }
            if (canLeaveChat) {
                // Only sets the flag; on the next recomposition the confirmation replaces this
                // sheet.
                ListItem(Modifier.clickable { showLeaveChatModal = true }, stringResource(R.string.Z4))
            }
        }
        // While the flag is set the options sheet is not composed at all, and the confirmation
        // uses its own sheet state.
        if (showLeaveChatModal) {
            LeaveChatModal(
                onDismissRequest = onDismissRequest,
                onLeaveChat = { hideFlagAndInvoke(showLeaveChatModalState, onLeaveChat) }
            )
        } else {
            // The header shows the member's name, and its close button calls the same
            // onDismissRequest as the sheet.
            Modals.modalSheet(
                modifier,
                sheetState,
                onDismissRequest,
                { ModalBottomSheetHeader(title = memberDisplayName, onClose = { onDismissRequest() }) }
            ) {
                // this is the sheet content's ColumnScope, handed on so the options can be run in
                // it.
                showArchiveOptions(snackbarHostState, options, archiveStateHolder, this)
            }
        }
    }

    /**
     * Same flow as the one-to-one sheet, but with rename, archive, members and leave items; the
     * members item is always present.
     */
    @Composable
    fun GroupChatOptions(
        canRenameChat: Boolean,
        canArchiveChat: Boolean,
        canLeaveChat: Boolean,
        chatArchiveState: Flow<ChatViewModel.ChatArchiveState>,
        onArchiveChat: () -> Unit,
        onRenameChat: () -> Unit,
        onDismissRequest: () -> Unit,
        onShowMembers: () -> Unit,
        onLeaveChat: () -> Unit,
    ) {
        val showLeaveChatModalState = remember { mutableStateOf(false) }
        var showLeaveChatModal by showLeaveChatModalState
        val archiveStateHolder = remember { mutableStateOf<ChatViewModel.ChatArchiveState?>(null) }
        var archiveState by archiveStateHolder
        ObserveAsEvents(chatArchiveState) { archiveState = it }
        val snackbarHostState = remember { SnackbarHostStateWrapper() }
        // The sheet can't be dismissed while the chat is being archived
        val sheetState = rememberModalBottomSheetState(true) { archiveState !is ChatViewModel.ArchivingChat }
        val options: @Composable ColumnScope.() -> Unit = {
            if (canRenameChat) {
                // Rename and archive always get a divider, since the members item always follows
                // them.
                ListItem(Modifier.divider(indent = 16.dp).clickable { onRenameChat() }, stringResource(R.string.wa))
            }
            if (canArchiveChat) {
                ListItem(Modifier.divider(indent = 16.dp).clickable { onArchiveChat() }, stringResource(R.string.o))
            }
            val membersModifier = if (canLeaveChat) Modifier.divider(indent = 16.dp) else Modifier
            ListItem(membersModifier.clickable { onShowMembers() }, stringResource(R.string.o6))
            if (canLeaveChat) {
                // As in the one-to-one sheet, this only raises the flag that swaps in the
                // confirmation.
                ListItem(Modifier.clickable { showLeaveChatModal = true }, stringResource(R.string.Z4))
            }
        }
        if (showLeaveChatModal) {
            LeaveChatModal(
                onDismissRequest = onDismissRequest,
                onLeaveChat = { hideFlagAndInvoke(showLeaveChatModalState, onLeaveChat) }
            )
        } else {
            // Unlike the one-to-one sheet, no modifier or header is passed here.
            Modals.modalSheet(sheetState = sheetState, onDismissRequest = onDismissRequest) {
                showArchiveOptions(snackbarHostState, options, archiveStateHolder, this)
            }
        }
    }

    /**
     * Confirmation sheet for leaving: the same title string is shown in the header with a "?"
     * added and as the button's label.
     */
    @Composable
    private fun LeaveChatModal(
        modifier: Modifier = Modifier,
        sheetState: SheetState = rememberModalBottomSheetState(),
        onDismissRequest: () -> Unit,
        onLeaveChat: () -> Unit,
    ) {
        val title = stringResource(R.string.V4)
        AppTheme {
            ModalBottomSheet(
                modifier,
                onDismissRequest,
                dragHandle = { ModalBottomSheetHeader(title = "$title?", onClose = { onDismissRequest() }) },
                sheetState = sheetState,
            ) {
                // this is the sheet's ColumnScope; optionColumn takes it but lays out its own
                // Column.
                optionColumn(onLeaveChat, title, this)
            }
        }
    }

    /**
     * Sheet for editing a personal message: the field is filled with the message text, a countdown
     * shows the edit time left, and submitting either saves the edit and closes or, once the
     * window has passed, only shows a snackbar.
     */
    @Composable
    fun EditMessageModal(
        messageToEdit: PlainMessage.Personal,
        snackbarHostState: SnackbarHostStateWrapper,
        messagePreview: @Composable () -> Unit,
        onDismissRequest: () -> Unit,
    ) {
        var inputValue by rememberSaveable(stateSaver = TextFieldValue.Saver) {
            mutableStateOf(TextFieldValue(""))
        }
        val sheetState = rememberModalBottomSheetState(true)
        // The emoji picker state is shared by the layout and the input bar below, so both see the
        // same visibility.
        val emojiPickerState = rememberEmojiPickerState(true)
        val isEmojiPickerVisible = emojiPickerState.isVisible
        // Fully expands the sheet each time the picker turns visible; hiding the picker leaves the
        // sheet as it is.
        LaunchedEffect(isEmojiPickerVisible) {
            if (isEmojiPickerVisible) {
                sheetState.expand()
            }
        }
        // rememberUpdatedState lets the effect below read the latest text without being restarted
        // when the text changes; only a new messageToEdit restarts it.
        val messageText by rememberUpdatedState(messageToEdit.textFlow.value)
        LaunchedEffect(messageToEdit) {
            inputValue = TextFieldValue(messageText)
        }
        // Chosen during composition: isEditableNow is checked then, so submit changes only when
        // this function recomposes after the window closes.
        val submit: () -> Unit = if (messageToEdit.isEditableNow()) {
            {
                messageToEdit.onEdit(inputValue.text)
                onDismissRequest()
            }
        } else {
            // Context and scope are taken only in this branch; showSnackbar is called inside a
            // launched coroutine because the click handler itself is not one.
            val context = LocalContext.current
            val scope = rememberCoroutineScope()
            // The edit window has passed, so only tell the user
            val showEditUnavailable: () -> Unit = {
                scope.launch {
                    snackbarHostState.showSnackbar(ErrorSnackbar(context.getString(R.string.G6)))
                }
            }
            showEditUnavailable
        }
        Modals.modalSheet(
            sheetState = sheetState,
            onDismissRequest = onDismissRequest,
            dragHandle = { ModalBottomSheetHeader(title = stringResource(R.string.B2), onClose = { onDismissRequest() }) },
        ) {
            // now is refreshed by the time provider, so canSubmit is recomputed as time passes:
            // the button turns off once the edit window closes, or while the text is blank, e.g. "
            // ".
            val now by LocalTimeProvider.current.rememberNow()
            val canSubmit = messageToEdit.isEditableAt(now) && !inputValue.text.isBlank()
            messagePreview()
            // Padded on three sides with no top padding, so it sits directly under the message
            // preview.
            EditTimeLeft(
                Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp).fillMaxWidth(),
                messageToEdit
            )
            // The picker layout gets the same value and change handler as the input bar, so a
            // picked emoji edits the same text.
            emojiPickerLayout(
                input = inputValue,
                emojiPickerState = emojiPickerState,
                onInputChange = { inputValue = it },
            ) {
                // Passes the message's chat member, the shared text value and picker state,
                // canSubmit, the submit button's test tag and the submit action chosen above.
                messageInputBar(
                    Modifier.testId("modal_edit_message_input"),
                    messageToEdit.chatMember,
                    inputValue,
                    { inputValue = it },
                    emojiPickerState,
                    canSubmit,
                    "modal_submit_message",
                    submit
                )
            }
        }
    }

    /**
     * Text under the preview: while the message is editable it shows the minutes left, but only
     * between 0 and 60; after the window it shows the unavailable text. With 3599 seconds left,
     * 3599 / 60 gives 59 minutes; with 5400 seconds, 90 minutes is out of range and nothing is
     * drawn.
     */
    @Composable
    private fun EditTimeLeft(modifier: Modifier, message: PlainMessage.Personal) {
        // Reads its own clock, so the countdown recomposes on each tick without the caller passing
        // time in.
        val now by LocalTimeProvider.current.rememberNow()
        val minutesLeft = message.getSecondsRemaining(now.millis) / 60
        val text = if (message.isEditableNow()) {
            if (minutesLeft in 0L..60L) {
                // The count both picks the plural form and fills the format argument.
                pluralStringResource(R.plurals.e, minutesLeft.toInt(), minutesLeft)
            } else {
                null
            }
        } else {
            stringResource(R.string.G6)
        }
        if (text != null) {
            Text(
                text,
                modifier,
                color = ColorTokens.TextSecondary,
                fontSize = TypeScaleTokens.textSize18,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 27.sp,
            )
        }
    }

    /**
     * Rename sheet: dismissal is blocked while renaming, the field starts with the current name
     * and allows at most 30 characters, and once renaming is done the sheet is replaced by a call
     * to onDismissRequest.
     */
    @Composable
    fun RenameChatModal(
        modifier: Modifier = Modifier,
        renameChatState: Flow<ChatViewModel.RenameChatState>,
        currentName: String,
        onDismissRequest: () -> Unit,
        onRenameChat: (String) -> Unit,
    ) {
        // Null until the flow first emits; null counts as idle, so the field is shown and
        // dismissal is allowed.
        var renameState by remember { mutableStateOf<ChatViewModel.RenameChatState?>(null) }
        ObserveAsEvents(renameChatState) { renameState = it }
        val sheetState = rememberModalBottomSheetState(true) { renameState !is ChatViewModel.RenamingChat }
        // Copied to a local val so the is checks below can smart-cast it, which a delegated var
        // does not allow.
        val currentRenameState = renameState
        // The call runs during composition each time this state is seen; no sheet is drawn in this
        // case.
        if (currentRenameState is ChatViewModel.RenamingChatDone) {
            onDismissRequest()
        } else {
            // Kept as the state object so showRenameButton can read the typed text when the button
            // is pressed.
            val nameValueState = rememberSaveable(stateSaver = TextFieldValue.Saver) {
                mutableStateOf(TextFieldValue(currentName))
            }
            var nameValue by nameValueState
            // Error message together with the name that failed to be saved
            var failedRename by remember { mutableStateOf<Pair<String, String>?>(null) }
            // Reruns for each new state object; on a failure it stores the message together with
            // the text in the field at that moment.
            LaunchedEffect(currentRenameState) {
                if (currentRenameState is ChatViewModel.RenamingChatFailed) {
                    failedRename = currentRenameState.message to nameValue.text
                }
            }
            // The error is shown only while the failed name is still in the field
            val error = if (currentRenameState is ChatViewModel.RenamingChatFailed) {
                // E.g. a failure on "Team A" stores the message with "Team A": typing "Team B"
                // hides the error, and returning to "Team A" shows it again.
                failedRename?.takeIf { it.second == nameValue.text }?.first
            } else {
                null
            }
            val label = stringResource(R.string.g4)
            // maxLength 30 makes InputModal show a counter such as "12/30" and cut longer input to
            // 30 characters.
            InputModal(
                modifier = modifier,
                title = currentName,
                sheetState = sheetState,
                testTag = "rename_chat_field",
                label = label,
                isProcessing = renameState is ChatViewModel.RenamingChat,
                maxLength = 30,
                onDismissRequest = onDismissRequest,
                error = error,
                value = nameValue,
                onValueChange = { nameValue = it },
            ) {
                // The button reads the same state object the field writes to, so it always sees
                // the latest text.
                showRenameButton(currentName, onRenameChat, nameValueState, this)
            }
        }
    }

    /**
     * Report sheet; unlike the others it takes the report state as a plain value rather than a
     * flow.
     */
    @Composable
    fun ReportUserModal(
        modifier: Modifier = Modifier,
        title: String,
        reportUserState: ChatViewModel.ReportUserState?,
        onDismissRequest: () -> Unit,
        onReport: (String) -> Unit,
    ) {
        // Wrapped so the sheet's dismissal check, created once, still reads the newest value
        // passed in.
        val currentReportState by rememberUpdatedState(reportUserState)
        val sheetState = rememberModalBottomSheetState(true) { currentReportState == null }
        // When the report is done, dismissal is requested from composition and no sheet is drawn.
        if (currentReportState is ChatViewModel.ReportUserDone) {
            onDismissRequest()
        } else {
            // Kept as the state object so reportUserOptions reads the reason when its button is
            // pressed.
            val reasonState = rememberSaveable(stateSaver = TextFieldValue.Saver) {
                mutableStateOf(TextFieldValue(""))
            }
            var reason by reasonState
            val label = stringResource(R.string.na)
            val placeholder = stringResource(R.string.na)
            val isProcessing = currentReportState is ChatViewModel.ReportingUser
            // Only a failed state yields an error message; every other state gives null and no
            // error line.
            val error = (currentReportState as? ChatViewModel.ReportingUserFailed)?.message
            // Positional arguments follow InputModal's order: the 3 is maxLines and the 200 is
            // maxLength, so the counter reads like "45/200".
            InputModal(
                modifier,
                title,
                sheetState,
                "report_user_field",
                label,
                placeholder,
                isProcessing,
                3,
                200,
                onDismissRequest,
                error,
                reason,
                { reason = it }
            ) {
                // this is the actions' ColumnScope; reportUserOptions takes it but does not use
                // it.
                reportUserOptions(title, onReport, reasonState, this)
            }
        }
    }

    /**
     * Block sheet: takes an optional reason and, when leaving is allowed, an extra choice to also
     * leave; both go to onBlock together.
     */
    @Composable
    fun BlockMemberModal(
        modifier: Modifier = Modifier,
        blockUserState: Flow<ChatViewModel.BlockUserState>,
        title: String,
        onDismissRequest: () -> Unit,
        canLeaveChat: Boolean,
        onBlock: (String, Boolean) -> Unit,
    ) {
        var blockState by remember { mutableStateOf<ChatViewModel.BlockUserState?>(null) }
        ObserveAsEvents(blockUserState) { blockState = it }
        val sheetState = rememberModalBottomSheetState(true) { blockState !is ChatViewModel.BlockingUser }
        if (blockState is ChatViewModel.BlockingUserDone) {
            onDismissRequest()
        } else {
            var reason by rememberSaveable(stateSaver = TextFieldValue.Saver) {
                mutableStateOf(TextFieldValue(""))
            }
            val context = LocalContext.current
            // The app's label comes from the package manager and is used as the format argument of
            // the header text.
            val appName = context.applicationInfo.loadLabel(context.packageManager).toString()
            // Built from two resources, the second lowercased with Locale.ROOT so the result does
            // not change with the device's language rules.
            val label = stringResource(R.string.ma) + " (" + stringResource(R.string.Z7).lowercase(Locale.ROOT) + ")"
            val placeholder = stringResource(R.string.ma)
            val isProcessing = blockState is ChatViewModel.BlockingUser
            val error = (blockState as? ChatViewModel.BlockingUserFailed)?.message
            // No maxLength is given, so no counter is shown and input is not cut.
            InputModal(
                modifier = modifier,
                title = title,
                sheetState = sheetState,
                testTag = "block_user_field",
                label = label,
                placeholder = placeholder,
                isProcessing = isProcessing,
                maxLines = 3,
                onDismissRequest = onDismissRequest,
                error = error,
                value = reason,
                onValueChange = { reason = it },
                header = { Text(stringResource(R.string.O, appName)) },
            ) {
                // Lives only while the actions are composed; InputModal drops them while
                // processing, so after a failed block the box starts unchecked again.
                var alsoLeaveChat by remember { mutableStateOf(false) }
                // Without canLeaveChat no box is shown and onBlock always gets false.
                if (canLeaveChat) {
                    Checkbox(
                        Modifier.padding(bottom = 8.dp),
                        alsoLeaveChat,
                        stringResource(R.string.V4),
                        onCheckedChange = { alsoLeaveChat = it }
                    )
                }
                // Passes the reason as typed, even if blank, together with the leave choice.
                Button(
                    Modifier.fillMaxWidth().testId("block_user_action"),
                    { onBlock(reason.text, alsoLeaveChat) }
                ) {
                    Text(title)
                }
            }
        }
    }

    /** An input's change: cut down to [maxLength] (when set) and passed on. */
    @JvmStatic
    fun limitedTextChange(maxLength: Int?, onValueChange: (TextFieldValue) -> Unit, newValue: TextFieldValue) {
        // Cut the input down to the allowed length
        val limitedValue = if (maxLength != null && newValue.text.length > maxLength) {
            // E.g. maxLength 30 and a 35-character paste keeps the first 30 characters; a null
            // maxLength never cuts.
            newValue.copy(text = newValue.text.take(maxLength))
        } else {
            newValue
        }
        // Called for every change, including ones that were not cut, so the caller sees every
        // edit.
        onValueChange(limitedValue)
    }

    /** The leave confirmation's content: the question and the button that leaves. */
    @JvmStatic
    @Composable
    fun optionColumn(onLeaveChat: () -> Unit, title: String, @Suppress("UNUSED_PARAMETER") scope: ColumnScope) {
        // The scope parameter is ignored; the content is laid out in its own Column.
        Column {
            Text(
                stringResource(R.string.W4),
                Modifier.padding(16.dp),
                fontSize = TypeScaleTokens.textSize18,
                lineHeight = 27.sp,
            )
            // Full width with padding on three sides; pressing it calls onLeaveChat, which the
            // options sheets wrap with hideFlagAndInvoke.
            Button(
                Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp).fillMaxWidth()
                    .testId("rename_chat_action"),
                { onLeaveChat() }
            ) {
                Text(title)
            }
        }
    }

    /** The options sheets' content: the options, or progress while archiving, and a failure in a snackbar. */
    @JvmStatic
    @Composable
    fun showArchiveOptions(
        snackbarHostState: SnackbarHostStateWrapper,
        options: @Composable ColumnScope.() -> Unit,
        archiveState: MutableState<ChatViewModel.ChatArchiveState?>,
        scope: ColumnScope,
    ) {
        // Branches on the holder's current value, so each new state from the flow changes the
        // content on recomposition.
        when (val currentArchiveState = archiveState.value) {
            // Both archiving and archived show only the indicator; the options never come back
            // after the chat is archived.
            ChatViewModel.ArchivingChat, ChatViewModel.ChatArchived -> {
                LoadingIndicator(Modifier.padding(16.dp).testId(PROCESSING_INDICATOR_TAG).fillMaxWidth())
            }
            is ChatViewModel.ArchivingChatFailed -> {
                // Keyed on Unit, so it runs when this branch enters composition; a later failure
                // that keeps the same branch does not show the snackbar again.
                LaunchedEffect(Unit) {
                    snackbarHostState.showSnackbar(ErrorSnackbar(currentArchiveState.message))
                }
                options(scope)
                // The host sits under the options in the sheet's column, so the snackbar appears
                // inside the sheet.
                SnackbarHost(snackbarHostState)
            }
            else -> options(scope)
        }
    }

    /** The rename sheet's action: renames to the typed name, enabled once it differs from [currentName]. */
    @JvmStatic
    @Composable
    fun showRenameButton(
        currentName: String,
        onRenameChat: (String) -> Unit,
        nameValue: MutableState<TextFieldValue>,
        @Suppress("UNUSED_PARAMETER") scope: ColumnScope,
    ) {
        // Enabled only when the typed text differs from currentName, so an unchanged name cannot
        // be submitted.
        Button(
            Modifier.fillMaxWidth().testId("rename_chat_action"),
            { reportFromState(onRenameChat, nameValue) },
            nameValue.value.text != currentName
        ) {
            Text(stringResource(R.string.wa))
        }
    }

    /** The report sheet's action: reports with the typed reason, enabled once it isn't blank. */
    @JvmStatic
    @Composable
    fun reportUserOptions(
        title: String,
        onReport: (String) -> Unit,
        reason: MutableState<TextFieldValue>,
        @Suppress("UNUSED_PARAMETER") scope: ColumnScope,
    ) {
        // Enabled only when the reason has a character other than whitespace: "  " keeps it off.
        Button(
            Modifier.fillMaxWidth().testId("report_user_action"),
            { reportFromState(onReport, reason) },
            !reason.value.text.isBlank()
        ) {
            Text(title)
        }
    }

    /** The options' leave confirmation: closes the confirmation, then leaves. */
    @JvmStatic
    fun hideFlagAndInvoke(flag: MutableState<Boolean>, action: () -> Unit) {
        // Clearing the flag first brings the options sheet back on the next recomposition, before
        // the leave action runs.
        flag.value = false
        action()
    }

    /** The report and rename sheets' action: passes on the text typed in [reason]. */
    @JvmStatic
    fun reportFromState(onReport: (String) -> Unit, reason: MutableState<TextFieldValue>) {
        // Reads the state when pressed, not when composed, so the latest typed text is sent.
        onReport(reason.value.text)
    }

    /**
     * Shared layout of the input sheets: while processing only a 150 dp indicator shows; otherwise
     * an optional header, the field with its label, error and counter, then the caller's actions.
     */
    @Composable
    private fun InputModal(
        modifier: Modifier = Modifier,
        title: String,
        sheetState: SheetState,
        testTag: String,
        label: String,
        placeholder: String? = null,
        isProcessing: Boolean,
        maxLines: Int = 1,
        maxLength: Int? = null,
        onDismissRequest: () -> Unit,
        error: String? = null,
        value: TextFieldValue,
        onValueChange: (TextFieldValue) -> Unit,
        header: (@Composable () -> Unit)? = null,
        actions: @Composable ColumnScope.() -> Unit,
    ) {
        AppTheme {
            ModalBottomSheet(
                modifier,
                onDismissRequest,
                dragHandle = { ModalBottomSheetHeader(title = title, onClose = { onDismissRequest() }) },
                sheetState = sheetState,
            ) {
                if (isProcessing) {
                    // The caller's modifier is used here as well as on the sheet and the field
                    // box.
                    LoadingIndicator(modifier.testId(PROCESSING_INDICATOR_TAG).fillMaxWidth().height(150.dp))
                } else {
                    // A null error gives no error content, and the field box's error flag below is
                    // then false.
                    val errorContent: (@Composable FieldBox.() -> Unit)? = error?.let { { ErrorLabel(text = it) } }
                    // Counts the current text's length against the limit, e.g. "7/30"; with no
                    // limit there is no counter.
                    val counterText = if (maxLength != null) "${value.text.length}/$maxLength" else null
                    if (header != null) {
                        Box(Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)) {
                            header()
                        }
                    }
                    // Arguments in order: the field, its label, the error content and the counter
                    // content, which may be null.
                    FieldBoxLayout(
                        modifier.padding(16.dp),
                        FieldScopeAttrs.create(error = errorContent != null),
                        {
                            // Every change goes through limitedTextChange, so the value stored by
                            // the caller is never longer than maxLength.
                            TextField(
                                value,
                                { newValue -> limitedTextChange(maxLength, onValueChange, newValue) },
                                Modifier.testId(testTag).fillMaxWidth(),
                                placeholder?.let { { Text(it) } },
                                singleLine = maxLines == 1,
                                maxLines = maxLines,
                            )
                        },
                        { Text(label) },
                        errorContent,
                        if (counterText != null) {
                            {
                                Text(
                                    counterText,
                                    Modifier.fillMaxWidth().padding(8.dp),
                                    textAlign = TextAlign.End,
                                )
                            }
                        } else {
                            null
                        }
                    )
                    // The actions sit under the field with the same side padding, so they line up
                    // with it.
                    Column(Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp)) {
                        actions()
                    }
                }
            }
        }
    }
}

/**
 * Private composable for a row scope that shows one text from the app's resources.
 */
@Composable
private fun RowScope.ChatModalsContent() {
    Text(text = stringResource(AppResources.string.chat_modal_action))
}
