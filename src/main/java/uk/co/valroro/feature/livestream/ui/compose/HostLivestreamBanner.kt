/*
 * Draws two host-side livestream banners inside the shared Banner container: a plain host prompt
 * and a go-live prompt that can hide itself. Both build a bordered row holding title text and a
 * LivestreamButton, take colors from LocalLivestreamColorScheme, and add the
 * HostLivestreamBannerDefault hint row only in portrait orientation. The go-live banner keeps a
 * saveable Boolean flag. Its button hands that flag to flipAndRun, which toggles it before running
 * the caller's onClick, so the banner drops out of composition on the next recomposition.
 */
package uk.co.valroro.feature.livestream.ui.compose

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import uk.co.valroro.compose.atom.Icons
import uk.co.valroro.compose.atom.RadiusTokens
import uk.co.valroro.compose.atom.TypeScaleTokens
import uk.co.valroro.compose.molecule.ButtonColors
import uk.co.valroro.compose.molecule.Button
import uk.co.valroro.compose.molecule.Icon
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.feature.livestream.compose.atom.LivestreamColorScheme
import uk.co.valroro.feature.livestream.compose.atom.LocalLivestreamColorScheme
import uk.co.valroro.lib.resources.R as AppResources

@Composable
fun HostLivestreamBanner(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // The scheme is read once here and passed down as a parameter, so hostBannerContent never
    // reads the composition local itself.
    val livestreamColorScheme = LocalLivestreamColorScheme.current
    // Configuration changes recompose readers of LocalConfiguration, so the hint row appears or
    // disappears when the device rotates.
    val isPortrait =
        LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT
    // The trailing lambda runs with a BoxScope receiver. Its `this` is forwarded as boxScope,
    // which the content does not use.
    Banner(
        modifier = modifier,
    ) { hostBannerContent(livestreamColorScheme, isPortrait, onClick, this) }
}

