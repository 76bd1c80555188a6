/*
 * Adapts an IcCompanionAppImpl into the IsCompanionApp binding for Dagger. get() takes an impl
 * from the stored provider, hands it to the Module singleton's providesIcCompanionApp, and rejects
 * a null result.
 */
package uk.co.valroro.feature.configuration.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
public final class IcCompanionAppImpl_Module_ProvidesIcCompanionAppFactory implements Factory<IsCompanionApp> {
  private final Provider<IcCompanionAppImpl> implProvider;

  private IcCompanionAppImpl_Module_ProvidesIcCompanionAppFactory(
      Provider<IcCompanionAppImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public IsCompanionApp get() {
    return proxyProvidesIcCompanionApp(implProvider.get());
  }

  /**
   * The constructor is private, so this is the only way to build the factory.
   */
  public static IcCompanionAppImpl_Module_ProvidesIcCompanionAppFactory create(
      Provider<IcCompanionAppImpl> implProvider) {
    return new IcCompanionAppImpl_Module_ProvidesIcCompanionAppFactory(implProvider);
  }

  public static IsCompanionApp proxyProvidesIcCompanionApp(IcCompanionAppImpl impl) {
    IsCompanionApp app = IcCompanionAppImpl.Module.INSTANCE.providesIcCompanionApp(impl);
    // Throws a NullPointerException rather than letting the module method put null into the graph.
    Preconditions.checkNotNullFromProvides(app);
    return app;
  }
}
