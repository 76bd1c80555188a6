/*
 * Adds ToolbarViewInterceptor to the Dagger multibound set of ViewPump Interceptors, next to any
 * others bound into that set.
 */
package uk.co.valroro.lib.navigationui

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import io.github.inflationx.viewpump.Interceptor

@Module
class NavigationViewModule {
    @Provides
    @IntoSet
    fun provideMaterialToolbarNavInterceptor(): Interceptor = ToolbarViewInterceptor
}
