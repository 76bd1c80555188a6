/*
 * Renders the welcome screen from the view model's state: a disabled get-started button while
 * loading, then either an enabled button alone or a video with mute and buffering overlays once a
 * non-blank video URL arrives. WelcomeScreen collects the state and provides the colour family,
 * and WelcomeContent themes the system bars once and picks the branch. On the video path, player
 * creation, muting and release go back to the view model through SideEffects. Player ties play,
 * pause and release to the host lifecycle and to the view leaving the window, and the scaffold's
 * insets are split so the button's background reaches under the bottom bar.
 */
package uk.co.valroro.feature.account.ui.welcome

import android.app.Activity
import android.content.Context
import android.view.Window
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import timber.log.Timber
import uk.co.valroro.compose.ProvideColorFamily
import uk.co.valroro.compose.ScaffoldWithInsets
import uk.co.valroro.compose.molecule.Button
import uk.co.valroro.compose.molecule.ProgressIndicator as Loader
import uk.co.valroro.compose.runtime.LocalColorFamily
import uk.co.valroro.compose.semantics.testTagAsResourceId
import uk.co.valroro.feature.account.ui.startup.WindowDrawableBackground
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.resources.R
import uk.co.valroro.lib.view.WindowExt

/**
 * Button-only layout, used both while loading (enabled false) and when the ready state has no
 * usable video URL (enabled true).
 */
@Composable
private fun WelcomeBackground(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onGetStarted: () -> Unit,
) {
    ScaffoldWithInsets { padding ->
        PaddedWelcomeContent(
            modifier = modifier,
            enabled = enabled,
            onGetStarted = onGetStarted,
            padding = padding
        )
    }
}

/**
 * Applies the start, top and end insets to the container but not the bottom inset; that one goes
 * to GetStartedButton, which turns it into a spacer below the button so the button's background
 * runs under the navigation bar.
 */
@Composable
fun PaddedWelcomeContent(
    modifier: Modifier,
    enabled: Boolean,
    onGetStarted: () -> Unit,
    padding: PaddingValues
) {
    val direction = LocalLayoutDirection.current
    val paddedValues = PaddingValues(
        start = padding.calculateStartPadding(direction),
        top = padding.calculateTopPadding(),
        end = padding.calculateEndPadding(direction),
        bottom = padding.calculateBottomPadding()
    )
    Box(
        modifier = modifier
            .padding(
                start = padding.calculateStartPadding(LocalLayoutDirection.current),
                top = padding.calculateTopPadding(),
                end = padding.calculateEndPadding(LocalLayoutDirection.current)
            )
            .consumeWindowInsets(padding)
            .fillMaxSize(),
    ) {
        GetStartedButton(
            modifier = Modifier.align(Alignment.BottomCenter),
            enabled = enabled,
            padding = paddedValues,
            onGetStarted = onGetStarted
        )
    }
}

/**
 * Video layout inside the scaffold; only the scaffold's padding is added here, everything else
 * passes straight through to PlayerLayout.
 */
@Composable
private fun PlayerContent(
    isMuted: Boolean,
    isBuffering: Boolean,
    sideEffects: SideEffects,
    createPlayer: (Context) -> ExoPlayer,
) {
    ScaffoldWithInsets { padding ->
        PlayerLayout(sideEffects, createPlayer, isMuted, isBuffering, padding)
    }
}

