/*
 * Dagger component, built outside Hilt, that gathers the ViewPump interceptors supplied by the
 * theme, shimmer and navigation modules into one set.
 */
package uk.co.valroro.lib.theme.aggregator

import dagger.Component
import io.github.inflationx.viewpump.Interceptor
import uk.co.valroro.feature.theme.CustomThemeBaseModule
import uk.co.valroro.lib.design.shimmer.ShimmerViewModule
import uk.co.valroro.lib.navigationui.NavigationViewModule

/** Collects the ViewPump interceptors that theme inflated views. */
@Component(modules = [CustomThemeBaseModule::class, ShimmerViewModule::class, NavigationViewModule::class])
interface ViewInterceptorComponent {
    fun interceptors(): Set<Interceptor>

    companion object {
        // Built on the first getInstance and reused after; Kotlin's lazy is synchronized by
        // default, so concurrent first calls still create one.
        private val component: ViewInterceptorComponent by lazy { DaggerViewInterceptorComponent.create() }

        fun getInstance(): ViewInterceptorComponent = component
    }
}
