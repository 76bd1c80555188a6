/*
 * Arranges livestream video streams. When streams has a first remote host, StreamsLayout gives it
 * the main area and shows the local and remote hosts as a scrolling row of 16:9 thumbnails over
 * its bottom. Otherwise StreamsOrEmpty shows either a plain background or VideoGrid. VideoGrid
 * picks 1, 2 or 3 fixed tracks from the stream count, uses a vertical or a horizontal lazy grid,
 * and sizes each cell from the BoxWithConstraints size. Each VideoCell hosts a platform View
 * created by its stream and updates it on recomposition, then draws the caller's overlay content
 * on top; previews show a text label instead of the view.
 */
package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.lazy.grid.LazyGridScope
import android.content.Context
import android.view.View
import timber.log.Timber
import uk.co.valroro.compose.atom.RadiusTokens
import uk.co.valroro.compose.atom.TypeScaleTokens
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.feature.livestream.compose.atom.LocalLivestreamColorScheme

@Composable
private fun BoxScope.emptyStreamsHeader(stream: Stream): Unit {}

@Composable
private fun BoxScope.emptyStreamsFooter(stream: Stream): Unit {}

@Composable
private fun BoxScope.emptyStreamsSide(stream: Stream): Unit {}

@Composable
private fun BoxScope.emptyStreamsOverlay(stream: Stream): Unit {}

/**
 * 16 / 9f uses float division and gives about 1.778; 16 / 9 would be the integer 1.
 */
private const val widescreenAspectRatio = 16 / 9f

@Composable
@Suppress("LongMethod")
fun StreamsLayout(
    modifier: Modifier = Modifier,
    streams: Streams,
    wallEnabled: Boolean,
    listState: LazyListState = rememberLazyListState(),
    streamsSideContent: @Composable BoxScope.(stream: Stream) -> Unit = {}
) {
    val configuration = LocalConfiguration.current
    val isLandscape =
        configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    val castStream = streams.findFirstRemoteHost()

    // Without a cast stream, the area fills the box, unless the layout is landscape with the wall
    // enabled, which gives a full-height 16:9 area. With a cast stream, landscape fills the height
    // and portrait fills the width, both at 16:9; a 400 dp wide portrait screen gives a 225 dp
    // tall area.
    val displayModifier = when {
        castStream == null && isLandscape && wallEnabled ->
            Modifier.fillMaxHeight(1f).aspectRatio(widescreenAspectRatio)
        castStream == null -> Modifier.fillMaxSize()
        isLandscape -> Modifier.fillMaxHeight(1f).aspectRatio(widescreenAspectRatio)
        else -> Modifier.fillMaxWidth(1f).aspectRatio(widescreenAspectRatio)
    }

    Box(modifier = modifier) {
        if (castStream == null) {
            // In landscape with the wall, 0 or 1 streams also get 16 dp side insets. Both wall
            // cases round the corners.
            val restrictedSizedModifier =
                if (isLandscape && wallEnabled && streams.list.size in 0..1) {
                    displayModifier.padding(horizontal = 16.dp).clip(RoundedCornerShape(RadiusTokens.mediumRadius))
                } else if (isLandscape && wallEnabled) {
                    displayModifier.clip(RoundedCornerShape(RadiusTokens.mediumRadius))
                } else {
                    displayModifier
                }
            StreamsOrEmpty(
                modifier = restrictedSizedModifier.align(Alignment.Center),
                streams = streams,
                streamsSideContent
            )
            // Returning here keeps the cast layouts below from being emitted.
            return@Box
        }

        // Local hosts come before remote hosts in the thumbnail row.
        val streamsWithoutCast = streams.localHosts + streams.remoteHosts
        if (isLandscape) {
            // Only the landscape cast is centered here; the portrait cast centers its own cell
            // inside ScreenCastPortrait.
            ScreenCastLandscape(
                modifier = displayModifier.align(Alignment.Center),
                castStream,
                streamsWithoutCast,
                listState,
                streamsSideContent
            )
        } else {
            ScreenCastPortrait(
                modifier = displayModifier,
                castStream,
                streamsWithoutCast,
                listState,
                streamsSideContent
            )
        }
    }
}

