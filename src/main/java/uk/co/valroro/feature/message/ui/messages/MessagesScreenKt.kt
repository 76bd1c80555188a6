/*
 * Renders a paged inbox of conversations with a header, a pull-to-refresh list and a button that
 * opens a new-chat modal. MessagesScreen collects the conversation and chat-user paging flows and
 * relays the view model's one-off events (snackbar text, navigation, refresh) to the host and the
 * list. ItemsList either shows the empty or error box or lays out Conversation rows; each row
 * follows its own conversation's snapshot flow and can open a long-press bottom sheet. Header
 * keeps its options and archived-chats sheets as local flags and paints the window bars in the top
 * bar's color. The create-chat modal flag is shared by the empty-state button and the floating
 * button.
 */
@file:JvmName("MessagesScreenKt")

package uk.co.valroro.feature.message.ui.messages

import android.graphics.drawable.ColorDrawable
import android.os.Build
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import uk.co.valroro.compose.AppTheme as AppScaffold
import uk.co.valroro.compose.ProvideColorFamily as ColorFamilyTheme
import uk.co.valroro.compose.atom.Icons
import uk.co.valroro.compose.atom.TextStyleTokens
import uk.co.valroro.compose.molecule.TopAppBar as CenterAlignedTopAppBar
import uk.co.valroro.compose.molecule.PullToRefreshBox as ColorFamilyPullToRefreshBox
import uk.co.valroro.compose.molecule.FloatingActionButton
import uk.co.valroro.compose.molecule.LocalTextStyle
import uk.co.valroro.compose.molecule.ModalBottomSheet
import uk.co.valroro.compose.molecule.TopAppBarWithTitle as ModalBottomSheetHeader
import uk.co.valroro.compose.molecule.PrimaryButton
import uk.co.valroro.compose.molecule.snackbarProvider as SnackbarContainer
import uk.co.valroro.compose.molecule.snackbarHost as SnackbarHost
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.molecule.TopAppBarDefaults
import uk.co.valroro.compose.molecule.bottomDivider
import uk.co.valroro.compose.organism.UserAvatarFrame as BadgedUserAvatar
import uk.co.valroro.compose.organism.ListItem
import uk.co.valroro.compose.organism.PageError
import uk.co.valroro.compose.organism.UserAvatar
import uk.co.valroro.compose.runtime.ColorFamilyDefaults
import uk.co.valroro.compose.runtime.ObserveAsEvents
import uk.co.valroro.compose.runtime.accentColor
import uk.co.valroro.compose.runtime.backgroundColor
import uk.co.valroro.compose.runtime.borderColor
import uk.co.valroro.compose.semantics.testTagAsResourceId as semanticsTag
import uk.co.valroro.feature.message.ui.common.Buttons
import uk.co.valroro.feature.message.ui.common.Modals
import uk.co.valroro.feature.message.ui.createchat.ChatsViewModel
import uk.co.valroro.feature.message.ui.createchat.ChatsViewModelImpl
import uk.co.valroro.feature.message.ui.createchat.ChatModal
import uk.co.valroro.lib.resources.R
import uk.co.valroro.lib.view.WindowExt

/**
 * [MessagesScreen] as its restart lambda calls it: [changed] is the caller's flags, and a set bit
 * of [default] (0 to 7, one per parameter in order) means that argument was left to its default.
 */
@Composable
fun messagesScreenWrapper(
  modifier: Modifier,
  snackbarHostState: SnackbarHostStateWrapper,
  model: MessagesViewModel,
  chatsModel: ChatsViewModel,
  context: CoroutineContext,
  onOpenConversation: (String) -> Unit,
  onOpenProfile: (String) -> Unit,
  onOpenBlockedMembers: () -> Unit,
  @Suppress("UNUSED_PARAMETER") changed: Int,
  default: Int,
): Any = MessagesScreen(
  if (default and 1 != 0) Modifier else modifier,
  if (default and 2 != 0) remember { SnackbarHostStateWrapper() } else snackbarHostState,
  if (default and 4 != 0) hiltViewModel() else model,
  if (default and 8 != 0) hiltViewModel<ChatsViewModelImpl>() else chatsModel,
  if (default and 16 != 0) EmptyCoroutineContext else context,
  if (default and 32 != 0) ({ _: String -> }) else onOpenConversation,
  if (default and 64 != 0) ({ _: String -> }) else onOpenProfile,
  if (default and 128 != 0) ({}) else onOpenBlockedMembers,
)