/** The content of [HostLivestreamBanner]'s banner; its lambda and its dispatcher call it. */
@Composable
fun hostBannerContent(livestreamColorScheme: LivestreamColorScheme, isPortrait: Boolean, onClick: () -> Unit, @Suppress("UNUSED_PARAMETER") boxScope: BoxScope) {
        Column {
            // Modifier order matters here: the border is drawn at the outer edge and the 16dp
            // padding is applied inside it. Swapping the two would put the padding outside the
            // outline.
            Row(
                modifier = Modifier
                    .border(
                        width = 1.dp,
                        color = livestreamColorScheme.borderColor,
                        shape = RoundedCornerShape(RadiusTokens.mediumRadius),
                    )
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Weights 1 and 2 give the title one third of the row's inner width and the button
                // two thirds. The 10dp end padding comes out of the title's third.
                Text(
                    text = stringResource(AppResources.string.host_livestream_title),
                    modifier = Modifier.weight(1f).padding(end = 10.dp),
                    color = livestreamColorScheme.contentColor,
                    fontSize = TypeScaleTokens.textSize16,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 24.sp,
                )
                // The caller's onClick is passed straight through, so unlike the go-live banner,
                // pressing this button hides nothing.
                LivestreamButton(
                    modifier = Modifier.weight(2f).fillMaxWidth(),
                    onClick = onClick,
                    content = {
                        Text(
                            text = stringResource(AppResources.string.host_livestream_button),
                            color = livestreamColorScheme.contentColor,
                            fontSize = TypeScaleTokens.textSize18,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 27.sp,
                        )
                    },
                )
            }
            // The hint row is shown only in portrait. In landscape, the column holds just the
            // bordered row.
            if (isPortrait) {
                HostLivestreamBannerDefault(Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
            }
        }
}

@Composable
fun HostLivestreamGoLiveBanner(
    modifier: Modifier = Modifier,
    numberOfFollowers: Int,
    onClick: () -> Unit = {},
) {
    val livestreamColorScheme = LocalLivestreamColorScheme.current
    // rememberSaveable with the key "showGoLive" lets the flag survive configuration changes and
    // saved-state restoration; it starts as true. The MutableState object is kept separately from
    // the delegated value because flipAndRun needs the object itself to write to it.
    val showGoLiveState = rememberSaveable("showGoLive") { mutableStateOf(true) }
    val showGoLive by showGoLiveState
    val isPortrait =
        LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT
    // When the flag is false, nothing at all is emitted: no Banner and no reserved space.
    if (showGoLive == true) {
        Banner(
            modifier = modifier,
        ) {
            Column {
                Row(
                    modifier = Modifier
                        .border(
                            width = 1.dp,
                            color = livestreamColorScheme.borderColor,
                            shape = RoundedCornerShape(RadiusTokens.mediumRadius),
                        )
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The weights are reversed compared with the host banner: the text column
                    // takes two thirds of the width and the button one third. The end padding is
                    // inside the column's share.
                    Column(
                        modifier = Modifier.weight(2f).fillMaxWidth().padding(end = 10.dp),
                        verticalArrangement = Arrangement.Center,
                    ) {
                        Text(
                            text = stringResource(AppResources.string.go_live_title),
                            color = livestreamColorScheme.contentColor,
                            fontSize = TypeScaleTokens.textSize16,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 24.sp,
                        )
                        // The follower line appears only for a positive count, so zero or negative
                        // counts hide it. The count is passed as the format argument of the string
                        // resource.
                        if (numberOfFollowers > 0) {
                            Text(
                                text = stringResource(AppResources.string.go_live_followers, numberOfFollowers),
                                color = livestreamColorScheme.contentColor,
                                fontSize = TypeScaleTokens.textSize15,
                                lineHeight = 22.5.sp,
                            )
                        }
                    }
                    // The button's click goes through flipAndRun, which sets the flag to false
                    // before calling the caller's onClick. The banner therefore disappears
                    // whatever onClick does, and the flag is already flipped even if onClick
                    // throws.
                    LivestreamButton(
                        modifier = Modifier.weight(1f).fillMaxWidth(),
                        content = {
                            Row(
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // contentDescription is null, so accessibility services treat the
                                // icon as decorative and read only the button text.
                                Image(
                                    modifier = Modifier.padding(end = 8.dp),
                                    painter = painterResource(
                                        AppResources.drawable.ic_go_live,
                                    ),
                                    contentDescription = null,
                                )
                                Text(
                                    text = stringResource(AppResources.string.go_live_button),
                                    color = livestreamColorScheme.contentColor,
                                    fontSize = TypeScaleTokens.textSize18,
                                    fontWeight = FontWeight.Bold,
                                    lineHeight = 27.sp,
                                )
                            }
                        },
                        onClick = { flipAndRun(showGoLiveState, onClick) },
                    )
                }
                // This is the same portrait-only hint row as in the host banner, with the same
                // 16dp horizontal and 8dp vertical padding.
                if (isPortrait) {
                    HostLivestreamBannerDefault(Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
                }
            }
        }
    }
}

/** [HostLivestreamGoLiveBanner] as its restart lambda (HostBannerComposable) calls it; bit 0 of [default] set means the modifier was left to its default, bit 2 the click. */
@Composable
fun HostLivestreamGoLiveBannerEntry(
    modifier: Modifier,
    numberOfFollowers: Int,
    onClick: () -> Unit,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    default: Int,
) = HostLivestreamGoLiveBanner(
    if (default and 1 != 0) Modifier else modifier,
    numberOfFollowers,
    if (default and 4 != 0) ({}) else onClick,
)

/**
 * Shows a plus icon next to the landscape hint text, with an 8dp gap and top alignment. Both
 * callers pass only a modifier, so the color scheme default is read from the composition local
 * wherever this is called.
 */
@Composable
private fun HostLivestreamBannerDefault(
    modifier: Modifier = Modifier,
    livestreamColorScheme: LivestreamColorScheme = LocalLivestreamColorScheme.current,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The icon is shifted 4dp down from the top of the row and sized to 16dp. It is tinted
        // with the scheme's content color, the same color as the hint text.
        Icon(
            modifier = Modifier.padding(top = 4.dp).size(16.dp),
            imageVector = Icons.Filled.plusFilledIcon,
            contentDescription = null,
            tint = livestreamColorScheme.contentColor,
        )
        // The text has no weight or width limit, so it wraps within whatever width the 16dp icon
        // and the 8dp gap leave over.
        Text(
            text = stringResource(AppResources.string.host_livestream_landscape_hint),
            color = livestreamColorScheme.contentColor,
            fontSize = TypeScaleTokens.textSize15,
            lineHeight = 22.5.sp,
        )
    }
}

/**
 * Wraps Button with fixed colors. The disabled colors are the enabled ones at 0.5 alpha. The
 * default onClick is a no-op; both callers override it.
 */
@Composable
private fun LivestreamButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    content: @Composable RowScope.() -> Unit,
) {
    Button(
        modifier = modifier,
        onClick = onClick,
        colors = ButtonColors(
            containerColor = Color(0xFFE23844),
            contentColor = Color.White,
            disabledContainerColor = Color(0xFFE23844).copy(alpha = 0.5f),
            disabledContentColor = Color.White.copy(alpha = 0.5f),
        ),
        content = content,
    )
}

/** The go-live button flips the banner's flag (hiding it), then runs [onClick]; MutableStateAction2 calls it too. */
fun flipAndRun(showGoLive: MutableState<Boolean>, onClick: () -> Unit) {
    // This toggles the flag rather than setting it false. The button is only visible while the
    // flag is true, so a click always moves it from true to false.
    showGoLive.value = !showGoLive.value
    // onClick runs after the state write, so it sees the flag already changed.
    onClick()
}
