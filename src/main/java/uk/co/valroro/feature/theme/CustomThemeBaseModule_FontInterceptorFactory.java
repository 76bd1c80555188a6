/*
 * Returns the interceptor from CustomThemeBaseModule.provideCalligraphyInterceptor.
 * checkNotNullFromProvides throws NullPointerException on a null result, and the private
 * constructor means this class is used only through its static method.
 */
package uk.co.valroro.feature.theme;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import io.github.inflationx.viewpump.Interceptor;

/** The fontInterceptor interceptor of CustomThemeBaseModule, as DaggerViewInterceptorComponent takes it. */
@DaggerGenerated
public final class CustomThemeBaseModule_FontInterceptorFactory {
  private CustomThemeBaseModule_FontInterceptorFactory() {
  }

  public static Interceptor fontInterceptor(CustomThemeBaseModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCalligraphyInterceptor());
  }
}
