/*
 * Adapts NavigationViewModule's provideMaterialToolbarNavInterceptor method into a Dagger Factory
 * of ViewPump Interceptor. The factory keeps the module instance it was created with. The instance
 * get method, the static provide method and the proxy all end in
 * proxyProvideMaterialToolbarNavInterceptor, which calls the module and rejects a null result.
 */
package uk.co.valroro.lib.navigationui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.github.inflationx.viewpump.Interceptor;

@DaggerGenerated
public final class NavigationViewModule_ProvideMaterialToolbarNavInterceptor$navigation_ui_releaseFactory implements Factory<Interceptor> {
  private final NavigationViewModule module;

  private NavigationViewModule_ProvideMaterialToolbarNavInterceptor$navigation_ui_releaseFactory(
      NavigationViewModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    // The module method runs again on every get, so whether the same Interceptor comes back each
    // time is decided by that method, not by this factory.
    return proxyProvideMaterialToolbarNavInterceptor(module);
  }

  public static NavigationViewModule_ProvideMaterialToolbarNavInterceptor$navigation_ui_releaseFactory create(
      NavigationViewModule module) {
    return new NavigationViewModule_ProvideMaterialToolbarNavInterceptor$navigation_ui_releaseFactory(module);
  }

  /**
   * Static entry point that needs no factory object; it forwards to the proxy, so this path keeps
   * the same null check.
   */
  public static Interceptor provideMaterialToolbarNavInterceptor$navigation_ui_release(
      NavigationViewModule instance) {
    return proxyProvideMaterialToolbarNavInterceptor(instance);
  }

  public static Interceptor proxyProvideMaterialToolbarNavInterceptor(NavigationViewModule instance) {
    Interceptor interceptor = instance.provideMaterialToolbarNavInterceptor();
    // Throws NullPointerException if the module method returned null, so no null Interceptor ever
    // leaves this factory.
    Preconditions.checkNotNullFromProvides(interceptor);
    return interceptor;
  }
}
