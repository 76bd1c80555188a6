/*
 * Dagger factory that supplies ObserveStartup by resolving a NetworkGetStartup and passing it to
 * StartupModule.impl through the static provideStartup. It follows the same pattern as the
 * GetConfiguration factory in this package: the module is fixed at creation, the provider is
 * resolved on each get(), and the get() path and direct callers share the null check.
 */
package uk.co.valroro.feature.configuration.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.configuration.domain.ObserveStartup;

@DaggerGenerated
public final class StartupModule_Impl$configuration_releaseFactory implements Factory<ObserveStartup> {
  /**
   * Same module object for every get(); impl is called on it each time.
   */
  private final StartupModule module;

  private final Provider<NetworkGetStartup> networkGetStartupProvider;

  private StartupModule_Impl$configuration_releaseFactory(StartupModule module,
      Provider<NetworkGetStartup> networkGetStartupProvider) {
    this.module = module;
    this.networkGetStartupProvider = networkGetStartupProvider;
  }

  @SuppressWarnings("unchecked")
  @Override
  public ObserveStartup get() {
    // The provider is resolved before impl runs, so if it throws, the module is never reached.
    return provideStartup(module, networkGetStartupProvider.get());
  }

  public static StartupModule_Impl$configuration_releaseFactory create(StartupModule module,
      Provider<NetworkGetStartup> networkGetStartupProvider) {
    return new StartupModule_Impl$configuration_releaseFactory(module, networkGetStartupProvider);
  }

  /**
   * Lets code that already holds both objects get the same result without providers. The module's
   * result passes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static ObserveStartup provideStartup(StartupModule instance,
      NetworkGetStartup networkGetStartup) {
    ObserveStartup observeStartup = instance.impl(networkGetStartup);
    Preconditions.checkNotNullFromProvides(observeStartup);
    return observeStartup;
  }
}