/**
 * Both view models default to Hilt instances, and context is the coroutine context passed to every
 * collectAsLazyPagingItems call here and to ChatModal.
 */
@Composable
fun MessagesScreen(
  modifier: Modifier = Modifier,
  snackbarHostState: SnackbarHostStateWrapper = remember { SnackbarHostStateWrapper() },
  model: MessagesViewModel = hiltViewModel(),
  chatsModel: ChatsViewModel = hiltViewModel<ChatsViewModelImpl>(),
  context: CoroutineContext = EmptyCoroutineContext,
  onOpenConversation: (String) -> Unit = {},
  onOpenProfile: (String) -> Unit = {},
  onOpenBlockedMembers: () -> Unit = {},
) {
  // The chat-user pages are read only for their refresh state, which dims and disables the
  // floating button; the modal gets chatsModel itself.
  val chatUsers = chatsModel.users.collectAsLazyPagingItems(context)

  val conversations = model.conversations.collectAsLazyPagingItems(context)

  val scope = rememberCoroutineScope()

  // The snackbar on screen is dismissed synchronously before the new text is shown, so the new
  // text does not wait behind the old one.
  ObserveAsEvents(model.snackbarMessages) { message ->
    snackbarHostState.dismissCurrent()
    // showSnackbar is a suspending call, so it runs in the composition's scope instead of blocking
    // the event handler.
    scope.launch {
      snackbarHostState.showSnackbar(message)
    }
  }

  ObserveAsEvents(model.openConversationEvents) { conversationId ->
    onOpenConversation(conversationId)
  }

  // A refresh event reloads the paged conversations from scratch, not just the visible page.
  ObserveAsEvents(model.refreshEvents) {
    conversations.refresh()
  }

  // The MutableState object is kept as well as the delegated var, because openUnlessLoading needs
  // the object to set the flag from the floating button.
  val showCreateChatModalState = remember { mutableStateOf(false) }
  var showCreateChatModal by showCreateChatModalState

  // ChatModal is composed only while the flag is true, and its dismiss callback is what clears the
  // flag.
  if (showCreateChatModal) {
    ChatModal(
      coroutineContext = context,
      chatsViewModel = chatsModel,
      onDismissRequest = { showCreateChatModal = false },
    )
  }

  // Only CreateChatDone navigates, to the new conversation's id; any other createChatState value
  // is ignored here.
  ObserveAsEvents(chatsModel.createChatState) { event ->
    if (event is ChatsViewModel.CreateChatDone) {
      onOpenConversation(event.conversationId)
    }
  }

  AppScaffold {
    SnackbarContainer {
      Box(
        modifier = modifier
          .fillMaxSize()
          .background(Color(ColorFamilyDefaults.postColorFamily.backgroundColor))
      ) {
        Column {
          // itemCount counts only the items loaded so far; when it is 0 the header hides the
          // mark-all-as-read option.
          Header(
            conversationCount = conversations.itemCount,
            archivedConversations = model.archivedConversations,
            onOpenConversation = onOpenConversation,
            onOpenProfile = onOpenProfile,
            onOpenBlockedMembers = onOpenBlockedMembers,
            onMarkAllAsRead = { model.markAllAsRead() },
          )
          // The refresh indicator stays on while any of refresh, append or prepend is loading, so
          // it also shows during page appends.
          ColorFamilyPullToRefreshBox(
            isRefreshing = isAnyLoading(conversations),
            onRefresh = { conversations.refresh() },
            modifier = Modifier.fillMaxWidth(),
          ) {
            // OnConversationUpdate is composed in both the row content and the empty content, so a
            // conversation update reloads the list whichever branch ItemsList is showing.
            ItemsList(
              modifier = Modifier,
              conversations = conversations,
              itemContent = { conversation ->
                conversationRowWithMenu(
                  conversation = conversation,
                  onAvatarClick = onOpenProfile,
                  onClick = { onOpenConversation(conversation.id) },
                )
                OnConversationUpdate(model) { conversations.refresh() }
              },
              emptyContent = {
                themedContainer(
                  modifier = Modifier.size(maxWidth, maxHeight),
                  onClick = { showCreateChatModal = true },
                )
                OnConversationUpdate(model) { conversations.refresh() }
              },
              // Keeps the last item clear of the floating action button
              footer = { Spacer(Modifier.height(88.dp)) },
            )
          }
        }

        // This second column is pinned bottom-end over the list, stacking the floating button
        // above the snackbar host.
        Column(
          modifier = Modifier.align(Alignment.BottomEnd)
        ) {
          // Only the first load of chat users counts. During it the button is drawn at 0.8 alpha,
          // and openUnlessLoading ignores taps.
          val isLoadingChatUsers = chatUsers.loadState.refresh is LoadState.Loading
          FloatingActionButton(
            onClick = { openUnlessLoading(showCreateChatModalState, isLoadingChatUsers) },
            modifier = Modifier
              .align(Alignment.End)
              .padding(16.dp)
              .alpha(if (isLoadingChatUsers) 0.8f else 1f)
              .semanticsTag("create_new_chat"),
          ) {
            Image(Icons.bubblePlusIcon, contentDescription = null)
          }
          SnackbarHost(snackbarHostState)
        }
      }
    }
  }
}

