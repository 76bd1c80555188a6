/*
 * Dagger factory that supplies CompanionGetConfiguration from
 * ConfigurationModule.provideCompanionGetConfiguration. It keeps five providers and resolves all
 * of them on every get() call, then passes the resolved objects to the static
 * provideCompanionGetConfiguration, which calls the module and rejects a null result. Code that
 * already holds the five objects can call that static method directly.
 */
package uk.co.valroro.feature.configuration.data;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

import uk.co.valroro.feature.configuration.domain.CompanionGetConfiguration;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.configuration.domain.IsCompanionApp;

@DaggerGenerated
public final class ConfigurationModule_ProvideCompanionGetConfiguration$configuration_releaseFactory implements Factory<CompanionGetConfiguration> {
  /**
   * Module instance fixed at creation; every get() call goes through this same object.
   */
  private final ConfigurationModule module;

  private final Provider<IsCompanionApp> isCompanionAppProvider;

  /**
   * Resolved on every get() call, like the other four providers; the factory caches nothing
   * itself.
   */
  private final Provider<GetConfiguration> getConfigurationProvider;

  private final Provider<WalkthroughStepMapper> walkthroughStepMapperProvider;

  /**
   * Application is resolved per call and handed to the module unchanged.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<Retrofit> retrofitProvider;

  private ConfigurationModule_ProvideCompanionGetConfiguration$configuration_releaseFactory(
      ConfigurationModule module, Provider<IsCompanionApp> isCompanionAppProvider,
      Provider<GetConfiguration> getConfigurationProvider,
      Provider<WalkthroughStepMapper> walkthroughStepMapperProvider,
      Provider<Application> applicationProvider, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.isCompanionAppProvider = isCompanionAppProvider;
    this.getConfigurationProvider = getConfigurationProvider;
    this.walkthroughStepMapperProvider = walkthroughStepMapperProvider;
    this.applicationProvider = applicationProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @SuppressWarnings("unchecked")
  @Override
  public CompanionGetConfiguration get() {
    // Java evaluates these provider calls left to right in argument order, so if an earlier
    // provider throws, the later ones are never asked.
    return provideCompanionGetConfiguration(module, isCompanionAppProvider.get(), getConfigurationProvider.get(), walkthroughStepMapperProvider.get(), applicationProvider.get(), retrofitProvider.get());
  }

  /**
   * Sole entry point for building the factory; the module and five providers are stored as given
   * and not resolved until get().
   */
  public static ConfigurationModule_ProvideCompanionGetConfiguration$configuration_releaseFactory create(
      ConfigurationModule module, Provider<IsCompanionApp> isCompanionAppProvider,
      Provider<GetConfiguration> getConfigurationProvider,
      Provider<WalkthroughStepMapper> walkthroughStepMapperProvider,
      Provider<Application> applicationProvider, Provider<Retrofit> retrofitProvider) {
    return new ConfigurationModule_ProvideCompanionGetConfiguration$configuration_releaseFactory(module, isCompanionAppProvider, getConfigurationProvider, walkthroughStepMapperProvider, applicationProvider, retrofitProvider);
  }

  /**
   * Argument order must match the module method: isCompanionApp, getConfiguration,
   * walkthroughStepMapper, application, retrofit. Retrofit arrives here as a resolved instance,
   * unlike the factories in this package that pass on the Retrofit provider itself. The module's
   * result passes through Preconditions.checkNotNullFromProvides.
   */
  public static CompanionGetConfiguration provideCompanionGetConfiguration(
      ConfigurationModule instance, IsCompanionApp isCompanionApp,
      GetConfiguration getConfiguration, WalkthroughStepMapper walkthroughStepMapper,
      Application application, Retrofit retrofit) {
    // If the module method returns null, the next line throws a NullPointerException instead of
    // letting null reach the caller.
    CompanionGetConfiguration companionGetConfiguration = instance.provideCompanionGetConfiguration(isCompanionApp, getConfiguration, walkthroughStepMapper, application, retrofit);
    Preconditions.checkNotNullFromProvides(companionGetConfiguration);
    return companionGetConfiguration;
  }
}
