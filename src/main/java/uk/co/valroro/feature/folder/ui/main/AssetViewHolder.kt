/*
 * Hosts AssetCell inside a RecyclerView row through a ComposeView. Each bind sets new content that
 * wraps the cell in the wall colour family theme and makes it clickable. Clicks go to the
 * onItemClick callback given at construction.
 */
package uk.co.valroro.feature.folder.ui.main

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.compose.AppTheme
import uk.co.valroro.compose.runtime.ColorFamilyDefaults
import uk.co.valroro.feature.folder.domain.Asset

internal class AssetViewHolder(
    private val rootView: ComposeView,
    private val onItemClick: (Asset) -> Unit,
) : RecyclerView.ViewHolder(rootView) {
    /**
     * Holds the most recently bound element. Each bind overwrites it.
     */
    private var currentAsset: UiAsset? = null

    init {
        // The composition is disposed when the view leaves the window or is released from the
        // recycled pool, not on every rebind.
        rootView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
        )
    }

    fun bind(element: UiAsset) {
        currentAsset = element
        val asset = element.asset

        // setContent replaces the previous content, so a recycled holder shows the newly bound
        // element.
        rootView.setContent {
            renderThemedContent(this, asset, element)
        }
    }

    // Named for AssetViewHolderComposable (case 0 and other) and ViewHolderThunk.
    companion object {
        @Composable
        @JvmStatic
        fun renderThemedContent(holder: AssetViewHolder, asset: Asset, element: UiAsset) {
            AppTheme(colorFamily = ColorFamilyDefaults.wallColorFamily) {
                renderClickableCell(holder, asset, element)
            }
        }

        @JvmStatic
        fun dispatchItemClick(holder: AssetViewHolder, asset: Asset) = holder.onItemClick.invoke(asset)

        @Composable
        @JvmStatic
        fun renderClickableCell(holder: AssetViewHolder, asset: Asset, element: UiAsset) {
            // Keyed on holder and asset, the click lambda is rebuilt only when a different asset
            // is bound. An equal asset reuses it.
            val onClickState = remember(holder, asset) {
                { dispatchItemClick(holder, asset) }
            }
            val modifier = Modifier.clickable(onClick = onClickState)

            // Padding is applied after clickable, so the 16 dp margin of horizontal cells lies
            // inside the touch area.
            AssetCell(
                modifier = if (element.isHorizontal) modifier.padding(16.dp) else modifier,
                element = element
            )
        }
    }
}
