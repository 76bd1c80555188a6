/*
 * Binds QaDebugOptionsEnabled for Dagger by passing a QaDebugOptionsEnabledImpl from the stored
 * provider through the Module singleton's providesIcCompanionApp method and refusing a null
 * result. get() and the static proxy share that path, so code that already holds an impl can skip
 * the factory.
 */
package uk.co.valroro.feature.configuration.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
public final class QaDebugOptionsEnabledImpl_Module_ProvidesIcCompanionAppFactory implements Factory<QaDebugOptionsEnabled> {
  private final Provider<QaDebugOptionsEnabledImpl> implProvider;

  private QaDebugOptionsEnabledImpl_Module_ProvidesIcCompanionAppFactory(
      Provider<QaDebugOptionsEnabledImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public QaDebugOptionsEnabled get() {
    return proxyProvidesIcCompanionApp(implProvider.get());
  }

  public static QaDebugOptionsEnabledImpl_Module_ProvidesIcCompanionAppFactory create(
      Provider<QaDebugOptionsEnabledImpl> implProvider) {
    return new QaDebugOptionsEnabledImpl_Module_ProvidesIcCompanionAppFactory(implProvider);
  }

  public static QaDebugOptionsEnabled proxyProvidesIcCompanionApp(QaDebugOptionsEnabledImpl impl) {
    QaDebugOptionsEnabled enabled = QaDebugOptionsEnabledImpl.Module.INSTANCE.providesIcCompanionApp(impl);
    // A null from the module method fails here with a NullPointerException, so consumers never
    // receive null.
    Preconditions.checkNotNullFromProvides(enabled);
    return enabled;
  }
}
