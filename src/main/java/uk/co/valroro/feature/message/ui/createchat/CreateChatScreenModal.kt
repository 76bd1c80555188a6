/*
 * Shows a bottom sheet for starting a chat in three modes. A tap on a user in the plain list
 * starts a one-to-one chat. The group path runs through a selection list and then an overview with
 * an optional name. ChatModal applies the theme, and ChatModalIntro holds the mode, the
 * UsersChangeList selection, the chat name and the current lookup event, then hands them to
 * ModalContent. ModalContent picks a section by mode and shows paged users from ChatsViewModel.
 * View model events drive the flow: a lookup result either opens the overview or closes the sheet,
 * and create events show a spinner, show an error snackbar or close the sheet. Closing always
 * hides the sheet first, then clears the search and calls the caller's callback.
 */
package uk.co.valroro.feature.message.ui.createchat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import uk.co.valroro.compose.atom.Icons
import uk.co.valroro.compose.molecule.FieldBox
import uk.co.valroro.compose.molecule.FieldBoxLayout
import uk.co.valroro.compose.molecule.Icon
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.organism.PageIndicator as PageIndicators
import uk.co.valroro.compose.organism.ToolbarIcons
import uk.co.valroro.lib.resources.R
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import uk.co.valroro.compose.AppTheme
import uk.co.valroro.compose.atom.TypeScaleTokens
import uk.co.valroro.compose.molecule.TopAppBar as CenterAlignedTopAppBar
import uk.co.valroro.compose.molecule.chip as Chip
import uk.co.valroro.compose.molecule.ErrorSnackbar
import uk.co.valroro.compose.molecule.ModalBottomSheet
import uk.co.valroro.compose.molecule.ModalBottomSheetProperties
import uk.co.valroro.compose.molecule.snackbarHost as SnackbarHost
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper
import uk.co.valroro.compose.molecule.TopAppBarDefaults
import uk.co.valroro.compose.molecule.bottomDivider
import uk.co.valroro.compose.molecule.rememberSheetState as rememberModalBottomSheetState
import uk.co.valroro.compose.organism.PageIndicator as PageLoadingIndicator
import uk.co.valroro.compose.organism.ListItemWithAvatar
import uk.co.valroro.compose.organism.UserListItem
import uk.co.valroro.compose.runtime.ImmutableList
import uk.co.valroro.compose.runtime.ObserveAsEvents
import uk.co.valroro.compose.runtime.accentColor
import uk.co.valroro.compose.runtime.borderColor
import uk.co.valroro.compose.semantics.testTagAsResourceId as semanticsTag

/**
 * Builds a toolbar whose only content is the back icon, placed at the start edge through
 * toolbarIconsBackIcon.
 */
@Composable
private fun toolbarIconsWithBackIcon() {
    ToolbarIcons { toolbarIconsBackIcon(this) }
}

/**
 * Shows the create-chat field title string as plain text.
 */
@Composable
private fun fieldBoxTitle(fieldBox: FieldBox) {
    Text(stringResource(R.string.create_chat_field_title))
}

/**
 * Draws the toolbar's back icon at the start edge of the given ToolbarIcons scope.
 */
@Composable
private fun toolbarIconsBackIcon(toolbarIcons: ToolbarIcons) {
    toolbarIcons.BackIcon(toolbarIcons.alignStart(Modifier))
}

/**
 * Draws the toolbar's close icon at the end edge of the given ToolbarIcons scope.
 */
@Composable
private fun toolbarIconsFirst(toolbarIcons: ToolbarIcons) {
    toolbarIcons.CloseIcon(toolbarIcons.alignEnd(Modifier))
}

/**
 * Draws the toolbar's close icon at the end edge of the given ToolbarIcons scope, the same
 * placement toolbarIconsFirst uses.
 */
@Composable
private fun toolbarIconsSecond(toolbarIcons: ToolbarIcons) {
    toolbarIcons.CloseIcon(toolbarIcons.alignEnd(Modifier))
}