@Suppress("LongMethod", "CyclomaticComplexMethod")
@Composable
private fun VideoGrid(
    modifier: Modifier = Modifier,
    streams: Streams,
    streamsSideContent: @Composable BoxScope.(stream: Stream) -> Unit
) {
    val orientation = LocalConfiguration.current.orientation
    val isPortrait = orientation == Configuration.ORIENTATION_PORTRAIT

    // 1 stream gives 1 track, 2 to 6 give 2, and 7 or more give 3. StreamsOrEmpty only calls this
    // grid with a non-empty list.
    fun gridCellSpan(count: Int) = when (count) {
        1 -> GridCells.Fixed(1)
        in 2..6 -> GridCells.Fixed(2)
        else -> GridCells.Fixed(3)
    }

    val streamsList = streams.list
    val streamCount = streamsList.size
    val gridCells = gridCellSpan(streamCount)
    // A single stream gets no padding or spacing, so it fills the area edge to edge.
    val padding = if (streamCount > 1) 8.dp else 0.dp
    val contentPadding = PaddingValues(padding)
    val verticalArrangement =
        if (streamCount > 1) Arrangement.spacedBy(padding) else Arrangement.Top
    val horizontalArrangement =
        if (streamCount > 1) Arrangement.spacedBy(padding) else Arrangement.Start

    BoxWithConstraints(modifier = modifier) {
        // Items are keyed by stream id, so each cell and its render view follow their stream when
        // the list changes order.
        val key: (Stream) -> Any = { item -> item.id }
        val contentType: (Stream) -> Any? = { null }
        // With two streams the grid splits along the longer axis: stacked full-width rows in
        // portrait, side-by-side full-height columns in landscape. With three or more, the grid
        // scrolls along the longer axis instead.
        // The vertical grid serves three or more streams in portrait and up to two in landscape.
        if (isPortrait == (streamCount > 2)) {
            // Portrait with 2 streams: true == false fails, so the horizontal grid with 2 rows is
            // used. Landscape with 2: false == false holds, so this vertical grid with 2 columns
            // is used.
            WeightedVerticalGrid(
                scope = this,
                streams = streams,
                gridCells = gridCells,
                contentPadding = contentPadding,
                verticalArrangement = verticalArrangement,
                horizontalArrangement = horizontalArrangement,
                key = key,
                contentType = contentType,
                streamsSideContent = streamsSideContent
            )
        } else {
            WeightedHorizontalGrid(
                scope = this,
                streams = streams,
                gridCells = gridCells,
                contentPadding = contentPadding,
                verticalArrangement = verticalArrangement,
                horizontalArrangement = horizontalArrangement,
                key = key,
                contentType = contentType,
                streamsSideContent = streamsSideContent
            )
        }
    }
}

@Suppress("LongParameterList", "LongMethod")
@Composable
private fun WeightedHorizontalGrid(
    scope: BoxWithConstraintsScope,
    streams: Streams,
    gridCells: GridCells.Fixed,
    contentPadding: PaddingValues,
    verticalArrangement: Arrangement.Vertical,
    horizontalArrangement: Arrangement.Horizontal,
    key: ((Stream) -> Any)?,
    contentType: (Stream) -> Any?,
    streamsSideContent: @Composable BoxScope.(stream: Stream) -> Unit
) {
    val streamsList = streams.list
    val streamCount = streamsList.size
    val layoutDirection = LocalLayoutDirection.current
    // For 5 streams in a 900 dp wide box with 8 dp padding on each side: 900 / 3 - 16 x 0.875 =
    // 286 dp per cell. For 3 streams: 900 / 2 - 16 x 0.75 = 438 dp.
    val itemWidth = with(scope) {
        val paddingWidth = contentPadding.calculateStartPadding(layoutDirection) +
            contentPadding.calculateEndPadding(layoutDirection)
        when {
            streamCount > 4 -> maxWidth / 3 - paddingWidth * 0.875f
            streamCount in 3..4 -> maxWidth / 2 - paddingWidth * 0.75f
            else -> maxWidth - paddingWidth
        }
    }
    // gridCells sets the row count, so the grid scrolls sideways when the cells are wider in total
    // than the box.
    LazyHorizontalGrid(
        rows = gridCells,
        contentPadding = contentPadding,
        horizontalArrangement = horizontalArrangement,
        verticalArrangement = verticalArrangement
    ) {
        weightedHorizontalGridItems(streamsList, key, contentType, itemWidth, streamsSideContent, streamCount, this)
    }
}

