/*
 * Returns the interceptor from CustomThemeBaseModule.provideNestedStyleInterceptor.
 * checkNotNullFromProvides throws NullPointerException if that provider gives null, and the
 * private constructor leaves the static method as the only way in.
 */
package uk.co.valroro.feature.theme;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import io.github.inflationx.viewpump.Interceptor;

/** The nestedStyleInterceptor interceptor of CustomThemeBaseModule, as DaggerViewInterceptorComponent takes it. */
@DaggerGenerated
public final class CustomThemeBaseModule_NestedStyleInterceptorFactory {
  private CustomThemeBaseModule_NestedStyleInterceptorFactory() {
  }

  public static Interceptor nestedStyleInterceptor(CustomThemeBaseModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideNestedStyleInterceptor());
  }
}
