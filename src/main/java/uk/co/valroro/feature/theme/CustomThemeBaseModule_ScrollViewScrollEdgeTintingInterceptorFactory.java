/*
 * Returns the interceptor built by CustomThemeBaseModule.provideScrollEdgeInterceptor.
 * checkNotNullFromProvides throws NullPointerException on a null result, and the private
 * constructor leaves scrollViewScrollEdgeTintingInterceptor as the only entry point.
 */
package uk.co.valroro.feature.theme;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import io.github.inflationx.viewpump.Interceptor;

/** The scrollViewScrollEdgeTintingInterceptor interceptor of CustomThemeBaseModule, as DaggerViewInterceptorComponent takes it. */
@DaggerGenerated
public final class CustomThemeBaseModule_ScrollViewScrollEdgeTintingInterceptorFactory {
  private CustomThemeBaseModule_ScrollViewScrollEdgeTintingInterceptorFactory() {
  }

  public static Interceptor scrollViewScrollEdgeTintingInterceptor(CustomThemeBaseModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideScrollEdgeInterceptor());
  }
}
