/*
 * Returns the interceptor from CustomThemeBaseModule.provideAndroidInterceptor.
 * checkNotNullFromProvides throws NullPointerException if that method returns null, and the
 * private constructor leaves only the static call.
 */
package uk.co.valroro.feature.theme;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import io.github.inflationx.viewpump.Interceptor;

/** The baseInterceptor interceptor of CustomThemeBaseModule, as DaggerViewInterceptorComponent takes it. */
@DaggerGenerated
public final class CustomThemeBaseModule_BaseInterceptorFactory {
  private CustomThemeBaseModule_BaseInterceptorFactory() {
  }

  public static Interceptor baseInterceptor(CustomThemeBaseModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAndroidInterceptor());
  }
}
