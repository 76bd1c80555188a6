/*
 * Supplies LocalHeaderInterceptor to Dagger: the factory holds an Application provider, and get
 * resolves it and builds a new interceptor through newInstance.
 */
package uk.co.valroro.lib.network;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
public final class LocalHeaderInterceptor_Factory implements Factory<LocalHeaderInterceptor> {
  private final Provider<Application> applicationProvider;

  private LocalHeaderInterceptor_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LocalHeaderInterceptor get() {
    // Nothing is cached here, so two get calls return two distinct interceptors, each built with
    // whatever Application the provider returns at that moment.
    return newInstance(applicationProvider.get());
  }

  public static LocalHeaderInterceptor_Factory create(Provider<Application> applicationProvider) {
    return new LocalHeaderInterceptor_Factory(applicationProvider);
  }

  public static LocalHeaderInterceptor newInstance(Application application) {
    return new LocalHeaderInterceptor(application);
  }
}
