/*
 * Renders one bookmark row, either a folder or a post, with a trailing options button that opens a
 * bottom sheet for removing the bookmark. BookmarkItem keeps the sheet's open flag and watches the
 * state of entity.toggle. The sheet's remove option runs that toggle, shows a progress indicator
 * while it executes, and closes itself once the toggle reaches Error or Done. Done also makes
 * BookmarkItem call onBookmarkRemoved, and each toggle state goes to sideEffect along with a
 * Throwable-to-text mapper. For a post row, the title comes from postPreviewText and the subtitle
 * from buildSubtitle.
 */
package uk.co.valroro.feature.bookmark.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import uk.co.valroro.compose.ProvideColorFamily
import uk.co.valroro.compose.atom.TextStyleTokens
import uk.co.valroro.compose.molecule.Text as AppText
import uk.co.valroro.compose.molecule.IconButton
import uk.co.valroro.compose.molecule.IconButtonDefaults
import uk.co.valroro.compose.molecule.LocalTextStyle
import uk.co.valroro.compose.molecule.ModalBottomSheet
import uk.co.valroro.compose.molecule.ModalTopBar
import uk.co.valroro.compose.molecule.ProgressIndicator
import uk.co.valroro.compose.molecule.SheetValue
import uk.co.valroro.compose.molecule.rememberSheetState
import uk.co.valroro.compose.organism.ListItem as ListItemWithText
import uk.co.valroro.compose.organism.UserAvatar
import uk.co.valroro.compose.runtime.SideEffect
import uk.co.valroro.compose.runtime.collectState
import uk.co.valroro.compose.runtime.backgroundColor
import uk.co.valroro.compose.runtime.borderColor
import uk.co.valroro.compose.runtime.textColor
import uk.co.valroro.compose.runtime.sideEffect
import uk.co.valroro.compose.semantics.testTagAsResourceId
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.bookmark.domain.BookmarkExt
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.error.rememberErrorMapper
import uk.co.valroro.lib.resources.R

/**
 * This is the single writer of the sheet flag: openSheet passes true and closeSheet passes false.
 * Because the flag is Compose state, each write recomposes BookmarkItem, which reads it back
 * through isSheetOpen.
 */
private fun setSheetVisible(state: MutableState<Boolean>, value: Boolean) { state.value = value }

private fun openSheet(state: MutableState<Boolean>) = setSheetVisible(state, true)

private fun closeSheet(state: MutableState<Boolean>) = setSheetVisible(state, false)

private fun isSheetOpen(state: MutableState<Boolean>): Boolean = state.value

/**
 * Starts the entity's toggle; BookmarkItem then sees its progress through
 * entity.toggle.collectState.
 */
private fun requestRemoveBookmark(entity: BookmarkUiEntity) = entity.toggle.run()

private fun getCallback(state: State<() -> Unit>): () -> Unit = state.value

/**
 * Only the toggle state decides the result, so while it is Executing every requested sheet value,
 * hiding included, is refused.
 */
private fun isNotExecuting(state: SideEffect.State<*>, value: SheetValue): Boolean = state !is SideEffect.Executing

/** The toggle's error text; named for ErrorMappingFunction. */
fun mapErrorMessageEntry(mapper: ErrorMapper, throwable: Throwable): String = mapper.getErrorMessage(throwable)

@Composable
fun BookmarkItem(
    modifier: Modifier = Modifier,
    entity: BookmarkUiEntity,
    onBookmarkRemoved: () -> Unit
) {
    val bookmark = entity.delegate
    // Keyed on the bookmark id, so if this call site shows a different bookmark the flag starts
    // closed instead of keeping the previous item's open sheet.
    val showOptions = remember(BookmarkExt.getId(bookmark)) { mutableStateOf(false) }
    // The remembered lambda sets showOptions to true, and rememberUpdatedState wraps it in a
    // State. getCallback then reads the current lambda during composition and hands it to
    // whichever row is drawn.
    val openOptions = rememberUpdatedState(remember(showOptions) { { openSheet(showOptions) } })

    // Folder and Post each get their own row layout; a bookmark of any other type draws no row
    // here, but the toggle handling and sheet below still run.
    when (bookmark) {
        is Folder -> FolderItemContent(
            folder = bookmark,
            modifier = modifier,
            onOptionsClick = getCallback(openOptions)
        )
        is Post -> PostBookmarkItem(
            post = bookmark,
            modifier = modifier,
            onOptionsClick = getCallback(openOptions)
        )
    }

    // Collecting the toggle makes this composable recompose on every state change. The value
    // drives both the removal callback and what the sheet shows.
    val toggleState = entity.toggle.collectState().value
    if (toggleState is SideEffect.Done) {
        // Keyed on Unit, the effect runs once for as long as the Done branch stays in composition,
        // so recompositions do not call onBookmarkRemoved again. If the state leaves Done and
        // returns, the effect starts again and calls it a second time.
        LaunchedEffect(Unit) {
            onBookmarkRemoved()
        }
    }

    val errorMapper = rememberErrorMapper()
    // The lambda turns a failure's Throwable into display text through errorMapper; sideEffect
    // decides what to do with each toggle state.
    sideEffect(toggleState) { error -> mapErrorMessageEntry(errorMapper, error) }

    // The sheet is composed only while the flag is true, so closeSheet removes it from composition
    // entirely.
    if (isSheetOpen(showOptions)) {
        BookmarkOptionsModal(
            state = toggleState,
            onRemove = { requestRemoveBookmark(entity) },
            onDismiss = { closeSheet(showOptions) }
        )
    }
}