/**
 * This is the centred message that the archived-chats sheet shows when it has no conversations.
 */
@Composable
private fun emptyStateText(modifier: Modifier = Modifier) {
  Text(
    text = stringResource(R.string.empty_list_message),
    modifier = modifier
      .fillMaxWidth()
      .padding(16.dp),
    textAlign = TextAlign.Center,
    style = TextStyleTokens.bodyMediumStyle(LocalTextStyle.current),
  )
}

/**
 * The circular placeholder used for group chats. The icon is 60% of the box's constraints, so a
 * 56dp box gets a 33.6dp icon. The colours come from the current colour family: the border colour
 * fills the circle and the background colour tints the icon.
 */
@Composable
private fun avatarPlaceholder(modifier: Modifier = Modifier) {
  val background = borderColor
  val iconTint = backgroundColor
  BoxWithConstraints(
    modifier = modifier
      .clip(CircleShape)
      .background(color = background, shape = CircleShape)
  ) {
    Image(
      Icons.groupsIcon,
      contentDescription = null,
      modifier = Modifier
        .align(Alignment.Center)
        .size(maxWidth * 0.6f, maxHeight * 0.6f),
      colorFilter = ColorFilter.tint(iconTint),
    )
  }
}

/**
 * A stateless row drawn from one snapshot. The main list wraps it with a long-press menu, while
 * the archived sheet uses it with a plain click.
 */