@Composable
private fun searchLabel() {
    // The label text stays on screen, but its semantics node is marked hidden so screen readers
    // skip it; mergeDescendants is false, so no child semantics are folded into this node.
    val modifier = Modifier.semantics(mergeDescendants = false) { hideLabelFromAccessibility(this) }
    Text(stringResource(R.string.create_chat_search_label), modifier)
}

/**
 * Marks the receiver's semantics node as hidden from accessibility services; searchLabel uses it
 * as its semantics block.
 */
private fun hideLabelFromAccessibility(receiver: SemanticsPropertyReceiver) {
    receiver.hideFromAccessibility()
}

/**
 * Builds a toolbar holding one close icon at the end edge, drawn through toolbarIconsSecond.
 */
@Composable
private fun toolbarIconsWithSecond() {
    ToolbarIcons { toolbarIconsSecond(this) }
}

/**
 * Shows a page loading indicator stretched to the full width of the lazy list item it is placed
 * in.
 */
@Composable
private fun pageIndicatorItem(scope: LazyItemScope) {
    PageIndicators(Modifier.fillMaxWidth(1.0f))
}

/**
 * Shows the same full-width page loading indicator as pageIndicatorItem.
 */
@Composable
private fun pageIndicatorItemAgain(scope: LazyItemScope) {
    PageIndicators(Modifier.fillMaxWidth(1.0f))
}

/**
 * Builds a toolbar holding one close icon at the end edge, drawn through toolbarIconsFirst.
 */
@Composable
private fun toolbarIconsWithFirst() {
    ToolbarIcons { toolbarIconsFirst(this) }
}

/**
 * Shows the search glass icon at 20dp with a null content description, so it is decorative and not
 * announced.
 */
@Composable
private fun glassIconContent() {
    val modifier = Modifier.size(20.dp)
    Icon(Icons.glassIcon, null, modifier)
}

/**
 * Public entry point: wraps everything in AppTheme and passes all arguments unchanged to
 * ChatModalIntro; coroutineContext ends up in ModalContent, where it is used to collect the paged
 * users.
 */
@Composable
fun ChatModal(
    modifier: Modifier = Modifier,
    coroutineContext: CoroutineContext,
    chatsViewModel: ChatsViewModel,
    onDismissRequest: () -> Unit
) {
    AppTheme {
        ChatModalIntro(modifier, coroutineContext, chatsViewModel, onDismissRequest)
    }
}

/**
 * Owns every piece of sheet state that has to outlive a mode switch, so ModalContent and its
 * sections only read values and report changes through callbacks.
 */
