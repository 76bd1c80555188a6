/*
 * Inserts banner views into layouts as ViewPump inflates them. Each register call adds its own
 * interceptor holding its factory list. When an inflated view is a BannerAnchorLayout, every
 * factory is called with the anchor's context and its view is appended, so registering both lists
 * stacks both sets in one anchor.
 */
package uk.co.valroro.lib.design.banner

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import io.github.inflationx.viewpump.InflateResult
import io.github.inflationx.viewpump.Interceptor
import io.github.inflationx.viewpump.ViewPump

/** A place in a layout where app-wide banners (deep link, live stream) are shown, stacked. */
class BannerAnchorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        // Vertical, so several banners added to one anchor stack top to bottom.
        orientation = VERTICAL
    }
}

/**
 * Fills every BannerAnchorLayout that ViewPump inflates with the banners the registered factories
 * make.
 */
object BannerAnchorLayoutInterceptor {

    fun registerDeepLinkBanners(builder: ViewPump.Builder, factories: List<(Context) -> View>) =
        register(builder, factories)

    fun registerLiveStreamBanners(builder: ViewPump.Builder, factories: List<(Context) -> View>) =
        register(builder, factories)

    private fun register(builder: ViewPump.Builder, factories: List<(Context) -> View>) {
        builder.addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): InflateResult {
                // Inflation finishes first because the anchor must exist before banners can be
                // added to it.
                val result = chain.proceed(chain.request())
                (result.view as? BannerAnchorLayout)?.let { anchor ->
                    factories.forEach { factory -> anchor.addView(factory(anchor.context)) }
                }
                return result
            }
        })
    }
}
