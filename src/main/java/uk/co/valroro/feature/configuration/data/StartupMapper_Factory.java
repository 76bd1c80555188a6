/*
 * Dagger factory that builds a new StartupMapper around a WalkthroughStepMapper on each get()
 * call; WalkthroughStepMapper is also taken by NetworkGetConfiguration_Factory and the companion
 * configuration factory in this package.
 */
package uk.co.valroro.feature.configuration.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
public final class StartupMapper_Factory implements Factory<StartupMapper> {
  private final Provider<WalkthroughStepMapper> walkthroughStepMapperProvider;

  private StartupMapper_Factory(Provider<WalkthroughStepMapper> walkthroughStepMapperProvider) {
    this.walkthroughStepMapperProvider = walkthroughStepMapperProvider;
  }

  @SuppressWarnings("unchecked")
  @Override
  public StartupMapper get() {
    // The mapper provider is asked again each time, so the factory holds no built mapper.
    return newInstance(walkthroughStepMapperProvider.get());
  }

  public static StartupMapper_Factory create(
      Provider<WalkthroughStepMapper> walkthroughStepMapperProvider) {
    return new StartupMapper_Factory(walkthroughStepMapperProvider);
  }

  public static StartupMapper newInstance(WalkthroughStepMapper walkthroughStepMapper) {
    return new StartupMapper(walkthroughStepMapper);
  }
}