@Composable
private fun ChatModalIntro(
    modifier: Modifier = Modifier,
    coroutineContext: CoroutineContext,
    chatsViewModel: ChatsViewModel,
    onDismissRequest: () -> Unit
) {
    // The mode starts at NEW_CHAT. The State object itself is kept, as well as the delegate, so
    // that setScreenModeEntry can write to it from ModalContent's onModeChange callback.
    val chatScreenModeState = remember { mutableStateOf(ChatScreenMode.NEW_CHAT) }
    var chatScreenMode by chatScreenModeState
    // The UsersChangeList instance is remembered once and not reassigned here; the selection
    // changes only by calling toggleUser on this same object.
    val usersChangeList by remember { mutableStateOf(UsersChangeList()) }
    // The chat name starts empty; its State is kept so that setNameEntry can replace the value
    // from the overview's name field.
    val chatNameState = remember { mutableStateOf(TextFieldValue("")) }
    var chatName by chatNameState
    // rememberUpdatedState makes the lambda read the current selected ids and name text when it
    // finally runs, whether from a NEW_CHAT tap or from the overview's confirm action.
    val onCreateChat by rememberUpdatedState {
        chatsViewModel.createChat(usersChangeList.userIds, chatName.text)
    }
    val sheetState = rememberModalBottomSheetState(true)
    // Resets the view model's search query to an empty string before handing control to the
    // caller's dismiss callback.
    val onDismiss by rememberUpdatedState {
        chatsViewModel.search("")
        onDismissRequest()
    }
    val scope = rememberCoroutineScope()
    // Hides the sheet first and only dismisses once it is no longer visible.
    val animateToDismiss = {
        scope.launch { sheetState.hide() }.invokeOnCompletion {
            // invokeOnCompletion also runs when the hide coroutine is cancelled. If the sheet is
            // still visible at that point, onDismiss is skipped, so the caller is only told once
            // the sheet is really gone.
            if (!sheetState.isVisible) {
                onDismiss()
            }
        }
    }
    // Back steps through the modes before dismissing the sheet.
    val onBack = {
        when (chatScreenMode) {
            // NEW_CHAT has no earlier mode, so back hides and dismisses the whole sheet.
            ChatScreenMode.NEW_CHAT -> animateToDismiss()
            ChatScreenMode.NEW_GROUP_CHAT -> {
                chatScreenMode = ChatScreenMode.NEW_CHAT
            }
            // Going back from the overview keeps the selection and the typed name, because both
            // live in state outside the mode.
            ChatScreenMode.GROUP_CHAT_OVERVIEW -> {
                chatScreenMode = ChatScreenMode.NEW_GROUP_CHAT
            }
        }
    }
    // A null value means no lookup is pending or the last result has been handled. Any non-null
    // value replaces the sheet content with a spinner.
    var chatLookup by remember { mutableStateOf<ChatsViewModel.ChatLookup?>(null) }
    // Each event from chatLookupEvents overwrites the previous value, so only the latest lookup
    // state is shown.
    ObserveAsEvents(chatsViewModel.chatLookupEvents) { chatLookup = it }
    // The top app bar sits in the drag-handle slot, and its title, navigation icon and actions all
    // follow the current mode. Back-press dismissal is turned off in the properties, so system
    // back reaches the BackHandler inside the content instead of closing the sheet.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        dragHandle = {
            CenterAlignedTopAppBar(
                title = {
                    Text(
                        text = stringResource(chatScreenMode.label),
                        modifier = Modifier.semanticsTag("toolbar_text"),
                        fontSize = TypeScaleTokens.textSize16,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                },
                modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
                navigationIcon = {
                    chatScreenMode.NavigationAction(Modifier.size(16.dp), onClick = { onBack() })
                },
                actions = {
                    when (chatScreenMode) {
                        // NEW_CHAT has no confirm action, because tapping a user creates the
                        // one-to-one chat directly.
                        ChatScreenMode.NEW_CHAT -> {}
                        // Confirm stays disabled until usersChangeList.isGroupChat. A tap then
                        // checks for an existing chat rather than creating one.
                        ChatScreenMode.NEW_GROUP_CHAT -> with(chatScreenMode) {
                            PrimaryAction(
                                enabled = usersChangeList.isGroupChat,
                                onClick = {
                                    if (chatLookup !is ChatsViewModel.ChatLookupRunning) {
                                        // Taps are ignored while a ChatLookupRunning event is
                                        // current, so repeated taps do not start overlapping
                                        // lookups for the same ids.
                                        chatsViewModel.lookupChat(usersChangeList.userIds)
                                    }
                                }
                            )
                        }
                        // In the overview, confirm creates the chat from the current ids and name;
                        // the outcome arrives through createChatState, which is observed in
                        // ModalContent.
                        ChatScreenMode.GROUP_CHAT_OVERVIEW -> with(chatScreenMode) {
                            PrimaryAction(
                                enabled = usersChangeList.isGroupChat,
                                onClick = { onCreateChat() }
                            )
                        }
                    }
                },
                colors = TopAppBarDefaults.colors(),
            )
        },
        sheetState = sheetState,
        properties = ModalBottomSheetProperties(shouldDismissOnBackPress = false),
    ) {
        // Needed because the sheet's own back-press dismissal is off. It sends system back through
        // onBack, so back steps from the overview to the selection, then to NEW_CHAT, and only
        // then closes the sheet.
        BackHandler { onBack() }
        // Copied into a local val so the null check and the is-check below can smart-cast it.
        val lookup = chatLookup
        if (lookup == null) {
            ModalContent(
                modifier = modifier,
                chatsViewModel = chatsViewModel,
                coroutineContext = coroutineContext,
                chatScreenMode = chatScreenMode,
                usersChangeList = usersChangeList,
                chatName = chatName,
                onUserClick = { user ->
                    if (chatScreenMode == ChatScreenMode.NEW_CHAT) {
                        // A tap in NEW_CHAT starts a one-to-one chat, so earlier selections are dropped.
                        usersChangeList.selectedUsers.toList().forEach { usersChangeList.toggleUser(it, {}, {}) }
                    }
                    usersChangeList.toggleUser(
                        user,
                        {
                            // Example: in NEW_CHAT with user a selected, tapping b first runs the
                            // loop over a toList copy, which toggles a off with no-op callbacks;
                            // then b is toggled. When toggleUser invokes its first callback,
                            // createChat runs with b's id alone. The copy keeps the loop from
                            // iterating the list it is changing.
                            if (chatScreenMode == ChatScreenMode.NEW_CHAT) {
                                onCreateChat()
                            }
                        },
                        {}
                    )
                },
                onModeChange = { newMode -> setScreenModeEntry(chatScreenModeState, newMode) },
                onChatCreated = { animateToDismiss() },
                onChatNameChange = { newChatName -> setNameEntry(chatNameState, newChatName) }
            )
        } else {
            // Only a ChatLookupResult is acted on. Any other non-null value, such as
            // ChatLookupRunning, just keeps the spinner below on screen.
            if (lookup is ChatsViewModel.ChatLookupResult) {
                // Keyed on the result, so each result runs once. If no chat was found, the sheet
                // moves to the overview to name and create the group; if one was found, the sheet
                // closes instead of creating a duplicate.
                LaunchedEffect(lookup) {
                    if (!lookup.chatFound) {
                        chatScreenMode = ChatScreenMode.GROUP_CHAT_OVERVIEW
                    } else {
                        animateToDismiss()
                    }
                    // Clearing the lookup brings ModalContent back. Without this step the spinner
                    // would stay after the mode change.
                    chatLookup = null
                }
            }
            // Shown both while a lookup runs and until the effect above consumes the result. It is
            // at least 200dp tall and centred in the sheet's column.
            PageLoadingIndicator(
                Modifier
                    .defaultMinSize(minHeight = 200.dp)
                    .align(Alignment.CenterHorizontally)
            )
        }
    }
}