@Composable
private fun conversationRow(
  modifier: Modifier = Modifier,
  snapshot: Conversation.Snapshot,
  onAvatarClick: (String) -> Unit,
) {
  Item(
    modifier = modifier,
    leading = {
      if (snapshot.isGroupChat) {
        // Group chats always get the placeholder, which has no avatar click.
        avatarPlaceholder(modifier = Modifier.size(56.dp))
      } else {
        val user = snapshot.participant
        // The badge icon shows only for a verified participant. A null participant gets no badge,
        // no click and a null avatar url.
        BadgedUserAvatar(
          modifier = Modifier.size(56.dp),
          withIcon = user?.verified ?: false,
        ) {
          var avatarModifier: Modifier = Modifier
            .clip(CircleShape)
            .fillMaxSize()
          // Only friends' avatars are clickable. This inner clickable takes the tap, so it calls
          // onAvatarClick with the user id instead of the row's onClick.
          if (user != null && user.isFriend) {
            avatarModifier = avatarModifier.clickable { onAvatarClick(user.id) }
          }
          UserAvatar(modifier = avatarModifier) {
            // The current maxWidth and maxHeight are converted to pixels for findVersionAtLeast.
            // For example, 56dp constraints at density 3 give 168f for both. The chosen version's
            // url, or null when there is no user, avatar or match, is what the lambda returns.
            val density = LocalDensity.current
            user?.avatar
              ?.findVersionAtLeast(
                with(density) { maxWidth.toPx() },
                with(density) { maxHeight.toPx() },
              )
              ?.url
          }
        }
      }
    },
    content = {
      Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
      ) {
        Row(
          modifier = Modifier.fillMaxWidth(),
          horizontalArrangement = Arrangement.spacedBy(8.dp),
          verticalAlignment = Alignment.CenterVertically,
        ) {
          // The title is weighted to take the width that the wrap-content timestamp leaves, and it
          // is tagged with userKey for lookup in tests.
          Texts.TitleText(
            Modifier
              .semanticsTag(snapshot.userKey)
              .weight(1f),
            snapshot.title,
          )
          Texts.LabelText(Modifier.wrapContentWidth(), snapshot.timestamp)
        }
        Row(
          modifier = Modifier.fillMaxWidth(),
          horizontalArrangement = Arrangement.spacedBy(8.dp),
          verticalAlignment = Alignment.CenterVertically,
        ) {
          Texts.BodyText(Modifier.weight(1f), snapshot.subtitle)
          // An 8dp dot in the accent colour marks unread messages, tagged with newMessagesKey.
          if (snapshot.hasNewMessages) {
            Box(
              modifier = Modifier
                .semanticsTag(snapshot.newMessagesKey)
                .size(8.dp)
                .background(color = accentColor, shape = CircleShape)
            )
          }
        }
      }
    },
  )
}

/**
 * The long-press menu for one conversation, titled with the snapshot's title. The first option
 * calls conversation.leave() and is always listed. The second option calls markAsUnread() and is
 * listed only when the snapshot is leavable. Each option closes the sheet after its action.
 */
@Composable
private fun conversationBottomSheet(
  modifier: Modifier = Modifier,
  onDismiss: () -> Unit,
  conversation: Conversation,
  snapshot: Conversation.Snapshot,
) {
  ColorFamilyTheme {
    ModalBottomSheet(
      modifier = modifier,
      onDismissRequest = onDismiss,
      dragHandle = {
        ModalBottomSheetHeader(
          title = snapshot.title,
          onClose = onDismiss,
        )
      },
    ) {
      var primaryModifier: Modifier = Modifier.clickable {
        conversation.leave()
        onDismiss()
      }
      if (snapshot.isLeavable) {
        // The divider is added only when a second item will follow it.
        primaryModifier = primaryModifier.bottomDivider(inset = 16f)
      }
      ListItem(
        modifier = primaryModifier,
        text = stringResource(R.string.conversation_primary_option),
      )

      if (snapshot.isLeavable) {
        ListItem(
          modifier = Modifier.clickable {
            conversation.markAsUnread()
            onDismiss()
          },
          text = stringResource(R.string.conversation_secondary_option),
        )
      }
    }
  }
}

/**
 * collectAsState without an initial value needs a StateFlow, so snapshot always holds the
 * conversation's current value and re-renders the row on each update. A tap calls onClick. A long
 * press opens the menu only if the conversation is leavable at that moment.
 */
