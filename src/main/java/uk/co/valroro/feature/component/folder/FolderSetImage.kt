/*
 * Chooses once, at construction, which image setter a folder uses based on its premium status,
 * then forwards every setImage call to that setter.
 */
package uk.co.valroro.feature.component.folder

import android.graphics.Rect
import android.widget.ImageView

import uk.co.valroro.feature.component.PremiumSetImage
import uk.co.valroro.feature.component.RectSetImage
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.feature.paywall.domain.PremiumStatus
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.pageelement.SetImage
import uk.co.valroro.theme.ThemeDrawables

class FolderSetImage(
    private val themeDrawables: ThemeDrawables,
    private val colorFamily: ColorFamily,
    folder: Folder
) : SetImage {
    private val image: SetImage = run {
        when (val premium = folder.premiumStatus) {
            is PremiumStatus.InAppPurchase -> PremiumSetImage(themeDrawables, colorFamily, null, folder.image)
            is PremiumStatus.Subscription -> PremiumSetImage(themeDrawables, colorFamily, premium.plans.firstOrNull()?.iconUrlValue, folder.image)
            PremiumStatus.Free -> RectSetImage(folder.image, ::themedDrawable)
        }
    }

    /**
     * Ignores the rect and returns the family's folder placeholder, so views of any size get the
     * same drawable.
     */
    private fun themedDrawable(it: Rect) =
        themeDrawables.familyFor(colorFamily).folderPlaceholder

    override fun setImage(imageView: ImageView) {
        image.setImage(imageView)
    }
}
