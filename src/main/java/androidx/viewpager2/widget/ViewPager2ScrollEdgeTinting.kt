package androidx.viewpager2.widget

import android.view.View
import io.github.inflationx.viewpump.Interceptor
import uk.co.valroro.feature.theme.ThemeEdgeEffectFactory
import uk.co.valroro.feature.theme.TypedInterceptor

/**
 * Gives a ViewPager2's inner RecyclerView (package-private mRecyclerView, hence this package) the
 * themed overscroll glow that RecyclerViews get.
 */
fun viewPager2ScrollEdgeTinting(): Interceptor = TypedInterceptor(ViewPager2::class.java) { view: View ->
    (view as? ViewPager2)?.mRecyclerView?.edgeEffectFactory = ThemeEdgeEffectFactory
}