/**
 * The ColumnScope receiver is what allows the spinner below to be aligned horizontally. Selection,
 * mode and name belong to the caller and change only through the callbacks; the search text and
 * the pending-create flag are kept locally.
 */
@Composable
internal fun ColumnScope.ModalContent(
    modifier: Modifier = Modifier,
    chatsViewModel: ChatsViewModel,
    coroutineContext: CoroutineContext,
    chatScreenMode: ChatScreenMode,
    usersChangeList: UsersChangeList,
    chatName: TextFieldValue,
    onUserClick: (ChatUser) -> Unit,
    onModeChange: (ChatScreenMode) -> Unit,
    onChatCreated: () -> Unit,
    onChatNameChange: (TextFieldValue) -> Unit
) {
    // Paged users come from the view model and are collected on the given context. Both selection
    // sections share this one LazyPagingItems, so the same query result is shown in NEW_CHAT and
    // NEW_GROUP_CHAT.
    val users = chatsViewModel.users.collectAsLazyPagingItems(coroutineContext)
    val snackbarHostState = remember { SnackbarHostStateWrapper() }
    val scope = rememberCoroutineScope()

    // True only while the latest create event is CreateChatPending; any other create event sets it
    // back to false.
    var isCreationPendingUi by remember { mutableStateOf(false) }
    // The search text is local, but every edit is also passed to chatsViewModel.search, and it is
    // cleared once a chat has been created.
    var searchQuery by remember { mutableStateOf(TextFieldValue("")) }

    // Every create event updates the pending flag before the error and done branches run, so an
    // error or done event also removes the spinner.
    uk.co.valroro.compose.runtime.ObserveAsEvents(chatsViewModel.createChatState) { event ->
        isCreationPendingUi = event is ChatsViewModel.CreateChatPending
        if (event is ChatsViewModel.CreateChatError) {
            // Any snackbar already showing is dismissed first, then the new error's message is
            // shown from a launched coroutine in this composable's scope.
            snackbarHostState.dismissCurrent()
            scope.launch {
                snackbarHostState.showSnackbar(ErrorSnackbar(event.message))
            }
        }
        // On success the local query is cleared, and onChatCreated hides and dismisses the sheet
        // through animateToDismiss in ChatModalIntro.
        if (event is ChatsViewModel.CreateChatDone) {
            searchQuery = TextFieldValue("")
            onChatCreated()
        }
    }
    // While a create request is pending, the whole section is replaced by a tagged spinner, so the
    // user cannot change the selection mid-request.
    if (isCreationPendingUi) {
        PageLoadingIndicator(
            Modifier
                .defaultMinSize(minHeight = 200.dp)
                .align(Alignment.CenterHorizontally)
                .semanticsTag("chat_creating_indicator")
        )
    } else {
        // A Box is used so the snackbar host can overlay the bottom centre of whichever section is
        // shown.
        Box {
            // One handler serves both selection sections: it updates the field's value and sends
            // the raw text to the view model's search.
            val onSearchQueryChange = { newQuery: TextFieldValue ->
                searchQuery = newQuery
                chatsViewModel.search(newQuery.text)
            }
            when (chatScreenMode) {
                ChatScreenMode.NEW_CHAT -> {
                    participantsSection(
                        modifier = modifier,
                        users = users,
                        value = searchQuery,
                        onUserClick = onUserClick,
                        onNewGroup = {
                            onModeChange(ChatScreenMode.NEW_GROUP_CHAT)
                        },
                        onValueChange = onSearchQueryChange
                    )
                }
                ChatScreenMode.NEW_GROUP_CHAT -> {
                    participantsList(
                        modifier = modifier,
                        usersChangeList = usersChangeList,
                        users = users,
                        value = searchQuery,
                        onUserClick = onUserClick,
                        onValueChange = onSearchQueryChange
                    )
                }
                // The overview edits the chat name held by ChatModalIntro rather than the local
                // search text, and lists only the selected users.
                ChatScreenMode.GROUP_CHAT_OVERVIEW -> {
                    groupOverviewParticipants(
                        modifier = modifier,
                        value = chatName,
                        onValueChange = onChatNameChange,
                        participants = usersChangeList.selectedUsers
                    )
                }
            }
            SnackbarHost(
                snackbarHostState,
                Modifier.align(Alignment.BottomCenter)
            )
        }
    }
}

