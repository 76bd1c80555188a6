package uk.co.valroro.compose.molecule

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.DrawScope
import android.graphics.drawable.Drawable
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.hilt.navigation.compose.hiltViewModel
import kotlin.math.roundToInt
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.lib.design.appbar.LogoExt

interface DynamicLogo {

    @Composable
    fun render(modifier: Modifier)

    companion object {

        // Until setImplementation is called, renderLogo draws nothing.
        private var implementation: DynamicLogo = object : DynamicLogo {
            @Composable
            override fun render(modifier: Modifier) {
                // No default logo
            }
        }

        @Composable
        fun renderLogo(modifier: Modifier = Modifier) {
            implementation.render(modifier)
        }

        /**
         * [renderLogo] of [companion] as its restart lambda calls it: [changed] is the caller's
         * flags, and a set bit 0 of [default] means the modifier was left to its default.
         */
        @Composable
        fun contentBridge(companion: Companion, modifier: Modifier, @Suppress("UNUSED_PARAMETER") changed: Int, default: Int) =
            companion.renderLogo(if (default and 1 != 0) Modifier else modifier)

        // This is a plain var, not Compose state, so logos already composed do not recompose when
        // it changes.
        fun setImplementation(impl: DynamicLogo) {
            implementation = impl
        }
    }
}

@Composable
fun BoxWithConstraintsScope.DynamicLogo(
  modifier: Modifier,
  appIconViewModel: AppIconViewModel = hiltViewModel()
) {
  when (val state = appIconViewModel.appIcons.collectAsState().value) {
    is AppIconViewModel.Loaded -> DynamicLogoLoaded(modifier, state)
    // Nothing is drawn while loading, not even the fallback logo.
    AppIconViewModel.Loading -> {}
  }
}

@Composable
private fun BoxWithConstraintsScope.DynamicLogoLoaded(
  modifier: Modifier = Modifier,
  uiState: AppIconViewModel.Loaded
) {
  val density = LocalDensity.current
  // Constraints are rounded to whole pixels so they can be compared with icon sizes and used as
  // remember keys.
  val width = density.run { maxWidth.toPx() }.roundToInt()
  val height = density.run { maxHeight.toPx() }.roundToInt()

  // Pick the icon that best fits the available pixel size
  val icon = remember(uiState.icons, width, height) {
    Configuration.Icon.findBestMatching(uiState.icons, width, height)
  }
  // No match, or a match without a url, falls back to the bundled logo.
  icon?.url?.let { url ->
    RemoteImage(
      modifier = modifier,
      imageModel = { logoFromText(url) },
      loading = {}
    )
  } ?: LogoExtImage(modifier)
}

/**
 * Fallback logo drawn from [LogoExt] when no remote icon url is available.
 */
@Composable
private fun BoxWithConstraintsScope.LogoExtImage(modifier: Modifier = Modifier) {
  val density = LocalDensity.current
  val context = LocalContext.current
  with(LogoExt) { context.getLogo() }?.let { drawable ->
    val aspectRatio = drawable.intrinsicWidth.toFloat() / drawable.intrinsicHeight
    // Width follows the drawable's aspect ratio at the full available height, e.g. 200x100 at 96px
    // high gives 192px. This local shadows the scope's maxWidth.
    val maxWidth = density.run { maxHeight.toPx() * aspectRatio }.roundToInt()
    val height = maxHeight

    Box(
      modifier
        .size(density.run { maxWidth.toDp() }, height)
        .drawBehind { drawLogoBehind(drawable, this) }
    )
  }
}

/**
 * [LogoExtImage] as its restart lambda calls it: [changed] is the caller's flags, and a set bit 0 of
 * [default] means the modifier was left to its default.
 */
@Composable
fun BoxWithConstraintsScope.LogoExtImage(modifier: Modifier, @Suppress("UNUSED_PARAMETER") changed: Int, default: Int) =
  LogoExtImage(if (default and 1 != 0) Modifier else modifier)

/** Draws the logo drawable over the whole box; [LogoExtImage]'s draw lambda and its dispatcher call it. */
fun drawLogoBehind(drawable: Drawable, scope: DrawScope) = with(scope) {
  val canvas = drawContext.canvas
  drawable.setBounds(0, 0, size.width.roundToInt(), size.height.roundToInt())
  drawable.draw(canvas.nativeCanvas)
}

/** The image model of a remote logo icon: its URL. */
fun logoFromText(url: String): Any = url
