/*
 * Supplies the shimmer interceptor to Dagger. get() calls provideShimmerViewInterceptor on the
 * held module each time, so each request yields a new interceptor object. The static helper throws
 * if the module returns null.
 */
package uk.co.valroro.lib.design.shimmer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.github.inflationx.viewpump.Interceptor;

@DaggerGenerated
public final class ShimmerViewModule_ProvideShimmerViewInterceptor$shimmerview_releaseFactory implements Factory<Interceptor> {
  private final ShimmerViewModule module;

  /**
   * Private; instances come from create, which binds one module instance.
   */
  private ShimmerViewModule_ProvideShimmerViewInterceptor$shimmerview_releaseFactory(
      ShimmerViewModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    return provideShimmerViewInterceptor$shimmerview_release(module);
  }

  public static ShimmerViewModule_ProvideShimmerViewInterceptor$shimmerview_releaseFactory create(
      ShimmerViewModule module) {
    return new ShimmerViewModule_ProvideShimmerViewInterceptor$shimmerview_releaseFactory(module);
  }

  public static Interceptor provideShimmerViewInterceptor$shimmerview_release(
      ShimmerViewModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideShimmerViewInterceptor());
  }
}