/**
 * Group selection list: a search field, then a lazy list with the chosen users as chips on top,
 * the paged users with selection marks, and status rows at the end.
 */
@Composable
private fun participantsList(
    modifier: Modifier = Modifier,
    usersChangeList: UsersChangeList,
    users: LazyPagingItems<ChatUser>,
    value: TextFieldValue,
    onUserClick: (ChatUser) -> Unit,
    onValueChange: (TextFieldValue) -> Unit
) {
    Column {
        SearchField(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
            value = value,
            onValueChange = onValueChange
        )
        LazyColumn(modifier = modifier.semanticsTag("participants")) {
            // The chip row is added as the first list item only when at least one user is
            // selected.
            if (usersChangeList.hasSelectedUsers) {
                item {
                    SelectedUsers(
                        modifier = Modifier
                            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp)
                            .semanticsTag("selected_users_group"),
                        selectedUsers = usersChangeList.selectedUsers,
                        onUserClick = onUserClick,
                    )
                }
            }
            // One row per paged slot; only the last row has no divider. For example, with
            // itemCount 3, rows 0 and 1 get a 16-inset bottom divider and row 2 gets none.
            items(users.itemCount) { index ->
                val itemModifier = if (index == users.itemCount - 1) {
                    Modifier
                } else {
                    Modifier.bottomDivider(inset = 16f)
                }
                // Reading users[index] also tells paging that this index was accessed, which
                // drives loading of further pages; a null placeholder draws nothing in its slot.
                users[index]?.let { user ->
                    UserItem(
                        modifier = itemModifier.clickable {
                            onUserClick(user)
                        },
                        isSelected = usersChangeList.isSelected(user),
                        user = user
                    )
                }
            }
            // Loading and empty-result rows go after the user rows.
            writeStateItems(
                users = users,
                value = value,
            )
        }
    }
}

