/*
 * Returns the interceptor from CustomThemeBaseModule.provideGenericInterceptor.
 * checkNotNullFromProvides throws NullPointerException if that provider returns null, and the
 * private constructor keeps the class to its single static method.
 */
package uk.co.valroro.feature.theme;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import io.github.inflationx.viewpump.Interceptor;

/** The genericOverrideScope interceptor of CustomThemeBaseModule, as DaggerViewInterceptorComponent takes it. */
@DaggerGenerated
public final class CustomThemeBaseModule_GenericOverrideScopeFactory {
  private CustomThemeBaseModule_GenericOverrideScopeFactory() {
  }

  public static Interceptor genericOverrideScope(CustomThemeBaseModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideGenericInterceptor());
  }
}