/** The horizontal grid's cells, each [itemWidth] wide; StreamsGridLambda calls it too. */
@JvmName("weightedHorizontalGridItems")
fun weightedHorizontalGridItems(
    streamsList: List<Stream>,
    key: ((Stream) -> Any)?,
    contentType: (Stream) -> Any?,
    itemWidth: Dp,
    streamsSideContent: @Composable BoxScope.(stream: Stream) -> Unit,
    streamCount: Int,
    scope: LazyGridScope,
) {
    // Each cell fills the row height and takes the computed width. With more than one stream, the
    // corners are rounded.
    scope.items(streamsList, key = key, contentType = contentType) { stream ->
        val boxModifier = Modifier.fillMaxHeight(1f).width(itemWidth)

        VideoCell(
            modifier = if (streamCount > 1) {
                boxModifier.clip(RoundedCornerShape(RadiusTokens.mediumRadius))
            } else {
                boxModifier
            },
            stream = stream,
            streamsSideContent = streamsSideContent
        )
    }
}

@Suppress("LongParameterList")
@Composable
private fun WeightedVerticalGrid(
    scope: BoxWithConstraintsScope,
    streams: Streams,
    gridCells: GridCells.Fixed,
    contentPadding: PaddingValues,
    verticalArrangement: Arrangement.Vertical,
    horizontalArrangement: Arrangement.Horizontal,
    key: ((Stream) -> Any)?,
    contentType: (Stream) -> Any?,
    streamsSideContent: @Composable BoxScope.(stream: Stream) -> Unit
) {
    val streamsList = streams.list
    val streamCount = streamsList.size
    // For 5 streams in a 900 dp tall box with 8 dp spacing and 16 dp total padding: 900 / 3 - (8 +
    // 8) = 284 dp. For 3 streams: 900 / 2 - (4 + 8) = 438 dp.
    val itemHeight = with(scope) {
        val paddingHeight = contentPadding.calculateTopPadding() + contentPadding.calculateBottomPadding()
        when {
            streamCount > 4 -> maxHeight / 3 - (verticalArrangement.spacing + paddingHeight / 2)
            streamCount in 3..4 -> maxHeight / 2 - (verticalArrangement.spacing / 2 + paddingHeight / 2)
            else -> maxHeight - paddingHeight
        }
    }
    LazyVerticalGrid(
        columns = gridCells,
        contentPadding = contentPadding,
        verticalArrangement = verticalArrangement,
        horizontalArrangement = horizontalArrangement
    ) {
        weightedVerticalGridItems(streamsList, key, contentType, itemHeight, streamsSideContent, streamCount, this)
    }
}

/** The vertical grid's cells, each [itemHeight] high; StreamsGridLambda calls it too. */
@JvmName("weightedVerticalGridItems")
fun weightedVerticalGridItems(
    streamsList: List<Stream>,
    key: ((Stream) -> Any)?,
    contentType: (Stream) -> Any?,
    itemHeight: Dp,
    streamsSideContent: @Composable BoxScope.(stream: Stream) -> Unit,
    streamCount: Int,
    scope: LazyGridScope,
) {
    // Each cell fills the column width at the computed height, and it is rounded only when several
    // streams are shown.
    scope.items(streamsList, key = key, contentType = contentType) { stream ->
        val boxModifier = Modifier.fillMaxWidth(1f).height(itemHeight)

        VideoCell(
            modifier = if (streamCount > 1) {
                boxModifier.clip(RoundedCornerShape(RadiusTokens.mediumRadius))
            } else {
                boxModifier
            },
            stream = stream,
            streamsSideContent = streamsSideContent,
        )
    }
}

/**
 * A stream with id 0 gets no render view and no background of its own, so only the overlay content
 * draws in its cell.
 */
@Composable
private fun VideoCell(
    modifier: Modifier = Modifier,
    stream: Stream,
    streamsSideContent: @Composable BoxScope.(stream: Stream) -> Unit = {},
) {
    Box(modifier = modifier) {
        val colourScheme = LocalLivestreamColorScheme.current
        // Real render views cannot be created in previews
        if (stream.id != 0 && !LocalInspectionMode.current) {
            Box(
                modifier = Modifier.fillMaxSize().background(colourScheme.background, RectangleShape),
                contentAlignment = Alignment.Center
            ) {
                // factory creates the view once for this cell, and update applies the current
                // stream after creation and on later recompositions.
                AndroidView(
                    factory = { context -> createStreamRenderView(stream, context) },
                    modifier = Modifier.fillMaxSize(),
                    update = { view -> updateStreamRenderView(stream, view) },
                )
            }
        }
        // In preview, a label with the id replaces the video, for example "Stream 3".
        if (LocalInspectionMode.current) {
            Box(
                modifier = Modifier.fillMaxSize().background(colourScheme.background, RectangleShape),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "Stream ${stream.id}",
                    color = colourScheme.onBackground,
                    fontSize = TypeScaleTokens.textSize22,
                )
            }
        }
        // The overlay content draws last, on top of the video or the label.
        streamsSideContent(stream)
    }
}