@Composable
private fun PlayerLayout(
    sideEffects: SideEffects,
    createPlayer: (Context) -> ExoPlayer,
    isMuted: Boolean,
    isBuffering: Boolean,
    padding: PaddingValues,
) {
    val direction = LocalLayoutDirection.current
    val paddedValues = PaddingValues(
        start = padding.calculateStartPadding(direction),
        top = padding.calculateTopPadding(),
        end = padding.calculateEndPadding(direction),
        bottom = padding.calculateBottomPadding()
    )
    // Only horizontal insets go on this column, so the video can run up to the top edge while the
    // button handles the bottom inset itself.
    Column(
        modifier = Modifier.padding(
            start = paddedValues.calculateStartPadding(direction),
            end = paddedValues.calculateEndPadding(direction),
        ),
    ) {
        // weight(1f) gives the video all the height the button leaves over, e.g. on an 800dp
        // column with an 80dp button the video gets 720dp.
        Player(
            Modifier
                .weight(1f),
            sideEffects, createPlayer
        )
        GetStartedButton(
            enabled = true,
            padding = paddedValues,
            onGetStarted = sideEffects.onNext
        )
    }

    // Overlay emitted after the column and inset by the full padding, so the mute button sits 16dp
    // inside the status bar area at the top end and the loader stays centred.
    Box(
        modifier = Modifier
            .padding(padding)
            .consumeWindowInsets(padding)
            .fillMaxSize(),
    ) {
        MuteControls(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(16.dp),
            isMuted = isMuted,
            onToggleMute = sideEffects.onMuted
        )
        // The 64dp loader shows only while the view model reports buffering and disappears when
        // that flow emits false.
        if (isBuffering) {
            Loader(
                modifier = Modifier
                    .size(64.dp)
                    .align(Alignment.Center)
            )
        }
    }
}

@OptIn(UnstableApi::class) // ExoPlayer
@Composable
fun WelcomeScreen(
    viewModel: WelcomeScreenViewModel = hiltViewModel(),
    onNext: () -> Unit,
) {
    // Lifecycle-aware collection stops reading state while the host is below STARTED.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // Supplies LocalColorFamily, which WelcomeContent and GetStartedButton read for bar and button
    // background colours.
    ProvideColorFamily {
        WelcomeContent(state = state, onGetStarted = onNext, viewModel = viewModel)
    }
}

@Composable
private fun WelcomeContent(
    state: WelcomeScreenState,
    onGetStarted: () -> Unit,
    viewModel: WelcomeScreenViewModel,
) {
    WindowDrawableBackground(R.drawable.a)
    val activity: Activity? = LocalActivity.current
    val window: Window? = activity?.window
    val colorFamily: ColorFamily = LocalColorFamily.current
    // Keyed on Unit, so the bar colours are set once when this content enters composition; a later
    // change of colour family is not reapplied here.
    LaunchedEffect(Unit) {
        // With no activity the window is null and all three calls are skipped.
        window?.setNavigationBarContrastEnforced(false)
        window?.let { w -> with(WindowExt) { w.setNavigationBarColor(colorFamily.backgroundColor) } }
        window?.let { w -> with(WindowExt) { w.setStatusBarColor(Color.Transparent.toArgb()) } }
    }

    // Loading shows a disabled button; Ready picks the video branch only for a non-null, non-blank
    // URL, otherwise an enabled button alone.
    when (state) {
        WelcomeScreenState.Loading -> WelcomeBackground(enabled = false, onGetStarted = onGetStarted)
        is WelcomeScreenState.Ready -> {
            val videoUrl = state.onBoardingVideoUrl
            if (!videoUrl.isNullOrBlank()) {
                // Mute and buffering flows are collected only on the video branch, so they are not
                // read when no video is shown.
                val isMuted = viewModel.muted.collectAsStateWithLifecycle()
                val isBuffering = viewModel.buffering.collectAsStateWithLifecycle()

                val sideEffects = SideEffects(
                    onMuted = { isMuted ->
                        viewModel.setMuted(isMuted)
                    },
                    onReleasePlayer = {
                        viewModel.releasePlayer()
                    },
                    onNext = onGetStarted
                )
                PlayerContent(
                    isMuted = isMuted.value,
                    isBuffering = isBuffering.value,
                    sideEffects = sideEffects,
                    createPlayer = {
                        viewModel.startPlayback(videoUrl)
                    },
                )
            } else {
                WelcomeBackground(enabled = true, onGetStarted = onGetStarted)
            }
        }
    }
}

/**
 * Wraps a PlayerView whose player is created once, in the AndroidView factory, and driven by the
 * host lifecycle.
 */
