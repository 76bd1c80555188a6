package uk.co.valroro.feature.paywall.ui

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import uk.co.valroro.feature.paywall.domain.SubscriptionPlan

/** Shows the plan's icon; a plan without one leaves the view empty. */
fun SubscriptionPlan.loadIconInto(imageView: ImageView) {
    val url = iconUrl
    if (url.isNullOrBlank()) {
        Glide.with(imageView).clear(imageView)
    } else {
        Glide.with(imageView).load(url).into(imageView)
    }
}

/** The text of the ribbon on content the plan is needed for: the plan's title, else its name. */
fun SubscriptionPlan.ribbonText(context: Context): CharSequence = title?.takeIf { it.isNotBlank() } ?: name