@Composable
private fun StreamsOrEmpty(
    modifier: Modifier = Modifier,
    streams: Streams,
    streamsSideContent: @Composable BoxScope.(stream: Stream) -> Unit,
) {
    // An empty list still fills the given area with the scheme background.
    if (streams.list.isEmpty()) {
        Box(modifier = modifier.background(LocalLivestreamColorScheme.current.background, RectangleShape))
    } else {
        VideoGrid(
            modifier = modifier,
            streams = streams,
            streamsSideContent = streamsSideContent
        )
    }
}

@Composable
private fun ScreenCastLandscape(
    modifier: Modifier,
    cast: Stream.RemoteHost,
    streams: List<Stream>,
    listState: LazyListState,
    streamsSideContent: @Composable BoxScope.(stream: Stream) -> Unit = {}
) {
    // The 16 dp padding and the clip are added to the caller's 16:9 modifier, so the cast and its
    // thumbnail row share one rounded, inset box.
    Box(
        modifier = modifier
            .padding(16.dp)
            .clip(RoundedCornerShape(RadiusTokens.mediumRadius))
    ) {
        VideoCell(
            modifier = Modifier.fillMaxSize(),
            stream = cast,
            streamsSideContent = streamsSideContent
        )
        if (streams.isNotEmpty()) {
            // The thumbnail row takes 35% of the cast box's height along its bottom edge, with 8
            // dp between items.
            LazyRow(
                modifier = Modifier
                    .padding(8.dp)
                    .align(Alignment.BottomStart)
                    .fillMaxHeight(0.35f)
                    .fillMaxWidth(1f),
                state = listState,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                screenCastLandscapeItems(streams, streamsSideContent, this)
            }
        }
    }
}

@Composable
private fun ScreenCastPortrait(
    modifier: Modifier,
    cast: Stream.RemoteHost,
    streams: List<Stream>,
    listState: LazyListState = rememberLazyListState(),
    streamsSideContent: @Composable BoxScope.(stream: Stream) -> Unit = {}
) {
    // The outer Box fills the parent, while the caller's 16:9 modifier goes on the cast cell
    // itself, which is centered with a 16 dp inset.
    Box(modifier = Modifier.fillMaxSize()) {
        VideoCell(
            modifier = modifier
                .padding(16.dp)
                .align(Alignment.Center)
                .clip(RoundedCornerShape(RadiusTokens.mediumRadius)),
            stream = cast,
            streamsSideContent = streamsSideContent
        )
        if (streams.isNotEmpty()) {
            // The thumbnail row takes 15% of the height. Its listState is the one the portrait
            // scaffold's chat drag scrolls.
            LazyRow(
                modifier = Modifier
                    .padding(16.dp)
                    .align(Alignment.BottomStart)
                    .fillMaxHeight(0.15f)
                    .fillMaxWidth(1f),
                state = listState,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                screenCastPortraitItems(streams, streamsSideContent, this)
            }
        }
    }
}

/** A cell's render view, made once per cell; StreamLayoutCallback calls it too. */
fun createStreamRenderView(stream: Stream, context: Context): View {
    Timber.d("VideoCell: create render view $stream")
    return stream.createRenderView(context)
}

/** Run on each recomposition of the cell; StreamLayoutCallback calls it too. */
fun updateStreamRenderView(stream: Stream, view: View) {
    Timber.d("VideoCell: update render view $stream")
    stream.updateRenderView(view)
}

/** [StreamsOrEmpty] as its restart lambda (StreamsLayoutAction) calls it; bit 0 of [default] set means the modifier was left to its default. */
@Composable
internal fun streamsOrEmpty(
    modifier: Modifier,
    streams: Streams,
    streamsSideContent: @Composable BoxScope.(stream: Stream) -> Unit,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    default: Int,
) = StreamsOrEmpty(if (default and 1 != 0) Modifier else modifier, streams, streamsSideContent)

/** [VideoGrid] as its restart lambda (StreamsLayoutAction) calls it; bit 0 of [default] set means the modifier was left to its default. */
@Composable
internal fun videoGrid(
    modifier: Modifier,
    streams: Streams,
    streamsSideContent: @Composable BoxScope.(stream: Stream) -> Unit,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    default: Int,
) = VideoGrid(if (default and 1 != 0) Modifier else modifier, streams, streamsSideContent)

