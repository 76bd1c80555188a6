/*
 * Returns the interceptor from CustomThemeBaseModule.provideViewPagerInterceptor.
 * checkNotNullFromProvides throws NullPointerException if that provider returns null, and the
 * private constructor means the class is used only through its static viewPager2ViewInterceptor
 * method.
 */
package uk.co.valroro.feature.theme;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import io.github.inflationx.viewpump.Interceptor;

/** The viewPager2ViewInterceptor interceptor of CustomThemeBaseModule, as DaggerViewInterceptorComponent takes it. */
@DaggerGenerated
public final class CustomThemeBaseModule_ViewPager2ViewInterceptorFactory {
  private CustomThemeBaseModule_ViewPager2ViewInterceptorFactory() {
  }

  public static Interceptor viewPager2ViewInterceptor(CustomThemeBaseModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideViewPagerInterceptor());
  }
}