@Composable
private fun conversationRowWithMenu(
  modifier: Modifier = Modifier,
  conversation: Conversation,
  onAvatarClick: (String) -> Unit,
  onClick: () -> Unit,
) {
  var showMenu by remember { mutableStateOf(false) }
  val snapshot by conversation.updates.collectAsState()
  conversationRow(
    modifier = modifier
      .semanticsTag(conversation.key)
      .combinedClickable(
        onLongClick = {
          if (snapshot.isLeavable) {
            showMenu = true
          }
        },
        onClick = onClick,
      ),
    snapshot = snapshot,
    onAvatarClick = onAvatarClick,
  )
  // The sheet is given the same live snapshot, so its title and options follow updates while it is
  // open.
  if (showMenu) {
    conversationBottomSheet(
      onDismiss = { showMenu = false },
      conversation = conversation,
      snapshot = snapshot,
    )
  }
}

/**
 * collectAsState starts at null, so nothing fires on first composition. LaunchedEffect restarts
 * only when the collected value changes, so a repeated equal update does not call onUpdate again.
 * The callers ignore the id and reload the whole list.
 */
@Composable
private fun OnConversationUpdate(
  model: MessagesViewModel,
  onUpdate: (String) -> Unit,
) {
  val conversationUpdate by model.conversationUpdates.collectAsState(initial = null)
  LaunchedEffect(conversationUpdate) {
    val id = conversationUpdate?.conversationId
    if (id != null) {
      onUpdate(id)
    }
  }
}

/**
 * The layout used when the list is empty and nothing is loading, as a single item in a LazyColumn.
 * If the last refresh failed, it shows PageError sized to the full box, using the exception's
 * message or the generic error string, with a retry that calls conversations.retry(). Otherwise it
 * shows emptyContent.
 */
@Composable
private fun itemsBoxWithConstraints(
  modifier: Modifier,
  conversations: LazyPagingItems<UiMessageEntity>,
  emptyContent: @Composable BoxWithConstraintsScope.() -> Unit,
) {
  BoxWithConstraints(modifier = modifier) {
    LazyColumn {
      val refreshState = conversations.loadState.refresh
      if (refreshState is LoadState.Error) {
        item {
          PageError(
            modifier = Modifier
              .background(backgroundColor)
              .size(this@BoxWithConstraints.maxWidth, this@BoxWithConstraints.maxHeight),
            errorMessage = refreshState.error.message ?: stringResource(R.string.generic_error),
            onButtonPressed = { conversations.retry() },
          )
        }
      } else {
        item {
          // The BoxWithConstraints scope is passed explicitly because the lambda runs inside a
          // lazy item scope, and emptyContent reads maxWidth and maxHeight from it.
          emptyContent(this@BoxWithConstraints)
        }
      }
    }
  }
}

/**
 * The list of paged entities used by both the inbox and the archived sheet. Each Conversation is
 * wrapped with a divider, and an optional footer follows the last item.
 */