/** [WeightedHorizontalGrid] as its restart lambda (StreamsBoxGridLambda) calls it. */
@Composable
internal fun weightedHorizontalGrid(
    scope: BoxWithConstraintsScope,
    streams: Streams,
    gridCells: GridCells.Fixed,
    contentPadding: PaddingValues,
    verticalArrangement: Arrangement.Vertical,
    horizontalArrangement: Arrangement.Horizontal,
    key: ((Stream) -> Any)?,
    contentType: (Stream) -> Any?,
    streamsSideContent: @Composable BoxScope.(stream: Stream) -> Unit,
    @Suppress("UNUSED_PARAMETER") changed: Int,
) = WeightedHorizontalGrid(scope, streams, gridCells, contentPadding, verticalArrangement, horizontalArrangement, key, contentType, streamsSideContent)

/** [WeightedVerticalGrid] as its restart lambda (StreamsBoxGridLambda) calls it. */
@Composable
internal fun weightedVerticalGrid(
    scope: BoxWithConstraintsScope,
    streams: Streams,
    gridCells: GridCells.Fixed,
    contentPadding: PaddingValues,
    verticalArrangement: Arrangement.Vertical,
    horizontalArrangement: Arrangement.Horizontal,
    key: ((Stream) -> Any)?,
    contentType: (Stream) -> Any?,
    streamsSideContent: @Composable BoxScope.(stream: Stream) -> Unit,
    @Suppress("UNUSED_PARAMETER") changed: Int,
) = WeightedVerticalGrid(scope, streams, gridCells, contentPadding, verticalArrangement, horizontalArrangement, key, contentType, streamsSideContent)

/** [ScreenCastLandscape] as its restart lambda (StreamsRemoteHostLambda) calls it; bit 4 of [default] set means the side content was left to its default. */
@Composable
internal fun screenCastLandscape(
    modifier: Modifier,
    cast: Stream.RemoteHost,
    streams: List<Stream>,
    listState: LazyListState,
    streamsSideContent: @Composable BoxScope.(stream: Stream) -> Unit,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    default: Int,
) = if (default and 16 != 0) ScreenCastLandscape(modifier, cast, streams, listState)
    else ScreenCastLandscape(modifier, cast, streams, listState, streamsSideContent)

/** [ScreenCastPortrait] as its restart lambda (StreamsRemoteHostLambda) calls it; bits 3 and 4 of [default] mark the list state and side content left to their defaults. */
@Composable
internal fun screenCastPortrait(
    modifier: Modifier,
    cast: Stream.RemoteHost,
    streams: List<Stream>,
    listState: LazyListState,
    streamsSideContent: @Composable BoxScope.(stream: Stream) -> Unit,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    default: Int,
) {
    val state = if (default and 8 != 0) rememberLazyListState() else listState
    if (default and 16 != 0) ScreenCastPortrait(modifier, cast, streams, state)
    else ScreenCastPortrait(modifier, cast, streams, state, streamsSideContent)
}

/** The landscape cast's thumbnail row items; its LazyRow and StreamsLazyListLambda call it. */
internal fun screenCastLandscapeItems(
    streams: List<Stream>,
    streamsSideContent: @Composable BoxScope.(stream: Stream) -> Unit,
    scope: LazyListScope,
) = with(scope) {
    // Keyed by id. Each thumbnail fills the row height at 16:9, so a 120 dp tall row gives about
    // 213 dp wide cells.
    items(streams, key = { it.id }) { stream ->
        val shape = RoundedCornerShape(RadiusTokens.mediumRadius)
        VideoCell(
            modifier = Modifier.clip(shape).aspectRatio(widescreenAspectRatio).fillMaxHeight(1f),
            stream = stream,
            streamsSideContent = streamsSideContent
        )
    }
}

/** The portrait cast's thumbnail row items; its LazyRow and StreamsLazyListLambda call it. */
internal fun screenCastPortraitItems(
    streams: List<Stream>,
    streamsSideContent: @Composable BoxScope.(stream: Stream) -> Unit,
    scope: LazyListScope,
) = with(scope) {
    // The cells are shaped like the landscape thumbnails; only the surrounding row's height and
    // padding differ.
    items(streams, key = { it.id }) { stream ->
        val shape = RoundedCornerShape(RadiusTokens.mediumRadius)
        VideoCell(
            modifier = Modifier.clip(shape).aspectRatio(widescreenAspectRatio).fillMaxHeight(1f),
            stream = stream,
            streamsSideContent = streamsSideContent
        )
    }
}
