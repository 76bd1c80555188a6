/*
 * Builds ViewPump interceptors that tint the overscroll glow of scroll views with the POST_TINT
 * theme colour. NestedScrollView glows go through NestedScrollViewCompat, while a plain ScrollView
 * uses the platform setEdgeEffectColor.
 */
package uk.co.valroro.feature.theme

import android.view.View
import android.widget.EdgeEffect
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import io.github.inflationx.viewpump.Interceptor

fun nestedScrollViewInterceptor(): Interceptor =
    TypedInterceptor(NestedScrollView::class.java) { view: View ->
        (view as? NestedScrollView)?.applyNestedScrollTint()
    }

fun scrollViewInterceptor(): Interceptor =
    TypedInterceptor(ScrollView::class.java) { view: View ->
        (view as? ScrollView)?.applyScrollViewTint()
    }

fun NestedScrollView.applyNestedScrollTint() {
    val tintColor = ThemeColor.POST_TINT.colorInt(context)

    val topGlow = NestedScrollViewCompat.getEdgeGlowTop(this)
    val bottomGlow = NestedScrollViewCompat.getEdgeGlowBottom(this)

    // Existing glows are recoloured in place. If either is missing, both are replaced by freshly
    // tinted EdgeEffects.
    if (topGlow != null && bottomGlow != null) {
        topGlow.color = tintColor
        bottomGlow.color = tintColor
    } else {
        NestedScrollViewCompat.setEdgeGlowBottom(
            this,
            EdgeEffect(context).apply {
                color = tintColor
            }
        )

        NestedScrollViewCompat.setEdgeGlowTop(
            this,
            EdgeEffect(context).apply {
                color = tintColor
            }
        )
    }
}

fun ScrollView.applyScrollViewTint() {
    val tintColor = ThemeColor.POST_TINT.colorInt(context)
    setEdgeEffectColor(tintColor)
}