@Composable
private fun ItemsList(
  modifier: Modifier = Modifier,
  conversations: LazyPagingItems<UiMessageEntity>,
  itemContent: @Composable (Conversation) -> Unit,
  emptyContent: @Composable BoxWithConstraintsScope.() -> Unit,
  footer: (@Composable () -> Unit)? = null,
) {
  // Keyed on Unit, so the list reloads once each time ItemsList enters composition, such as each
  // opening of the archived sheet. Switching between the two branches below does not reload it
  // again.
  LaunchedEffect(Unit) {
    conversations.refresh()
  }
  // During the first refresh, itemCount is 0 but loading is true, so the LazyColumn branch runs
  // with no rows and no footer until data arrives.
  if (conversations.itemCount == 0 && !isAnyLoading(conversations)) {
    itemsBoxWithConstraints(
      modifier = modifier,
      conversations = conversations,
      emptyContent = emptyContent,
    )
  } else {
    LazyColumn(modifier = modifier) {
      // Placeholders (null entries) fall back to their index for both key and contentType. Loaded
      // items use their key and label.
      items(
        count = conversations.itemCount,
        key = { index -> conversations[index]?.key ?: index },
        contentType = { index -> conversations[index]?.label ?: index },
      ) { index ->
        val itemModifier = if (index == conversations.itemCount - 1) {
          // The last item gets no divider: with 3 items, indexes 0 and 1 are divided and index 2
          // is not.
          Modifier
        } else {
          Modifier.bottomDivider(inset = 16f)
        }
        // Reading conversations[index] also signals access to the paging library, which is what
        // triggers loading of later pages. A null placeholder renders nothing.
        when (val entity = conversations[index]) {
          is Conversation -> Box(modifier = itemModifier) {
            itemContent(entity)
          }
          null -> Unit
        }
      }
      // A centred spinner row is appended while the next page loads.
      if (conversations.loadState.append == LoadState.Loading) {
        item {
          Box(
            modifier = Modifier
              .fillMaxWidth()
              .padding(16.dp),
            contentAlignment = Alignment.Center,
          ) {
            CircularProgressIndicator()
          }
        }
      }
      // The footer is added only when there are rows, so it never appears in an empty list.
      if (conversations.itemCount > 0 && footer != null) {
        item {
          footer()
        }
      }
    }
  }
}

/**
 * The row layout shared by conversation rows: 16dp padding, 8dp gaps, the colour family's
 * background, and leading content before the main content.
 */
@Composable
private fun Item(
  modifier: Modifier = Modifier,
  leading: @Composable RowScope.() -> Unit,
  content: @Composable RowScope.() -> Unit,
) {
  Row(
    verticalAlignment = Alignment.CenterVertically,
    modifier = modifier
      .background(backgroundColor)
      .fillMaxWidth()
      .padding(16.dp),
    horizontalArrangement = Arrangement.spacedBy(8.dp)
  ) {
    leading()
    content()
  }
}

/**
 * The archived-chats sheet. It collects the archived flow with the default context, uses its rows
 * only for a plain click that opens the conversation, and shows emptyStateText when there are
 * none.
 */
@Composable
private fun modalsContent(
  modifier: Modifier = Modifier,
  conversations: Flow<PagingData<UiMessageEntity>>,
  onDismiss: () -> Unit,
  onOpenConversation: (String) -> Unit,
  onOpenProfile: (String) -> Unit,
) {
  Modals.modalSheet(
    onDismissRequest = onDismiss,
    dragHandle = {
      ModalBottomSheetHeader(
        title = stringResource(R.string.archived_chats),
        onClose = onDismiss,
      )
    },
  ) {
    ItemsList(
      modifier = modifier,
      conversations = conversations.collectAsLazyPagingItems(),
      itemContent = { conversation ->
        val snapshot by conversation.updates.collectAsState()
        conversationRow(
          modifier = Modifier.clickable { onOpenConversation(conversation.id) },
          snapshot = snapshot,
          onAvatarClick = onOpenProfile,
        )
      },
      emptyContent = { emptyStateText() },
    )
  }
}

/**
 * The empty-inbox state in the post colour family: a centred title and a New chat button that
 * calls onClick, which opens the create-chat modal.
 */
@Composable
private fun themedContainer(
  modifier: Modifier = Modifier,
  onClick: () -> Unit,
) {
  ColorFamilyTheme(colorFamily = ColorFamilyDefaults.postColorFamily) {
    Column(
      modifier = modifier.background(backgroundColor),
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      Text(
        text = stringResource(R.string.no_conversations_message),
        modifier = Modifier
          .fillMaxWidth()
          .padding(16.dp),
        textAlign = TextAlign.Center,
        style = TextStyleTokens.titleStyle(LocalTextStyle.current),
      )
      PrimaryButton(
        onClick = { onClick() },
      ) {
        Text(text = stringResource(R.string.new_chat))
      }
    }
  }
}

/**
 * The top bar with a more button, plus the options and archived sheets that it opens through local
 * flags. The options sheet hides itself before running the chosen action.
 */