/**
 * NEW_CHAT list: a search field, the new-group button, then paged users without selection marks,
 * where a tap goes straight to onUserClick.
 */
@Composable
private fun participantsSection(
    modifier: Modifier = Modifier,
    users: LazyPagingItems<ChatUser>,
    value: TextFieldValue,
    onUserClick: (ChatUser) -> Unit,
    onNewGroup: () -> Unit,
    onValueChange: (TextFieldValue) -> Unit
) {
    Column {
        SearchField(
            modifier = Modifier.padding(16.dp),
            value = value,
            onValueChange = onValueChange
        )
        // Switches the parent's mode to NEW_GROUP_CHAT; the search text and the paged list stay as
        // they are.
        NewGroupChatButton(modifier = Modifier.clickable { onNewGroup() })
        LazyColumn(modifier = modifier.semanticsTag("participants")) {
            items(users.itemCount) { index ->
                val itemModifier = if (index == users.itemCount - 1) {
                    Modifier
                } else {
                    Modifier.bottomDivider(inset = 16f)
                }
                // The avatar URL is the first avatar version at least as large as the slot, with
                // maxWidth and maxHeight converted to pixels through the current density; a user
                // without an avatar yields a null URL.
                users[index]?.let { user ->
                    UserListItem(
                        itemModifier
                            .semanticsTag(user.listItemTag)
                            .clickable { onUserClick(user) },
                        user.username,
                        null,
                        imageUrl = {
                            val density = LocalDensity.current
                            user.avatar?.findVersionAtLeast(
                                with(density) { maxWidth.toPx() },
                                with(density) { maxHeight.toPx() }
                            )?.url
                        },
                    )
                }
            }
            writeStateItems(
                users = users,
                value = value,
            )
        }
    }
}

@Composable
private fun SearchField(
    modifier: Modifier = Modifier,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit
) {
    // A single text field with a search placeholder and a glass icon, tagged "chat_search"; every
    // keystroke is passed up through onValueChange.
    FieldBoxLayout(
        modifier = modifier,
        center = {
            TextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .semanticsTag("chat_search"),
                placeholder = {
                    Text(stringResource(R.string.search))
                },
                leadingIcon = {
                    Icon(Icons.glassIcon, null)
                },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
            )
        }
    )
}

