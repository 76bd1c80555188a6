/*
 * Gives home cards a shared look. One helper draws a faint 1dp stroke in the card's colour family.
 * The other builds a Glide transformation that centre-crops an image and then rounds the chosen
 * corners.
 */
package uk.co.valroro.feature.post.ui.home.adapter

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.google.android.material.card.MaterialCardView
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.color.withAlpha

object HomeCardUtil {
    fun MaterialCardView.applyCardStroke(colorFamily: ColorFamily) {
        // The stroke uses the family's detail colour at 0.1 alpha, so the edge stays faint.
        strokeColor = colorFamily.detailColor.withAlpha(0.1f)
        // Dp is converted to pixels with the view's density; at density 3.0, 1dp gives 3px.
        strokeWidth = with(Density(context)) { 1.dp.roundToPx() }
    }

    fun createImageTransformation(
        context: Context,
        cornerType: RoundedCornersTransformation.CornerType,
    ): MultiTransformation<Bitmap> = with(Density(context)) {
        // The crop runs before the rounding, so the corners are cut on the final cropped bitmap.
        // At density 2.0 the radius is 16px and the margin is 2px.
        MultiTransformation(
            CenterCrop(),
            RoundedCornersTransformation(
                8.dp.roundToPx(),
                1.dp.roundToPx(),
                cornerType,
            ),
        )
    }
}
