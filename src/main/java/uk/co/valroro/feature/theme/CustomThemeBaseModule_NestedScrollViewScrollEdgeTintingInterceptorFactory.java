/*
 * Returns the interceptor built by CustomThemeBaseModule.provideScrollViewInterceptor.
 * checkNotNullFromProvides throws NullPointerException when that method returns null, and because
 * the constructor is private, callers can reach this class only through
 * nestedScrollViewScrollEdgeTintingInterceptor.
 */
package uk.co.valroro.feature.theme;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import io.github.inflationx.viewpump.Interceptor;

/** The nestedScrollViewScrollEdgeTintingInterceptor interceptor of CustomThemeBaseModule, as DaggerViewInterceptorComponent takes it. */
@DaggerGenerated
public final class CustomThemeBaseModule_NestedScrollViewScrollEdgeTintingInterceptorFactory {
  private CustomThemeBaseModule_NestedScrollViewScrollEdgeTintingInterceptorFactory() {
  }

  public static Interceptor nestedScrollViewScrollEdgeTintingInterceptor(CustomThemeBaseModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideScrollViewInterceptor());
  }
}
