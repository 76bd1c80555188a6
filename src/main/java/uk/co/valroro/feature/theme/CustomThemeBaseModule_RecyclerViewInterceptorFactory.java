/*
 * Returns the interceptor from CustomThemeBaseModule.provideRecyclerViewInterceptor.
 * checkNotNullFromProvides throws NullPointerException if that method returns null, and the
 * private constructor means the class is reached only through its static recyclerViewInterceptor
 * method.
 */
package uk.co.valroro.feature.theme;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import io.github.inflationx.viewpump.Interceptor;

/** The recyclerViewInterceptor interceptor of CustomThemeBaseModule, as DaggerViewInterceptorComponent takes it. */
@DaggerGenerated
public final class CustomThemeBaseModule_RecyclerViewInterceptorFactory {
  private CustomThemeBaseModule_RecyclerViewInterceptorFactory() {
  }

  public static Interceptor recyclerViewInterceptor(CustomThemeBaseModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRecyclerViewInterceptor());
  }
}