/**
 * Shows the selected users as wrapping chips under a participants label. Each chip's close icon
 * calls onUserClick, which toggles that user off in the group flow.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SelectedUsers(
    modifier: Modifier = Modifier,
    selectedUsers: ImmutableList<ChatUser>,
    onUserClick: (ChatUser) -> Unit,
) {
    FieldBoxLayout(
        modifier = modifier,
        center = {
            ValueBox(
                modifier = Modifier.fillMaxWidth(),
                value = when (selectedUsers.isEmpty()) {
                    true -> null
                    false -> {
                        {
                            FlowRow(
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                                verticalArrangement = Arrangement.spacedBy(8.dp),
                            ) {
                                // One chip per user, tagged with the user's id, with 8dp spacing
                                // in both directions between chips.
                                for (user in selectedUsers) {
                                    Chip(
                                        Modifier.semanticsTag(user.id),
                                        user.username,
                                        true,
                                        true,
                                        trailingSlot = {
                                            Icon(
                                                Icons.closeIcon,
                                                null,
                                                Modifier.clickable { onUserClick(user) }
                                            )
                                        }
                                    )
                                }
                            }
                        }
                    }
                }
            )
        },
        start = {
            Text(stringResource(R.string.participants))
        }
    )
}

/**
 * Adds the list's status rows from the paging load states. Examples: with itemCount 0 and refresh
 * Loading, a spinner row is added; with itemCount 0 and refresh not loading, a "no results" row
 * shows the query; a pending append adds a trailing spinner whatever the count.
 */
private fun LazyListScope.writeStateItems(
    users: LazyPagingItems<ChatUser>,
    value: TextFieldValue,
) {
    val isRefreshing = users.loadState.refresh is LoadState.Loading
    if (users.itemCount == 0) {
        if (isRefreshing) {
            item {
                PageLoadingIndicator(Modifier.fillMaxWidth())
            }
        } else {
            item {
                NoResults(
                    modifier = Modifier.fillMaxWidth(),
                    query = value.text
                )
            }
        }
    }
    // Checked separately from refresh so that a spinner appears below rows that are already loaded
    // while the next page is fetched.
    if (users.loadState.append is LoadState.Loading) {
        item {
            PageLoadingIndicator(Modifier.fillMaxWidth())
        }
    }
}

@Composable
private fun NoResults(
    modifier: Modifier = Modifier,
    query: String,
) {
    // Builds the localized prefix, a space, then the query in bold; an empty query leaves just the
    // prefix and the trailing space.
    Text(
        text = buildAnnotatedString {
            append(stringResource(R.string.no_results_for))
            append(" ")
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                append(query)
            }
        },
        modifier = modifier.padding(16.dp),
        textAlign = TextAlign.Center,
    )
}