@Composable
private fun Header(
  modifier: Modifier = Modifier,
  conversationCount: Int,
  archivedConversations: Flow<PagingData<UiMessageEntity>>,
  onOpenConversation: (String) -> Unit,
  onOpenProfile: (String) -> Unit,
  onOpenBlockedMembers: () -> Unit,
  onMarkAllAsRead: () -> Unit,
) {
  // The window is null when there is no hosting activity, and every window call below is skipped
  // then.
  val window = LocalActivity.current?.window
  val containerColorInt = TopAppBarDefaults.colors().containerColor.toArgb()
  var showOptions by remember { mutableStateOf(false) }
  var showArchived by remember { mutableStateOf(false) }
  // Keyed on the top bar's colour as an ARGB int, so the status bar, navigation bar and window are
  // repainted only when that colour changes.
  LaunchedEffect(containerColorInt) {
    // Turning off contrast enforcement stops the system from drawing its own scrim over the
    // navigation bar colour.
    window?.isNavigationBarContrastEnforced = false
    window?.let { WindowExt.setStatusBarColor(it, containerColorInt) }
    window?.let { WindowExt.setNavigationBarColor(it, containerColorInt) }
    // Only on API 35 and above is the window background also painted with the bar colour.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
      window?.setBackgroundDrawable(ColorDrawable(containerColorInt))
    }
  }
  // WindowInsets(0) makes the top bar add no system-bar inset padding of its own.
  CenterAlignedTopAppBar(
    title = { Text(text = stringResource(R.string.messages)) },
    modifier = modifier,
    actions = {
      Buttons.moreButton(onClick = { showOptions = true })
    },
    windowInsets = WindowInsets(0),
  )
  if (showOptions) {
    Modals.modalSheet(
      onDismissRequest = { showOptions = false },
      dragHandle = {
        ModalBottomSheetHeader(
          title = stringResource(R.string.options_title),
          onClose = { showOptions = false },
        )
      },
    ) {
      // Marking all as read is offered only when at least one conversation is loaded.
      if (conversationCount > 0) {
        ListItem(
          modifier = Modifier
            .semanticsTag("mark_all_as_read_option")
            .clickable {
              onMarkAllAsRead()
              showOptions = false
            }
            .bottomDivider(inset = 16f),
          text = stringResource(R.string.mark_all_as_read),
        )
      }
      // A single tap closes the options sheet and opens the archived sheet, so only one sheet is
      // shown at a time.
      ListItem(
        modifier = Modifier
          .semanticsTag("archived_chats_option")
          .bottomDivider(inset = 16f)
          .clickable {
            showOptions = false
            showArchived = true
          },
        text = stringResource(R.string.archived_chats),
      )
      ListItem(
        modifier = Modifier
          .semanticsTag("blocked_members_option")
          .clickable {
            showOptions = false
            onOpenBlockedMembers()
          },
        text = stringResource(R.string.blocked_members),
      )
    }
  }
  // The archived sheet is closed before opening a conversation or a profile from it.
  if (showArchived) {
    modalsContent(
      conversations = archivedConversations,
      onDismiss = { showArchived = false },
      onOpenConversation = {
        showArchived = false
        onOpenConversation(it)
      },
      onOpenProfile = {
        showArchived = false
        onOpenProfile(it)
      },
    )
  }
}

/**
 * True while any of the three load states is Loading. For example, refresh NotLoading with append
 * Loading still returns true.
 */
private fun isAnyLoading(items: LazyPagingItems<*>): Boolean {
  val states = items.loadState
  return states.append is LoadState.Loading ||
    states.prepend is LoadState.Loading ||
    states.refresh is LoadState.Loading
}

/** The new-chat button's tap: opens the modal held in [state] unless [loading] (taps are ignored while loading). */
fun openUnlessLoading(state: MutableState<Boolean>, loading: Boolean) {
  if (!loading) {
    state.value = true
  }
}