/**
 * The sheet content follows the toggle state: Executing shows a spinner, Idle shows the remove
 * option, and Error or Done call onDismiss. That resets showOptions in BookmarkItem.
 */
@Composable
private fun BookmarkOptionsModal(
    state: SideEffect.State<Boolean>,
    onRemove: () -> Unit,
    onDismiss: () -> Unit
) {
    // The sheet cannot be dismissed while the toggle is running.
    val sheetState = rememberSheetState(
        true,
        confirmValueChange = { isNotExecuting(state, it) }
    )

    ProvideColorFamily {
        ModalBottomSheet(
            modifier = Modifier.testTagAsResourceId("bookmark_options"),
            sheetState = sheetState,
            onDismissRequest = onDismiss,
            dragHandle = { ModalTopBar(onClose = onDismiss) }
        ) {
            // The when is checked on every recomposition, so the content switches as soon as
            // collectState delivers a new toggle state.
            when (state) {
                is SideEffect.Executing -> {
                    // The 48 dp indicator is centred across the full sheet width while the toggle
                    // runs.
                    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                        ProgressIndicator(
                            modifier = Modifier
                                .testTagAsResourceId("bookmark_options_loading")
                                .size(48.dp)
                        )
                    }
                }

                is SideEffect.Idle -> {
                    // Tapping calls onRemove, which starts the toggle. Its Executing state then
                    // replaces this item with the progress indicator.
                    ListItemWithText(
                        modifier = Modifier
                            .testTagAsResourceId("bookmark_toggle_option")
                            .clickable(onClick = { onRemove() }),
                        text = stringResource(R.string.S)
                    )
                }

                is SideEffect.Error, is SideEffect.Done -> {
                    // Dismissing from an effect makes the flag write happen after composition
                    // finishes rather than during it.
                    LaunchedEffect(Unit) {
                        onDismiss()
                    }
                }
            }
        }
    }
}

/**
 * Lays out the post's avatar, a text column and the options button in one row. The column's
 * weight(1f) gives the text all the width the other two leave.
 */
@Composable
private fun PostBookmarkItem(
    post: Post,
    modifier: Modifier = Modifier,
    onOptionsClick: () -> Unit
) {
    val postId = post.id
    val previewText = postPreviewText(post)
    val subtitleText = buildSubtitle(post)
    // The tag includes the post id, so post id "42" gives "premium_icon_42".
    val previewIconModifier = Modifier.testTagAsResourceId("premium_icon_${post.id}")

    Row(
        modifier = modifier
            .padding(start = 16.dp, top = 8.dp, end = 0.dp, bottom = 8.dp)
            .fillMaxWidth()
            .background(backgroundColor, RectangleShape),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        postAvatar(
            modifier = previewIconModifier,
            post = post
        )

        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title is cut to one line with an ellipsis, so long post text never makes the row
            // taller.
            AppText(
                text = previewText,
                modifier = Modifier.testTagAsResourceId("bookmark_title_${postId}"),
                style = TextStyleTokens.headlineStyle(LocalTextStyle.current),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            PostSubtitle(post = post, subtitle = subtitleText)
        }

        // Routes the tap to onOptionsClick, the remembered callback that opens this bookmark's
        // sheet.
        OptionsButton(
            modifier = Modifier,
            itemId = postId,
            onClick = { onOptionsClick() }
        )
    }
}