@Composable
private fun NewGroupChatButton(modifier: Modifier) {
    // A full-width clickable row with a divider and a test tag; the click handler comes in through
    // the modifier passed by the caller.
    Row(
        modifier = modifier
            .bottomDivider(inset = 16f)
            .semanticsTag("new_group_chat_button")
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val textColor = borderColor
        // The group icon is marked hidden from accessibility, so only the button text is
        // announced.
        Icon(
            Icons.groupsIcon,
            null,
            Modifier
                .size(16.dp)
                .semantics { hideFromAccessibility() }
        )
        Text(
            text = stringResource(R.string.new_group_chat),
            modifier = Modifier.weight(1f),
            color = textColor,
            fontSize = TypeScaleTokens.textSize16,
            fontWeight = FontWeight.Bold,
            lineHeight = 27.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

/**
 * Overview mode: a name field whose placeholder lists some participant names, then every
 * participant shown as selected.
 */
@Composable
private fun groupOverviewParticipants(
    modifier: Modifier = Modifier,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    participants: ImmutableList<ChatUser>
) {
    // Recomputed only when participants changes. It takes at most three names joined with ", ", so
    // participants a, b, c, d give "a, b, c".
    val participantNames = remember(participants) {
        participants.take(3).joinToString { it.username }
    }
    val chatNameLabel = stringResource(R.string.chat_name)
    // Lowercased with Locale.ROOT so the result does not depend on the device's locale rules; the
    // label reads as the chat-name string followed by the lowercased optional string in
    // parentheses.
    val optionalLabel = stringResource(R.string.optional).lowercase(Locale.ROOT)
    val label = "$chatNameLabel ($optionalLabel)"
    LazyColumn(modifier = modifier.semanticsTag("participants")) {
        item {
            FieldBoxLayout(
                modifier = modifier
                    .semanticsTag("chat_name_field")
                    .padding(16.dp),
                center = {
                    TextField(
                        value = value,
                        onValueChange = onValueChange,
                        modifier = Modifier.fillMaxWidth(),
                        placeholder = {
                            Text(
                                text = participantNames,
                                modifier = Modifier.semantics { hideFromAccessibility() },
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                        }
                    )
                },
                start = {
                    Text(label)
                }
            )
        }
        // Every participant is drawn as selected and without a click handler; only the last row
        // has no divider.
        itemsIndexed(participants) { index, user ->
            UserItem(
                modifier = if (index == participants.size - 1) {
                    Modifier
                } else {
                    Modifier.bottomDivider(inset = 16f)
                },
                isSelected = true,
                user = user
            )
        }
    }
}

/**
 * [UserItem] as its restart lambda calls it: [changed] is the caller's flags, and a set bit 0 of
 * [default] means the modifier was left to its default.
 */
@Composable
fun userListItemWrapper(modifier: Modifier, isSelected: Boolean, user: ChatUser, @Suppress("UNUSED_PARAMETER") changed: Int, default: Int): Any =
    UserItem(if (default and 1 != 0) Modifier else modifier, isSelected, user)

/**
 * [SelectableUserAvatar] as its restart lambda calls it: [changed] is the caller's flags, and a set
 * bit 0 of [default] means the modifier was left to its default.
 */
@Composable
fun chatSelectionIconWrapper(modifier: Modifier, userName: String, isSelected: Boolean, @Suppress("UNUSED_PARAMETER") changed: Int, default: Int): Any =
    SelectableUserAvatar(if (default and 1 != 0) Modifier else modifier, userName, isSelected)

/**
 * A user row with the user's list tag, name, verified flag and avatar, with the selection icon in
 * the trailing slot; click handling comes only from the modifier the caller passes in.
 */
@Composable
private fun UserItem(
    modifier: Modifier = Modifier,
    isSelected: Boolean,
    user: ChatUser,
) {
    // The avatar URL is chosen the same way as in participantsSection: the smallest version that
    // covers the slot's size in pixels.
    ListItemWithAvatar(
        modifier.semanticsTag(user.listItemTag),
        user.username,
        user.verified,
        avatarModel = {
            val density = LocalDensity.current
            user.avatar?.findVersionAtLeast(
                with(density) { maxWidth.toPx() },
                with(density) { maxHeight.toPx() }
            )?.url
        },
    ) {
        chatUserRowContent(user, isSelected, this)
    }
}

/** The user row's trailing slot: the avatar check showing whether [user] is selected. */
@Composable
fun chatUserRowContent(user: ChatUser, isSelected: Boolean, @Suppress("UNUSED_PARAMETER") scope: RowScope): Any =
        SelectableUserAvatar(
            userName = user.username,
            isSelected = isSelected,
        )

@Composable
private fun SelectableUserAvatar(
    modifier: Modifier = Modifier,
    userName: String,
    isSelected: Boolean,
) {
    // Selected users get a filled check circle in the accent colour; everyone else gets an empty
    // circle in the border colour.
    val icon = if (isSelected) Icons.Filled.checkCircle else Icons.circle
    val tint = if (isSelected) accentColor else borderColor
    // The description names the action a tap would take, with the username filled into the string:
    // deselect for a selected user, select otherwise.
    val contentDescription = if (isSelected) {
        stringResource(R.string.deselect_user, userName)
    } else {
        stringResource(R.string.select_user, userName)
    }
    Image(
        imageVector = icon,
        contentDescription = contentDescription,
        modifier = modifier.size(24.dp),
        colorFilter = ColorFilter.tint(tint)
    )
}

/** The sheet's mode change: the new mode replaces the one in [modeState]. */
internal fun setScreenModeEntry(modeState: MutableState<ChatScreenMode>, mode: ChatScreenMode) {
    modeState.value = mode
}

/** The group name field's change: the new value replaces the one in [nameState]. */
fun setNameEntry(nameState: MutableState<TextFieldValue>, name: TextFieldValue) {
    nameState.value = name
}
