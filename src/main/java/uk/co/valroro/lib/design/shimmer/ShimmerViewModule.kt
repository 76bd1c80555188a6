/*
 * Adds a ViewPump interceptor to a Dagger set binding. The interceptor lets inflation finish, then
 * starts the shimmer on any inflated ShimmerView, so layouts need no start call.
 */
package uk.co.valroro.lib.design.shimmer

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import io.github.inflationx.viewpump.InflateResult
import io.github.inflationx.viewpump.Interceptor

@Module
class ShimmerViewModule {
    /** Shimmer placeholders inflated from layouts start animating at once. */
    @Provides
    @IntoSet
    fun provideShimmerViewInterceptor(): Interceptor = object : Interceptor {
        override fun intercept(chain: Interceptor.Chain): InflateResult {
            val result = chain.proceed(chain.request())
            (result.view as? ShimmerView)?.startShimmer()
            return result
        }
    }
}
