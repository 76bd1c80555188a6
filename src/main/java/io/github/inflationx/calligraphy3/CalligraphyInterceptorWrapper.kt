/*
 * Acts as a ViewPump interceptor that lets the rest of the chain inflate the view first, then
 * decides whether Calligraphy should post-process it. Only views whose attributes carry the
 * configured attribute are passed on. In every other case, including an unresolvable attribute id,
 * the chain's own result is returned untouched.
 */
package io.github.inflationx.calligraphy3

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.View
import io.github.inflationx.viewpump.InflateResult
import io.github.inflationx.viewpump.Interceptor

class CalligraphyInterceptorWrapper(private val calligraphyConfig: CalligraphyConfig) :
    Interceptor {
    /**
     * Built once from the same config the interceptor holds, so attribute lookup and view
     * processing share one configuration.
     */
    private val calligraphy = Calligraphy(calligraphyConfig)

    override fun intercept(chain: Interceptor.Chain): InflateResult {
        val result: InflateResult = chain.proceed(chain.request())
        val context: Context = result.context
        val attrs: AttributeSet? = result.attrs

        val resources: Resources = context.getResources()
        try {
            // The AttributeSet is queried by name, so the config's numeric attribute id is first
            // turned into its resource entry name; an id with no entry throws and lands in the
            // catch below.
            val attributeName: String = resources.getResourceEntryName(
                calligraphyConfig.attrId
            )
            // Only views that set the configured attribute are passed to Calligraphy
            if ((attrs?.getAttributeResourceValue(null, attributeName, -1) ?: -1) != -1) {
                val view: View? = calligraphy.onViewCreated(
                    result.view,
                    context,
                    attrs
                )
                // Name, context and attrs are copied from the chain's result and only the view is
                // replaced by whatever Calligraphy returned, which may be null.
                return InflateResult.builder()
                    .name(result.name)
                    .context(context)
                    .attrs(attrs)
                    .view(view)
                    .build()
            }
        } catch (e: Resources.NotFoundException) {
            // The configured attribute has no resource entry; keep the original result
        }
        return result
    }
}