@Composable
private fun OptionsButton(
    modifier: Modifier = Modifier,
    itemId: String,
    onClick: () -> Unit
) {
    // Tagged with the item id, for example "bookmark_options_42", so each row's button can be
    // found on its own. The icon has no content description.
    IconButton(
        onClick = onClick,
        modifier = modifier.testTagAsResourceId("bookmark_options_$itemId"),
        colors = IconButtonDefaults.colorsFor(borderColor),
        content = {
            Icon(
                imageVector = Icons.Filled.MoreVert,
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
        }
    )
}

@Composable
fun PostSubtitle(
    modifier: Modifier = Modifier,
    post: Post,
    subtitle: AnnotatedString
) {
    val postId = post.id
    val author = post.author
    // A post counts as having media when either the media list or the attachment list is
    // non-empty. Only then is a 16 dp author avatar drawn before the subtitle.
    val hasMedia = post.media.isNotEmpty() || post.attachments.isNotEmpty()
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (hasMedia) {
            UserAvatar(
                modifier = Modifier
                    .testTagAsResourceId("bookmark_subtitle_avatar_${postId}")
                    .size(16.dp),
                imageModel = { friendAvatarUrl(author, 16f) }
            )
        }
        AppText(
            text = subtitle,
            modifier = Modifier.testTagAsResourceId("bookmark_subtitle_${postId}"),
            style = TextStyleTokens.bodyMediumStyle(LocalTextStyle.current),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * Asks the author's avatar for a version at least size by size. A null author, a null avatar or no
 * matching version all give a null URL.
 */
private fun friendAvatarUrl(author: Friend?, size: Float): String? =
    author?.avatar?.findVersionAtLeast(size, size)?.url

@Composable
fun postPreviewText(post: Post): String {
    // A null content becomes the empty string, so the blank checks below never see null.
    val text = post.content?.toString().orEmpty()
    val attachment = post.attachments.firstOrNull()
    // With media present and text "  ", the result is the placeholder string. With no media, an
    // attachment named "notes.pdf" and blank text, the result is "notes.pdf". In all other cases
    // the text is returned, and it may be empty.
    return when {
        // Posts with media and no text get a placeholder; text-less posts with an attachment show its name.
        post.media.isNotEmpty() ->
            text.ifBlank { stringResource(R.string.i6) }
        attachment != null && text.isBlank() ->
            attachment.name
        else -> text
    }
}

@Composable
fun buildSubtitle(post: Post): AnnotatedString {
    val authorName = post.author?.displayName
    val groupLabel = post.groupName
    val inText = stringResource(R.string.r)
    return buildAnnotatedString {
        // With author "alpha" and group "beta", the result is a bold "alpha", then the inText
        // string with a space on each side, then "beta". With author "alpha" and a null group,
        // only the bold "alpha" appears. With a null author and group "beta", only "beta" appears.
        // With both null, the string is empty.
        when {
            !authorName.isNullOrBlank() && !groupLabel.isNullOrBlank() -> {
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(authorName)
                }
                append(" $inText ")
                append(groupLabel)
            }
            // The branches after the first check only for null, so an empty author with group
            // "beta" lands here. It appends an empty bold span and leaves out the group.
            authorName != null -> {
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(authorName)
                }
            }
            groupLabel != null -> {
                append(groupLabel)
            }
        }
    }
}

@Composable
private fun FolderItemContent(
    folder: Folder,
    modifier: Modifier = Modifier,
    onOptionsClick: () -> Unit
) {
    // The backgroundColor and textColor values are read once into locals. They are used for the
    // row background and the title color.
    val backgroundColor = backgroundColor
    val textColor = textColor
    val folderId = folder.id
    // A null folder name becomes an empty title rather than failing.
    val folderName = folder.name.orEmpty()

    Row(
        modifier = modifier
            .padding(start = 16.dp, top = 8.dp, end = 0.dp, bottom = 8.dp)
            .fillMaxWidth()
            .background(backgroundColor, RectangleShape),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        PremiumFolderBadge(folder = folder)

        // The weight(1f) lets the title take the width between the badge and the options button,
        // and it is cut to one line with an ellipsis.
        AppText(
            text = folderName,
            color = textColor,
            modifier = Modifier
                .testTagAsResourceId("bookmark_title_${folderId}")
                .weight(1f),
            style = TextStyleTokens.headlineStyle(LocalTextStyle.current),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )

        // Uses the same button as post rows, tagged with the folder id, and opens the same options
        // sheet.
        OptionsButton(
            modifier = Modifier,
            itemId = folderId,
            onClick = { onOptionsClick() }
        )
    }
}

/**
 * [OptionsButton] as its restart lambda calls it: [changed] is the caller's flags, and a set bit 0
 * of [default] means the modifier was left to its default.
 */
@Composable
fun runOptionsButton(modifier: Modifier, itemId: String, onClick: () -> Unit, @Suppress("UNUSED_PARAMETER") changed: Int, default: Int) =
    OptionsButton(if (default and 1 != 0) Modifier else modifier, itemId, onClick)
