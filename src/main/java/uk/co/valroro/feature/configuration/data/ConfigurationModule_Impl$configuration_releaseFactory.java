/*
 * Dagger factory that supplies GetConfiguration by resolving a NetworkGetConfiguration from its
 * provider and handing it to ConfigurationModule.impl. get() asks the provider again on each call
 * and delegates to the static provideConfiguration, so the provider path and direct callers share
 * the same null check.
 */
package uk.co.valroro.feature.configuration.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.configuration.domain.GetConfiguration;

@DaggerGenerated
public final class ConfigurationModule_Impl$configuration_releaseFactory
    implements Factory<GetConfiguration> {
  /**
   * Module instance whose impl method builds the result; the same object is used by every get()
   * call.
   */
  private final ConfigurationModule module;

  /**
   * Held unresolved until get(); each get() call asks it again for a NetworkGetConfiguration.
   */
  private final Provider<NetworkGetConfiguration> networkGetConfigurationProvider;

  private ConfigurationModule_Impl$configuration_releaseFactory(ConfigurationModule module,
      Provider<NetworkGetConfiguration> networkGetConfigurationProvider) {
    this.module = module;
    this.networkGetConfigurationProvider = networkGetConfigurationProvider;
  }

  @SuppressWarnings("unchecked")
  @Override

  public GetConfiguration get() {
    return provideConfiguration(module, networkGetConfigurationProvider.get());
  }

  /**
   * The constructor is private, so instances come only from here; nothing is resolved at creation.
   */
  public static ConfigurationModule_Impl$configuration_releaseFactory create(
      ConfigurationModule module,
      Provider<NetworkGetConfiguration> networkGetConfigurationProvider) {
    return new ConfigurationModule_Impl$configuration_releaseFactory(module, networkGetConfigurationProvider);
  }

  /**
   * Lets code that already holds both objects get the same result without providers. The module's
   * result passes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static GetConfiguration provideConfiguration(ConfigurationModule instance,
      NetworkGetConfiguration networkGetConfiguration) {
    GetConfiguration configuration = instance.impl(networkGetConfiguration);
    Preconditions.checkNotNullFromProvides(configuration);
    return configuration;
  }
}