@OptIn(UnstableApi::class)
@Composable
private fun Player(
    modifier: Modifier,
    sideEffects: SideEffects,
    createPlayer: (Context) -> ExoPlayer,
) {
    val lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current

    AndroidView(
        factory = { context: Context ->
            val player: ExoPlayer = createPlayer(context)
            val lifecycleObserver =
                LifecycleEventObserver { _: LifecycleOwner, event: Lifecycle.Event ->
                    when (event) {
                        // Adding an observer to a lifecycle that is already resumed replays events
                        // up to the current state, so ON_RESUME arrives right away and playback
                        // starts at once.
                        Lifecycle.Event.ON_RESUME -> player.play()
                        Lifecycle.Event.ON_PAUSE -> player.pause()
                        // Release can be requested from here and from the view being detached,
                        // whichever comes first, and possibly from both.
                        Lifecycle.Event.ON_DESTROY -> sideEffects.onReleasePlayer()
                        else -> {}
                    }
                }
            lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
            Timber.d("Player created")
            // The view unhooks its lifecycle observer when it leaves the window
            object : PlayerView(context) {
                // Removes the observer before releasing, so later resume and pause events no
                // longer reach a released player.
                override fun onDetachedFromWindow() {
                    super.onDetachedFromWindow()
                    lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
                    sideEffects.onReleasePlayer()
                }
            }.apply {
                setPlayer(player)
                // Zoom mode fills the view and crops the video's overflow rather than leaving
                // bars.
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                // No playback controls are shown; mute is the only user control, drawn by
                // MuteControls in the overlay.
                useController = false
                hideController()
                // Description built from one string formatted with another.
                contentDescription = context.getString(
                    R.string.cd,
                    context.getString(R.string.m)
                )
            }
        },
        modifier = modifier
    )
}

/** The mute button's click: asks for the opposite of [isMuted]. */
fun onToggleClick(onToggleMute: (Boolean) -> Unit, isMuted: Boolean): Any = onToggleMute(!isMuted)

/**
 * [MuteControls] as its restart lambda calls it: [changed] is the caller's flags, and a set bit 0
 * of [default] means the modifier was left to its default.
 */
@Composable
fun toggleSurface(modifier: Modifier, isMuted: Boolean, onToggleMute: (Boolean) -> Unit, @Suppress("UNUSED_PARAMETER") changed: Int, default: Int): Any =
    MuteControls(if (default and 1 != 0) Modifier else modifier, isMuted, onToggleMute)

/**
 * A 48dp circular, half-transparent black button; a click asks for the opposite of the current
 * state, e.g. isMuted true leads to onToggleMute(false).
 */
@Composable
private fun MuteControls(
    modifier: Modifier = Modifier,
    isMuted: Boolean,
    onToggleMute: (Boolean) -> Unit,
) {
    Box(modifier = modifier) {
        Surface(
            onClick = { onToggleClick(onToggleMute, isMuted) },
            modifier = Modifier
                .size(48.dp),
            color = Color.Black.copy(alpha = 0.5f),
            shape = CircleShape
        ) {
            MuteIcon(isMuted)
        }
    }
}

@Composable
private fun GetStartedButton(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    padding: PaddingValues,
    onGetStarted: () -> Unit
) {
    // Filled with the colour family's background, which WelcomeContent also sets as the navigation
    // bar colour, so the button area and the bar match.
    Column(
        modifier = modifier
            .background(Color(LocalColorFamily.current.backgroundColor), RectangleShape),
    ) {
        Button(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(16.dp)
                .testTagAsResourceId("getstarted"),
            onClick = onGetStarted,
            enabled = enabled,
            content = {
                Text(
                    text = stringResource(R.string.M1),
                    maxLines = 1
                )
            }
        )
        // Spacer as tall as the bottom inset, e.g. a 48dp navigation bar adds 48dp under the
        // button, keeping the button clear of the bar.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(padding.calculateBottomPadding())
        )
    }
}

/**
 * Chooses the icon and spoken description from the mute state and tints the icon white to show up
 * on the dark circle.
 */
@Composable
private fun MuteIcon(isMuted: Boolean) {
    val iconId = if (isMuted) R.drawable.y0 else R.drawable.x0
    val contentDescription =
        if (isMuted) stringResource(R.string.O1)
        else stringResource(R.string.u1)
    // Inside the 48dp surface, 8dp of outer padding leaves 32dp, which the image fills, and 4dp
    // more leaves a 24dp icon.
    Image(
        modifier = Modifier
            .padding(8.dp)
            .fillMaxSize()
            .padding(4.dp),
        painter = painterResource(id = iconId),
        contentDescription = contentDescription,
        colorFilter = ColorFilter.tint(Color.White)
    )
}
