/*
 * Provides a ViewPump interceptor that sets ThemeEdgeEffectFactory on RecyclerViews; other views
 * are ignored.
 */
package uk.co.valroro.feature.theme

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.github.inflationx.viewpump.Interceptor

fun createEdgeEffectInterceptor(): Interceptor = TypedInterceptor(RecyclerView::class.java) { view: View ->
    (view as? RecyclerView)?.applyThemeEdgeEffect()
}

fun RecyclerView.applyThemeEdgeEffect() {
    edgeEffectFactory = ThemeEdgeEffectFactory
}
